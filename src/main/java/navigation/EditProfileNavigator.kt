package navigation

import android.app.Activity
import android.content.Intent
import app.account.AccountEvent
import com.brarato.brarato2.activities.editprofile.EditProfileActivity

/** Leaves the profile editing screen with what happened to the account, as its Contract reads it. */
class EditProfileNavigator {
    fun closeWith(activity: Activity, accountEvent: AccountEvent) {
        activity.setResult(Activity.RESULT_OK, Intent().putExtra(EditProfileActivity.ACCOUNT_EVENT_KEY, accountEvent.name))
        activity.finish()
    }
}
