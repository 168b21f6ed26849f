package brarato.productdialog

import android.content.DialogInterface
import androidx.lifecycle.ViewModelProvider
import app.offers.PhraseState
import com.brarato.brarato2.activities.display.leaflet.fragment.page.standard.LeafletPageFragment
import com.brarato.brarato2.activities.dortabex.add.SubscribePhraseFlowActivity
import com.brarato.brarato2.application.BlixApplication
import com.brarato.brarato2.leaflet.LeafletActivity
import com.brarato.brarato2.views.pins.PinPhotoView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowChoreographer
import server.StandInServerRule
import server.waitFor

/** A tap on a leaflet page's offer whose end date is past opens the inactive product dialog, which observes the offer's proposed phrase at the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class InactiveProductTest {
    @get:Rule
    val standIn = StandInServerRule()

    @Test
    fun anExpiredOfferOpensTheInactiveProductDialogWhichObservesItsPhrase() {
        ShadowChoreographer.setPaused(true)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("observed_phrases_feature_enabled" to true))
        @Suppress("UNCHECKED_CAST")
        (standIn.server.state.offer("o-2") as MutableMap<String, Any?>)["availabilityPeriod"] = mapOf("startDate" to "2020-01-01", "endDate" to "2020-01-31")
        val intent = LeafletActivity.createIntent(RuntimeEnvironment.getApplication(), 21, "push-1")
        val activity = Robolectric.buildActivity(LeafletActivity::class.java, intent).setup().get()
        val page = waitFor("page 0") {
            activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<LeafletPageFragment>().firstOrNull { it.isResumed }
        }
        page.presenter.loadLeafletPageDetails()
        // The stand-in's oat milk stands at (0.5..0.9, 0.5..0.9) on leaflet 21's first page.
        val dialog = waitFor("inactive product dialog") {
            page.onPhotoPressed(photoView(page.requireView()) ?: return@waitFor null, 0.7f, 0.7f)
            page.childFragmentManager.fragments.filterIsInstance<InactiveProductDialogFragment>().firstOrNull()
        }

        val viewModel = ViewModelProvider(dialog)[InactiveProductDialogViewModel::class.java]
        val phrase = waitFor("proposed phrase") {
            (viewModel.state.value.encouragement as? PhraseState.ProposedPhrases)?.proposedPhrases?.firstOrNull()?.proposedPhrase
        }
        viewModel.onEvent(SubscribePhraseAction.OnProposedPhraseClicked(phrase))
        val flowStart = waitFor("subscribe flow") { shadowOf(activity).nextStartedActivityForResult }
        val flow = Robolectric.buildActivity(SubscribePhraseFlowActivity::class.java, flowStart.intent).setup().get()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("flow answered") { flow.isFinishing.takeIf { it } }
        shadowOf(activity).receiveResult(flowStart.intent, shadowOf(flow).resultCode, shadowOf(flow).resultIntent)
        waitFor("observed at the server") { standIn.server.state.phrases["p-milk"] }
    }

    private fun photoView(view: android.view.View): PinPhotoView? = when (view) {
        is PinPhotoView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { photoView(view.getChildAt(it)) }
        else -> null
    }
}
