package permissions

import androidx.fragment.app.Fragment

/** Hands a permission result a fragment received on to its child fragments, which asked through it. */
object PermissionDispatcher {

    @JvmStatic
    @Suppress("DEPRECATION")
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray, fragment: Fragment) {
        fragment.childFragmentManager.fragments.forEach { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }
}
