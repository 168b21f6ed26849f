package categories

/**
 * Room DAO of the `SHOPPING_LIST_ITEM_CATEGORY` table of BlixRoomDatabase; nothing in the app queries it yet.
 */
interface ShoppingListItemCategoryDao
