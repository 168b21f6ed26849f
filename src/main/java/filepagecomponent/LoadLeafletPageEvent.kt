package filepagecomponent

import com.brarato.brarato2.activities.shoppinglist.management.display.model.GalleryLeafletPage

/** The saved leaflet page a page component is built for, and the shopping list it is shown from. */
data class LoadLeafletPageEvent(val leafletPage: GalleryLeafletPage, val shoppingListId: Long)
