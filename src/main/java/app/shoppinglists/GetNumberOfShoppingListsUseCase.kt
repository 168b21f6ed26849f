package app.shoppinglists

/** The number of the user's shopping lists; a failure when they can't be read. */
interface GetNumberOfShoppingListsUseCase {
    suspend fun getCount(): Result<Int>
}
