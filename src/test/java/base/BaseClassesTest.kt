/*
 * Tests the base fragment and activity classes on a Robolectric activity. Each test builds a fresh
 * HostActivity and adds fragments with commitNow, so lifecycle callbacks have finished before the
 * asserts run. RecordingPresenter logs each presenter callback as a string, and the exact list is
 * compared later.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.di2.CardsJsonAdapterFactoryModule
import app.res.ResourceIds14
import com.brarato.api.model.skin.SkinProperties
import com.squareup.moshi.Moshi
import fragments.FragmentFinder
import mvp.BasePresenter
import mvp.MvpFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class BaseClassesTest {

    class HostActivity : BaseActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate so that the AppCompat window is built with
            // it.
            setTheme(ResourceIds14.appTheme)
            super.onCreate(savedInstanceState)
        }
    }

    class RecordingPresenter : BasePresenter<Any> {
        /**
         * Entries are added in callback order. An attach entry also records the class name of the
         * view it was given.
         */
        val calls = mutableListOf<String>()
        override fun onCreate(savedInstanceState: Bundle) { calls += "create" }
        override fun attach(view: Any) { calls += "attach ${view.javaClass.simpleName}" }
        override fun onSaveInstanceState(outState: Bundle) { calls += "save" }
        override fun onDestroy() { calls += "destroy" }
    }

    class PresentedFragment : MvpFragment<RecordingPresenter>() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            TextView(requireContext())
    }

    class TextsFragment : BaseMvpFragment() {
        /**
         * This stays null until bindTexts runs. Afterwards it holds whatever view the fragment had
         * at that moment.
         */
        var textsBoundWithView: View? = null
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            TextView(requireContext())
        override fun bindTexts() { textsBoundWithView = view }
    }

    interface Listener

    class ListeningParent : Fragment(), Listener

    private fun host() = Robolectric.buildActivity(HostActivity::class.java).setup().get()

    /**
     * commitNow runs the transaction synchronously, so the fragment's view exists as soon as this
     * returns.
     */
    private fun AppCompatActivity.add(fragment: Fragment) =
        supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

    @Test
    fun mvpFragmentCreatesAttachesAndDestroysItsPresenterWithTheScreen() {
        val activity = host()
        val fragment = PresentedFragment().apply { presenter = RecordingPresenter() }
        activity.add(fragment)
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()

        // No "save" entry is expected: removing the fragment does not save its state, so only
        // create, attach and destroy appear.
        assertEquals(listOf("create", "attach PresentedFragment", "destroy"), fragment.presenter.calls)
    }

    @Test
    fun baseMvpFragmentBindsTextsOnceItsViewExists() {
        val fragment = TextsFragment()
        host().add(fragment)

        assertSame(fragment.requireView(), fragment.textsBoundWithView)
    }

    @Test
    fun fragmentFinderPrefersTheClosestParentAndFailsWhenNoneListens() {
        val parent = ListeningParent()
        host().add(parent)
        val child = Fragment()
        // The child goes into the parent's child fragment manager, which makes ListeningParent its
        // closest parent.
        parent.childFragmentManager.beginTransaction().add(child, "child").commitNow()

        assertSame(parent, FragmentFinder.find(child, Listener::class.java))
        // The parent itself implements Listener but still fails. The search therefore starts above
        // the fragment passed in, and nothing above the parent listens.
        val failure = runCatching { FragmentFinder.find(parent, Listener::class.java) }.exceptionOrNull()
        assertEquals(IllegalStateException::class.java, failure?.javaClass)
    }

    companion object {
        private val moshi = CardsJsonAdapterFactoryModule().let { it.createMoshi(it.createCardsJsonAdapterFactoryCreator()) }

        /**
         * Converts the server's skin properties to JSON with a plain Moshi, then parses that JSON
         * with the app's card adapters. The `!!` throws if the parse gives null.
         */
        fun servedSkin(id: Long) = moshi.adapter(SkinProperties::class.java)
            .fromJson(Moshi.Builder().build().adapter(Any::class.java).toJson(StandInServer.load().skinProperties(id)))!!.details
    }
}
