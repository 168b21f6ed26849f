package app.rateapp

/** The shopping-list counts that lead to the rate-app prompt. */
interface RateAppShoppingListGoals {
    fun getProductAddCount(): Int

    fun getShoppingListEnterCount(): Int
}
