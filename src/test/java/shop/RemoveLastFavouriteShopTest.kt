/*
 * Saves a notification config whose dialog rule fires on SHOP_REMOVE_FROM_FAVORITES_CLICK. It then
 * opens ShopActivity for shop 1 and taps the favourite toggle twice: once to add the shop, waiting
 * until the repository reports it as favourite, then once to remove it. The removal dialog is then
 * found by the interaction name used as its fragment tag.
 */
package shop

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.di.ComponentProvider
import app.di2.AppModule
import app.favourites.removelast.RemoveLastFavoriteShopDialog
import com.brarato.brarato2.R
import com.brarato.brarato2.activities.shop.ShopActivity
import com.brarato.brarato2.application.BlixApplication
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel
import com.brarato.brarato2.fragments.dialogs.configuration.model.InteractionDialogConfigModel
import com.brarato.brarato2.fragments.dialogs.configuration.model.NotificationConfigModel
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServerRule
import server.waitFor

/** On the shop screen, taking the last favourite shop off with the favourite toggle shows the configured removal dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class RemoveLastFavouriteShopTest {
    /**
     * The BlixApplication that Robolectric creates for this test.
     */
    private val app = RuntimeEnvironment.getApplication()

    @get:Rule
    val standIn = StandInServerRule()
    private val component = ComponentProvider.get(app)

    /**
     * A RecyclerView binds items only after measure and layout. Each poll lays it out at 1080 x
     * 4000 px until the toggle view is bound.
     */
    private fun toggle(list: RecyclerView): CheckBox = waitFor("the favourite toggle") {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        list.findViewById<CheckBox>(R.id.favourite_toggle)
    }

    @Test
    fun removingTheLastFavouriteShowsTheRemovalDialog() {
        // The rule joins two conditions with AND: this click interaction and a favourite-brands
        // count condition. The interaction name is also the tag the dialog is looked up by.
        val removal = InteractionDialogConfigModel("SHOP_REMOVE_FROM_FAVORITES_CLICK", ConditionModel.RulesCondition("AND", listOf(
            ConditionModel.InteractionCondition(listOf("SHOP_REMOVE_FROM_FAVORITES_CLICK")), ConditionModel.FavouritesBrandsCountCondition(0, null, null))))
        // The config is saved through the app's own adapter and Moshi, so the shop screen reads it
        // as if it had been fetched.
        AppModule.provideNotificationConfigAdapter(AppModule.provideModifierContext(app, AppModule.provideSharedPrefsProvider()), component.getMoshi())
            .saveNotificationConfig(NotificationConfigModel(emptyList(), emptyList(), emptyList(), listOf(removal)), "1")
        // Opens shop 1; "push-1" is passed as the intent's second argument.
        val shop = Robolectric.buildActivity(ShopActivity::class.java, ShopActivity.createIntent(app, 1L, "push-1")).setup().get()
        val list = shop.requireViewById<RecyclerView>(R.id.recycler_view)

        // The first click makes shop 1 a favourite.
        toggle(list).performClick()
        // The second click must come after the favourite is stored, or it would not be a removal.
        waitFor("the favourite shop") { runBlocking { component.getBrandInteractionRepository().fetchInteractionState(1L).isFavourite }.takeIf { it } }
        // Lets the screen apply the new state before the next tap.
        shadowOf(Looper.getMainLooper()).idle()
        // Removing the only favourite leaves none, which the rule's count condition tests for.
        toggle(list).performClick()

        // The dialog is found by the tag named in the saved rule.
        waitFor("the removal dialog") { shop.supportFragmentManager.findFragmentByTag("SHOP_REMOVE_FROM_FAVORITES_CLICK") as? RemoveLastFavoriteShopDialog }
    }
}
