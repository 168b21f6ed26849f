package listscreen

import android.os.Looper
import app.di.ComponentProvider
import app.di2.CardsJsonAdapterFactoryModule
import app.network.status.NetworkConnectionProvider
import com.brarato.api.UserAuthorizedBlixService
import com.brarato.brarato2.activities.shoppinglist.management.sync.list.ShoppingListsSharerImpl
import com.brarato.brarato2.application.BlixApplication
import com.brarato.database.shoppinglist.repository.ShoppingListInternalRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import listelements.ShoppingListPrice
import network.ServiceCreator
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServerRule

/** The list screen shows a list's products, ticks them bought, and deletes one for good only after the undo chance. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class ShoppingListPresenterTest {
    @get:Rule
    val standIn = StandInServerRule()
    private val application = RuntimeEnvironment.getApplication()
    private val component = ComponentProvider.get(application)
    private val db = component.getShoppingListDatabase()
    private val moshi = CardsJsonAdapterFactoryModule().run { createMoshi(createCardsJsonAdapterFactoryCreator()) }
    private val service = ServiceCreator(OkHttpClient(), moshi).create(standIn.server.baseUrl, emptyList(), UserAuthorizedBlixService::class.java)
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    private val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ShoppingListView::class.java)) { _, method, args ->
        calls += method.name to (args?.toList() ?: emptyList()); null
    } as ShoppingListView

    private fun last(name: String): List<Any?> {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            calls.lastOrNull { it.first == name }?.let { return it.second }
            Thread.sleep(10)
        }
        error("$name not called")
    }

    private fun settle(name: String, expected: Any?): List<Any?> {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            calls.lastOrNull { it.first == name }?.second?.takeIf { it.first() == expected }?.let { return it }
            Thread.sleep(10)
        }
        error("$name($expected) not called; calls: ${calls.map { it.first }}")
    }

    @Test
    fun showsTicksAndDeletesProducts() {
        val repository = ShoppingListInternalRepository(db)
        val listId = runBlocking { repository.createShoppingList("Weekend") }
        val milk = runBlocking { repository.addSimpleProduct(listId, "milk") }
        runBlocking { repository.addSimpleProduct(listId, "bread") }
        val presenter = ShoppingListPresenter(listId, repository, db, Dispatchers.IO, null, service, component.getLocationAwareBlixService(),
            ShoppingListsSharerImpl(db, service), NetworkConnectionProvider(application), ShoppingListJoinLink(application),
            component.getAddElementToSharedShoppingListMessageRepository()) { null }

        presenter.attach(view)
        assertEquals(listOf("milk", "bread"), (last("setUpShoppingList")[0] as List<*>).map { (it as ShoppingListPrice).name })
        assertEquals(listOf("Weekend", 0), last("bindHeader"))
        settle("onShoppingListCountChanged", 2)

        presenter.onMarkAllBoughtSelected()
        settle("onShoppingListCountChanged", 0)
        presenter.onUnmarkAllSelected()
        settle("onShoppingListCountChanged", 2)

        presenter.onDeleteProductConfirmed(milk)
        settle("onShoppingListCountChanged", 1)
        last("showProductDeletedSnackBar")
        presenter.undeleteProducts()
        settle("onShoppingListCountChanged", 2)
        presenter.onDeleteProductConfirmed(milk)
        presenter.permanentlyDeleteNonSearchedItems()
        settle("onShoppingListCountChanged", 1)
        val namesToBuy = { runBlocking { repository.getNamesToBuy(listId) } }
        repeat(200) { if (namesToBuy() != listOf("bread")) Thread.sleep(10) }
        assertEquals(listOf("bread"), namesToBuy())
        presenter.onDestroyed()
    }
}
