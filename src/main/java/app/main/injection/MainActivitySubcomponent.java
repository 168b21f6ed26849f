/*
 * Dagger Android injector for MainActivity, with a nested Builder that serves as its
 * AndroidInjector factory.
 */
package app.main.injection;

import com.brarato.brarato2.activities.main.MainActivity;

import dagger.android.AndroidInjector;

public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    interface Builder extends AndroidInjector.Factory<MainActivity> {
    }
}
