package searchdisplay

import com.brarato.brarato.search.resultsdisplay.SearchPageDisplayActivity
import dagger.Subcomponent

/**
 * SearchPageDisplayActivity's subcomponent of AppComponent (its searchPageDisplayComponentFactory):
 * injects the screen's members; instances come from Factory.
 */
@Subcomponent
interface SearchPageDisplayer {

    fun inject(activity: SearchPageDisplayActivity)

    @Subcomponent.Factory
    interface Factory {

        fun create(): SearchPageDisplayer
    }
}
