package app.brand;

import app.database.entity.BrandItem;

public class BrandSelectionReset {
    /**
     * Mutates each item in place. An empty iterable changes nothing.
     */
    void deselectAll(Iterable<BrandItem> items) {
        for (BrandItem item : items) {
            item.setSelected(false);
        }
    }
}
