/*
 * Turns brand id-and-name pairs into new ShopInteraction records. For each pair it asks the
 * leaflet checker whether the id counts as seen, reads a per-name open count from UserPreferences
 * and stamps the current clock time. mapAll runs mapToItem once per input element and keeps the
 * input order.
 */
package app.brand;

import app.database.entity.ShopInteraction;
import app.preferences2.LeafletSeenChecker;
import app.preferences2.UserPreferences;

import com.brarato.api.model.brand.IdWithName;

import java.util.ArrayList;
import java.util.Collection;

import time.TimeProvider;

public class BrandItemMapper {
    private final LeafletSeenChecker statusChecker;
    private final UserPreferences preferences;
    private final TimeProvider clock;

    /**
     * Package-private, so code outside app.brand gets instances through
     * BrandItemMapperFactory.newInstance or get.
     */
    BrandItemMapper(LeafletSeenChecker statusChecker, UserPreferences preferences, TimeProvider clock) {
        this.statusChecker = statusChecker;
        this.preferences = preferences;
        this.clock = clock;
    }

    private ShopInteraction mapToItem(IdWithName idWithName) {
        // The seen state is looked up by id, but the open count on the next line is looked up by
        // name.
        boolean isViewed = statusChecker.isLeafletSeen(idWithName.getId());
        // Reads the key name + "SeenTimes", so name "x" reads "xSeenTimes"; gives 0 when that key
        // is absent.
        int openingCount = preferences.getSeenTimes(idWithName.getName());
        // The clock is read once per item, so items in one mapAll call can carry different times.
        long createAt = clock.now();
        // The arguments are positional; the last one is the negation of isViewed, so a seen
        // leaflet gives false there and an unseen one gives true.
        return new ShopInteraction(
                idWithName.getId(),
                isViewed,
                openingCount,
                0L,
                createAt,
                null,
                !isViewed
        );
    }

    /**
     * Returns a new ArrayList: empty input gives an empty list, and a null element throws
     * NullPointerException in mapToItem when getId is called on it.
     */
    Iterable<ShopInteraction> mapAll(Iterable<? extends IdWithName> models) {
        Collection<ShopInteraction> retVal = new ArrayList<>();
        for (IdWithName model : models) {
            retVal.add(mapToItem(model));
        }
        return retVal;
    }
}
