/*
 * Inflates the content location search screen and resolves every child it needs into fields. Some
 * are plain views and some are included layouts wrapped in their own binding types. The properties
 * are resolved in declaration order during construction. The first id that is absent from the
 * layout stops construction with the exception requireViewById throws. The small classes below do
 * the same for the hint and the GPS placeholder, and they look up their children under their own
 * roots.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat.requireViewById
import androidx.recyclerview.widget.RecyclerView
import com.brarato.brarato2.R
import com.brarato.brarato2.views.customloader.BlixCustomLoader
import com.google.android.material.button.MaterialButton

/**
 * Binds the content location search screen (activity_search_content_location): the search field, the suggestions
 * and their placeholders, the use-GPS cell, the hints, the error view and the loader.
 */
class SearchContentLocationBinding private constructor(val root: LinearLayout) {
    val searchQueryInput: EditText = requireViewById(root, R.id.search_query_input)
    val locationSuggestionsRecycler: RecyclerView = requireViewById(root, R.id.location_suggestions_recycler)
    val suggestionsAndPlaceholderContainer: ConstraintLayout = requireViewById(root, R.id.suggestions_and_placeholder_container)
    /**
     * Each included layout is found here by its include id, and the view is then handed to its
     * binding type.
     */
    val useGpsCellLayout: DividerBinding = DividerBinding.bind(requireViewById(root, R.id.use_gps_cell_layout))
    val chooseMoreAccurateLocationCellLayout: InteractionConditionEvaluator = InteractionConditionEvaluator.bind(requireViewById(root, R.id.choose_more_accurate_location_cell_layout))
    /**
     * These two wrappers are built with their constructors, so their children are resolved right
     * now as part of this binding's construction.
     */
    val differentSavedContentLocationHintLayout = ContentLocationHintBinding(requireViewById(root, R.id.different_saved_content_location_hint_layout))
    val image: ImageOverlayBinding = ImageOverlayBinding.bind(requireViewById(root, R.id.location_cell_layout))
    val errorView: ErrorViewBinding = ErrorViewBinding.bind(requireViewById(root, R.id.error_view))
    val noLocationSuggestionsPlaceholder: TextTwoImageBinding = TextTwoImageBinding.bind(requireViewById(root, R.id.no_location_suggestions_placeholder))
    val useGpsPlaceholder = UseGpsPlaceholderBinding(requireViewById(root, R.id.use_gps_placeholder))
    /**
     * The view under the loader id is only wrapped. No child lookups are made inside it.
     */
    val toolbar = LoaderBinding(requireViewById(root, R.id.loader))

    companion object {
        // Inflating with no parent means nothing is attached and the root's own layout attributes
        // are ignored. The cast throws if the layout's root is not a LinearLayout.
        fun inflate(inflater: LayoutInflater) =
            SearchContentLocationBinding(inflater.inflate(R.layout.activity_search_content_location, null, false) as LinearLayout)
    }
}

/** The hint that the saved content location is not where the device is. */
class ContentLocationHintBinding(val root: ConstraintLayout) {
    /**
     * All four hint views are searched only under the hint's root, not under the whole screen.
     */
    val hintContainer: View = requireViewById(root, R.id.hint_container)
    val hintBackground: View = requireViewById(root, R.id.hint_background)
    val hintText: TextView = requireViewById(root, R.id.hint_text)
    val hintIcon: ImageView = requireViewById(root, R.id.hint_icon)
}

/** The empty state offering to use the device's location. */
class UseGpsPlaceholderBinding(val root: ConstraintLayout) {
    /**
     * The three texts and the button are resolved under the placeholder's root when this wrapper
     * is constructed.
     */
    val first: TextView = requireViewById(root, R.id.first)
    val second: TextView = requireViewById(root, R.id.second)
    val last: TextView = requireViewById(root, R.id.last)
    val useGpsButtonOnUseGpsEmptyState: MaterialButton = requireViewById(root, R.id.use_gps_button_on_use_gps_empty_state)
}

/** The screen's loader. */
class LoaderBinding(val root: BlixCustomLoader)
