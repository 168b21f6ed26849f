package injection

import androidx.fragment.app.Fragment
import dagger.android.support.AndroidSupportInjection

/** Injects a fragment's fields from the injector of its activity or the application. */
object FragmentInjector {

    fun inject(fragment: Fragment) {
        AndroidSupportInjection.inject(fragment)
    }
}
