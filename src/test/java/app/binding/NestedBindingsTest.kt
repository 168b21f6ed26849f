/*
 * Inflates view-binding classes under Robolectric and checks that nested and included bindings
 * resolve to views inside the right parent. It also checks that the search input used by four
 * screens reports text changes and empties itself when its clear icon is tapped. The first test
 * binds sections of an inflated screen by id one at a time, then inflates whole layouts. The
 * second test wires a listener only to the first of the four inputs.
 */
package app.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import com.brarato.brarato2.views.searchinput.SearchInputView
import app.res.ResourceIds
import app.res.ResourceIds14
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NestedBindingsTest {
    /**
     * Views are inflated through this wrapper, so themed attributes in the layouts resolve against
     * the app theme rather than the bare application's.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), ResourceIds14.appTheme)
    private val inflater = LayoutInflater.from(context)

    @Test
    fun includedSectionsAreBoundInsideTheirOwnRoots() {
        // ScreenBinding2 casts the screen layout's root to a ConstraintLayout while ScreenBinding, on the same
        // layout, casts it to a LinearLayout: its sections are bound here one by one.
        val screen = ScreenBinding.inflate(inflater).root
        // Each section is bound from the subview found by its id. The parent checks show that each
        // child view was looked up inside that subtree.
        val header = InteractionConditionEvaluator.bind(screen.requireViewById<View>(ResourceIds.header))
        assertSame(header.root, header.label.parent)
        val gpsCell = DividerBinding.bind(screen.requireViewById<View>(ResourceIds.divider_layout))
        assertSame(gpsCell.root, gpsCell.useGpsButton.parent)
        val error = ErrorViewBinding.bind(screen.requireViewById<View>(ResourceIds.content_view))
        // For this layout the bound root is itself the error view, so both properties are expected
        // to be the very same object.
        assertSame(error.root, error.errorView)

        val main = ActivityMainBinding.inflate(inflater)
        assertSame(main.detailSection.outerContainerAds, main.detailSection.containerAds.parent)
        val form = FormBinding.inflate(inflater)
        assertSame(form.footerBinding.root, form.footerBinding.progressBar.parent)
        val frame = FrameContainerBinding.inflate(inflater)
        assertSame(frame.root, frame.content)
        // The footer of the right panel and its pager are expected to share one parent.
        assertSame(frame.rightPanel.footer.root.parent, frame.rightPanel.pager.parent)

        // Each inflate throws if a view it binds is missing or of another class.
        ImageAdBinding.inflate(inflater, null, false)
        ProductListBinding.inflate(inflater)
        TagsBinding.inflate(inflater, null, false)
        ForegroundItemBinding.inflate(inflater, null, false)

        // An empty FrameLayout holds none of the ids, so bind is expected to fail with a message
        // ending in the name of outer_container_ads.
        val missing = assertThrows(NullPointerException::class.java) { SearchBarBinding.bind(FrameLayout(context)) }
        assertTrue(missing.message!!.endsWith("id/outer_container_ads"))
    }

    @Test
    fun theSearchScreensBindTheirSearchInputWhichReportsQueriesAndClearsThem() {
        // All four screens must inflate and expose their input, but only the first one is driven
        // below.
        val inputs = listOf(
            MainScreenBinding2.inflate(inflater).searchInputView,
            SearchResultsBinding.inflate(inflater, FrameLayout(context), false).searchInputView,
            SearchScreenBinding.inflate(inflater).searchInput,
            SearchScreenBinding2.inflate(inflater).searchInputView,
        )
        val input: SearchInputView = inputs.first()
        val queries = mutableListOf<String>()
        // Collects every query reported, in order, so that both the typed text and the clearing
        // can be checked.
        input.setOnQueryChangeListener(object : SearchInputView.SearchQueryListener {
            override fun onQueryChanged(query: String) { queries += query }
        })
        val field = input.requireViewById<EditText>(app.res.R.id.editText)
        val clear = input.requireViewById<ImageView>(app.res.R.id.clearIcon)
        field.requestFocus()
        field.setText("milk")
        // The icon's visibility is read after typing and before the click, because the click
        // changes it.
        val shownWithText = clear.visibility
        clear.performClick()

        // The icon is expected to be VISIBLE while there is text and GONE after clearing. Clearing
        // is itself reported as an empty query, after "milk".
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(shownWithText, clear.visibility))
        assertEquals(listOf("milk", ""), queries)
        assertEquals("", field.text.toString())
    }
}
