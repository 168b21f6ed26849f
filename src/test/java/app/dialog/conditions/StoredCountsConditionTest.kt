package app.dialog.conditions

import app.di2.ShoppingListDatabaseModule
import app.shoppinglists.GetNumberOfShoppingListsUseCase
import app.shoppinglists.StoredNumberOfShoppingListsUseCase
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.CountCheckCondition
import entity.ShoppingList2
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StoredCountsConditionTest {
    @Test
    fun shoppingListsCountReachesTheCountCheckFromTheDatabase() {
        val db = ShoppingListDatabaseModule().provideShoppingListDatabase(RuntimeEnvironment.getApplication())
        fun list(name: String) = ShoppingList2(0, name, 0, null, null, null, true, 0, false, 0, null, 0)
        Executors.newSingleThreadExecutor().submit { db.shoppingListDao().insertAll(listOf(list("Home"), list("Work"))) }.get()
        val evaluator = build(CountCheckConditionEvaluator::class.java, appGiven + mapOf(
            IntRangeConditionEvaluator::class.java to IntRangeConditionEvaluator(),
            GetNumberOfShoppingListsUseCase::class.java to StoredNumberOfShoppingListsUseCase(db.shoppingListDao()),
        ))
        fun holds(min: Int?, max: Int?) = runBlocking { evaluator.evaluate(CountCheckCondition("SHOP_LISTS_COUNT", null, min, max)) }

        assertEquals(listOf(true, false), listOf(holds(2, 2), holds(3, null)))
        db.close()
    }
}
