package edgetoedge

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge

/** Lets the activity draw behind the system bars; called before the activity's super.onCreate. */
object EdgeToEdgeHelper {
    fun install(activity: ComponentActivity) = activity.enableEdgeToEdge()
}
