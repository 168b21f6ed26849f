package leafletpage

/** LeafletFragment's leaflet repository (LeafletFragmentInjector's setLeafletRepository); no caller reads a member yet. */
class ChallengeIntroductionViewModel
