/*
 * Static setters that place a PriceFormatter and a ViewModelProvider.Factory straight into a
 * LeafletActivity's fields, so those fields must be reachable from this package.
 */
package leaflet2;

import androidx.lifecycle.ViewModelProvider;

import com.brarato.brarato2.leaflet.LeafletActivity;

import formatting.PriceFormatter;

public final class LeafletActivityInjector {
    public static void setPriceFormatter(LeafletActivity instance, PriceFormatter priceFormatter) {
        instance.priceFormatter = priceFormatter;
    }

    public static void setViewModelFactory(LeafletActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
