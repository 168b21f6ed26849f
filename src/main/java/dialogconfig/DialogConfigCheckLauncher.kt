package dialogconfig

import androidx.appcompat.app.AppCompatActivity
import app.consent2.CmpFormActionHolder

/**
 * Starts the started screen's dialog check once the consent information is known
 * (CmpCheckActivityLifecycleListener): the consent form comes first, shown when the consent layer asks for it.
 */
class DialogConfigCheckLauncher(private val cmpFormActionHolder: CmpFormActionHolder) {
    fun launch(activity: AppCompatActivity) {
        cmpFormActionHolder.getFormActionPerformer().showConsentFormIfRequired(activity)
    }
}
