/*
 * Prepares the conditions for the location prompt on MainActivity and a fixed GPS fix, then
 * launches the activity. These conditions are a remote config flag, recorded consent, and a saved
 * dialog config that lists LOCATION_FOREGROUND_RATIONALE for MAIN_SCREEN. The test clicks the
 * prompt's positive button, grants fine location through the shadow, feeds the permission result
 * back and resumes the activity again. It then waits for the city label and checks the saved post
 * code, both of which come from the server's answer for the fix. Each waitFor polls its lambda
 * until it gives a non-null value.
 */
package contentlocation

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.consent2.GdprPreferences
import app.di.ComponentProvider
import app.di2.AppModule
import com.brarato.brarato2.R
import com.brarato.brarato2.activities.location.ui.ask.LocationAskDialogFragment
import com.brarato.brarato2.activities.main.MainActivity
import com.brarato.brarato2.application.BlixApplication
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel
import com.brarato.brarato2.fragments.dialogs.configuration.model.DialogConfigModel
import com.brarato.brarato2.fragments.dialogs.configuration.model.NotificationConfigModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import location.prefs.LocationPreferences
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

/**
 * The main screen asks for the device's location (the configured location rationale); once it is granted, the
 * device's location (Robolectric's location manager) gives the content location the stand-in holds nearest to it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class DeviceLocationTest {
    private val app = RuntimeEnvironment.getApplication()

    @get:Rule
    val standIn = StandInServerRule()

    @Test
    fun grantingTheLocationSetsTheContentLocation() {
        // The component comes from the application's graph, so its preference modifier and Moshi
        // are the same ones the activity reads.
        val component = ComponentProvider.get(app)
        // Only defaults are set, with no fetch, so the flag reads true from the defaults.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("location_feature_enabled" to true))
        // Consent is recorded as both shown and accepted before the activity starts.
        GdprPreferences(component.getPreferenceModifier()).apply { isGdprShowed = true; isGdprAccepted = true }
        // The screen condition limits this dialog to MAIN_SCREEN.
        val ask = DialogConfigModel("LOCATION_FOREGROUND_RATIONALE", ConditionModel.ScreenCondition(listOf("MAIN_SCREEN")), false)
        // Saves a config whose only dialog is this one, with the other three lists empty. It is
        // built with the same AppModule provider functions the app uses.
        AppModule.provideNotificationConfigAdapter(AppModule.provideModifierContext(app, AppModule.provideSharedPrefsProvider()), component.getMoshi())
            .saveNotificationConfig(NotificationConfigModel(emptyList(), emptyList(), listOf(ask), emptyList()), "1")
        val locationManager = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // Enables GPS and gives it a last known fix at latitude 52.2, longitude 21.0, with time 1.
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locationManager.setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.2; longitude = 21.0; time = 1 })
        // setup() takes the activity through create, start and resume.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()

        // The safe cast gives null while no fragment has that tag, or while it is another dialog,
        // so waitFor keeps polling.
        val dialog = waitFor("location ask") { main.supportFragmentManager.findFragmentByTag("STANDARD_DIALOG_TAG") as? LocationAskDialogFragment }
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Stays null until the click makes the activity request a permission, then gives that
        // request's code and permission list.
        val request = waitFor("permission request") { shadowOf(main).lastRequestedPermission }
        // The grant is made at application level, so later permission checks see fine location as
        // granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The results go by position: the first requested permission is granted and the second
        // denied.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED))
        // Pausing and resuming runs the activity's resume path again, now with the permission
        // granted.
        controller.pause().resume()

        // The ?. keeps waiting while the label is missing, and takeIf keeps waiting until it shows
        // "Warszawa".
        waitFor("content location label") { main.findViewById<TextView>(R.id.content_city_name_label)?.takeIf { it.text == "Warszawa" } }
        assertEquals("00-001", LocationPreferences(component.getPreferenceModifier()).postCode)
    }
}
