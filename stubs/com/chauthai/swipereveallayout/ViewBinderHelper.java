// Stand-in for chauthai's ViewBinderHelper (com.chauthai.swipereveallayout), which Maven Central does not serve:
// remembers by item id which SwipeRevealLayout rows are open, so a recycled view shows its new item's state.
package com.chauthai.swipereveallayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ViewBinderHelper {

    private final Set<String> openIds = new HashSet<>();
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();

    /** Shows the layout in the state remembered for id, and keeps following it under that id. */
    public void bind(SwipeRevealLayout layout, String id) {
        layouts.values().remove(layout);
        layouts.put(id, layout);
        layout.restore(openIds.contains(id));
        layout.stateListener = (view, opened) -> {
            if (opened) {
                openIds.add(id);
            } else {
                openIds.remove(id);
            }
        };
    }

    public void closeLayout(String id) {
        openIds.remove(id);
        SwipeRevealLayout layout = layouts.get(id);
        if (layout != null) {
            layout.close(true);
        }
    }

    public void closeAll() {
        for (String id : new ArrayList<>(openIds)) {
            closeLayout(id);
        }
    }
}
