package goals

/** Zeroes the shopping-list counts that lead to the rate-app prompt (app.rateapp.RateAppShoppingListGoals). */
interface ShoppingListGoalsRemover {
    fun resetGoals()
}
