/*
 * Sets favourite to false on each given ShopInteraction, changing the items in place.
 */
package app.brand;

import app.database.entity.ShopInteraction;

public class BrandSelectionReset {
    void deselectAll(Iterable<ShopInteraction> items) {
        for (ShopInteraction item : items) {
            item.setFavourite(false);
        }
    }
}
