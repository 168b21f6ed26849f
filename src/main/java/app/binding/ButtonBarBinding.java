/*
 * Wraps a button-bar layout in a typed holder. inflate creates the view hierarchy from its layout
 * resource, optionally adds it to a parent, then hands it to bind. bind looks up the two required
 * child views by id, wraps each in its own nested binding, and builds the holder. A missing child
 * makes bind throw instead of returning a partial holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.res.LayoutIds;
import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class ButtonBarBinding {
    /**
     * Root cast to LinearLayout; the same object is also exposed as the public container field.
     */
    private final LinearLayout rootView;

    public final FormScrollBinding buttons;

    public final ExtraInfoBinding extraInfo;

    public final LinearLayout container;

    private ButtonBarBinding(
        final LinearLayout rootView,
        final FormScrollBinding buttons,
        final ExtraInfoBinding extraInfo,
        final LinearLayout container
    ) {
        this.rootView = rootView;
        this.buttons = buttons;
        this.extraInfo = extraInfo;
        this.container = container;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so no parent supplies layout params and nothing is attached.
     */
    public static ButtonBarBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ButtonBarBinding inflate(
        final LayoutInflater inflater,
        final ViewGroup parent,
        final boolean attachToParent
    ) {
        // Passing false keeps the inflater from attaching; the parent, if given, only supplies
        // layout params, and addView below does the attaching. A null parent with attachToParent
        // true fails at addView.
        final View root = inflater.inflate(LayoutIds.buttonBar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ButtonBarBinding bind(final View rootView) {
        // id always holds the id of the current lookup, so when a lookup returns null the message
        // below names that view; e.g. buttons found but extraInfo missing reports extraInfo.
        int id;
        final View buttons;
        id = ResourceIds.buttons;
        buttons = ViewFinder.findChildViewById(rootView, id);
        if (buttons != null) {
            final FormScrollBinding buttonsBinding = FormScrollBinding.bind(buttons);
            id = ResourceIds.extraInfo;
            final View extraInfo = ViewFinder.findChildViewById(rootView, id);
            if (extraInfo != null) {
                final ExtraInfoBinding extraInfoBinding = ExtraInfoBinding.bind(extraInfo);
                // The root is passed twice: as the private root and as the public container.
                return new ButtonBarBinding((LinearLayout)rootView, buttonsBinding, extraInfoBinding, (LinearLayout)rootView);
            }
        }
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
