package tutorialtype

/** The tutorials the remote view config can switch on over a leaflet; the name is the config's view name. */
enum class LeafletTutorialType {
    ADD_TO_SHOPLIST_FULL_SCREEN_TUTORIAL_ON_LEAFLET,
    ADD_TO_SHOPLIST_TUTORIAL_ON_LEAFLET,
    PAGE_PICKER_TUTORIAL,
    OFFLINE_TUTORIAL_ON_LEAFLET,
    FAVOURITES_TUTORIAL_ON_LEAFLET,
}
