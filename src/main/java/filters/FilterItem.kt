package filters

/** A time filter offered in the filters dialog: its name as shown, its id and whether it is chosen. */
data class FilterItem(val name: String, val id: String, val selected: Boolean)
