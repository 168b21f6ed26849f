package leafletupdate

/** The NPS invitation cell of the shop screen's list, at its position among the leaflets. */
data class UpdatedLeafletItem(val position: Int)
