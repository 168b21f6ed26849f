package favourites

/** One-shot event: show the favourite brand click tutorial on the first shop row. */
object TutorialEvent

/** One-shot event of a click on the favourites header (isHiding false) or its prompt (isHiding true). */
data class FavouriteHeaderState(val isHiding: Boolean)
