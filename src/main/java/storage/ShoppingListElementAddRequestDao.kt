package storage

/**
 * Room DAO of the `shopping_list_element_add_request` table of BlixRoomDatabase; nothing in the app queries it yet.
 */
interface ShoppingListElementAddRequestDao
