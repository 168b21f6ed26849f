/*
 * Types a partial name into SearchContentLocationActivity and waits for the first suggestion row
 * to show the server's place text. It clicks that row, then reads the stored city name and
 * coordinates back from LocationPreferences. The row is reached through the RecyclerView's view
 * holder at position 0, which stays null until the adapter has data and the list is laid out.
 */
package contentlocation

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.ComponentProvider
import com.brarato.api.model.leaflet.LatLng
import com.brarato.brarato2.R
import com.brarato.brarato2.activities.location.ui.search.SearchContentLocationActivity
import com.brarato.brarato2.application.BlixApplication
import location.prefs.LocationPreferences
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.StandInServerRule
import server.waitFor

/** A place the stand-in finds by name becomes the content location when chosen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class SearchContentLocationTest {
    @get:Rule
    val standIn = StandInServerRule()

    @Test
    fun aPlaceFoundByNameBecomesTheContentLocation() {
        val activity = Robolectric.buildActivity(SearchContentLocationActivity::class.java).setup().get()
        // setText fires the input's text watchers, which start the search for "krak".
        activity.requireViewById<EditText>(R.id.search_query_input).setText("krak")
        val list = activity.requireViewById<RecyclerView>(R.id.location_suggestions_recycler)

        // The cast assumes each suggestion's item view is a TextView. takeIf keeps polling until
        // that row reads "31-001 Krakow".
        waitFor("the found place") { list.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { (it as TextView).text == "31-001 Krakow" } }
            .performClick()

        // A new LocationPreferences over the component's modifier reads whatever the click saved.
        val saved = LocationPreferences(ComponentProvider.get(activity).getPreferenceModifier())
        assertEquals("Krakow", saved.cityName)
        assertEquals(LatLng(50.06, 19.94), saved.contentLocation)
    }
}
