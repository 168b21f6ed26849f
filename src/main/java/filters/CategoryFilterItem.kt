package filters

/** A category offered in the filters dialog: its name as shown, its id and whether it is chosen. */
data class CategoryFilterItem(val name: String, val id: Long, val selected: Boolean)
