package members

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.authorization.AuthorizationPreferences
import app.di.ComponentProvider
import com.brarato.brarato2.R
import com.brarato.brarato2.activities.shoppinglist.management.list.ShoppingListActivity
import com.brarato.brarato2.application.BlixApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
import tutorials.TutorialType

/** A user joins another's list by its link; the members sheet shows both, the owner marked, the joiner free to leave; its Share offers the list as text. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class ShoppingListMembersTest {
    /**
     * The BlixApplication that Robolectric creates for this test.
     */
    private val application = RuntimeEnvironment.getApplication()
    @get:Rule
    val standIn = StandInServerRule()

    /**
     * Every tutorial type is stored as seen before any screen is built. commit() writes the values
     * synchronously, so they are in place before the test method runs.
     */
    init {
        application.getSharedPreferences("shopping_list_tutorials", Context.MODE_PRIVATE).edit()
            .apply { TutorialType.values().forEach { putBoolean(it.name, true) } }.commit()
    }

    /**
     * Depth-first in child order, so the texts come in layout order. Buttons are TextViews, so
     * their labels count too; views that are neither TextView nor ViewGroup give nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the first TextView, depth-first, whose text matches exactly, or null if none
     * matches.
     */
    private fun find(view: View, text: String): View? = if (view is TextView && view.text.toString() == text) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), text) } }

    @Test
    fun theOwnerAndTheUserWhoJoinedByTheLinkAreMembers() {
        val state = standIn.server.state
        // The returned map's "uuid" is the list's sync id, which the activity receives as the list
        // to join.
        val shared = state.putShoppingList(null, mapOf("name" to "Party", "iconType" to 1L))!!["uuid"] as String
        // Owner and members are set directly, so Anna is the only member until Bob joins.
        state.shoppingLists.getValue(shared).apply { put("owner", "anna"); put("members", mutableListOf<Any?>("anna")) }
        // "bread" is the item the shared text is later expected to list.
        state.addToShoppingList(shared, "items", listOf(mapOf("add_request_type" to 5L, "name" to "bread")))
        // Gives Anna's id the display name that the members sheet shows.
        state.userNames["anna"] = "Anna"
        // The user registered (the stand-in's tokens stored as the app keeps them) under the name Bob.
        val tokens = state.register(mapOf("name" to "Bob"))
        AuthorizationPreferences(ComponentProvider.get(application).getPreferenceModifier()).saveTokens(tokens["accessToken"] as String, tokens["refreshToken"] as String)
        // The repository call suspends, so runBlocking waits for the local list id.
        val listId = runBlocking { ComponentProvider.get(application).getShoppingListInternalRepository().getShoppingListId() }
        // Two extras: the local list to open and the sync id of the list to join.
        val intent = Intent(application, ShoppingListActivity::class.java).putExtra("shoppingListId", listId).putExtra("shoppingListToJoinSyncId", shared)
        val list = Robolectric.buildActivity(ShoppingListActivity::class.java, intent).setup().get()
        // The cast to a nullable type lets waitFor keep polling until the dialog fragment is
        // added.
        val dialog = waitFor("join dialog") { list.supportFragmentManager.findFragmentByTag("join_shopping_list_dialog_tag") as DialogFragment? }
        (dialog.requireDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // Accepting the join starts another ShoppingListActivity; its intent is built into a
        // second activity.
        val party = Robolectric.buildActivity(ShoppingListActivity::class.java, waitFor("joined list") { shadowOf(list).nextStartedActivity }).setup().get()
        // Polling ends once the item image view exists; the presenter only serves as the non-null
        // value that stops it.
        waitFor("list") { party.presenter.takeIf { party.findViewById<View>(R.id.shopping_list_item_image) != null } }
        shadowOf(party).clickMenuItem(R.id.action_members)
        val sheet = waitFor("members sheet") { party.supportFragmentManager.findFragmentByTag("shopping_list_members_bottom_sheet_tag") as DialogFragment? }
        val shown = waitFor("members") { texts(sheet.requireView()).takeIf { "Bob" in it } }
        // The sheet's order: list name, each member's initial, then name with role, then the
        // joiner's Leave action and Share.
        assertEquals(listOf("Party", "A", "Anna · Owner", "B", "Bob", "Leave list", "Share"), shown)

        // Share offers the list as text: its name and what is still to buy.
        find(sheet.requireView(), "Share")!!.performClick()
        // Tapping Share first shows a confirmation dialog; its positive button sends the text.
        val share = waitFor("share dialog") { party.supportFragmentManager.findFragmentByTag("share_shopping_list_dialog_tag") as DialogFragment? }
        (share.requireDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The started activity is a chooser; the text sits in the intent it wraps under
        // EXTRA_INTENT.
        val sent = waitFor("share sheet") { shadowOf(party).nextStartedActivity }
        // The name comes first, then one "- " line per item still to buy.
        assertEquals("Party\n- bread", sent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }
}
