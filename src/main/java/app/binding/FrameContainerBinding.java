/*
 * Inflates and binds a frame layout that carries two nested panels. inflate builds the
 * frameContainer layout, optionally attaches it, then calls bind. bind finds the left and right
 * panel views by id and wraps them in LeftPanelBinding and PagerScreenBinding. The root is exposed
 * twice, as the private root and as content, and a missing panel aborts bind with an exception
 * naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.res.LayoutIds;
import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class FrameContainerBinding {
    private final FrameLayout rootView;

    public final LeftPanelBinding leftPanel;

    /**
     * Typed as a PagerScreenBinding and built from the view with id rightPanel.
     */
    public final PagerScreenBinding rightPanel;

    public final FrameLayout content;

    private FrameContainerBinding(
        final FrameLayout rootView,
        final LeftPanelBinding leftPanel,
        final PagerScreenBinding rightPanel,
        final FrameLayout content
    ) {
        this.rootView = rootView;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.content = content;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent and no attaching.
     */
    public static FrameContainerBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FrameContainerBinding inflate(
        final LayoutInflater inflater,
        final ViewGroup parent,
        final boolean attachToParent
    ) {
        // The inflater never attaches; the parent, when non-null, only supplies layout params, and
        // a null parent with attachToParent true fails at addView.
        final View root = inflater.inflate(LayoutIds.frameContainer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FrameContainerBinding bind(final View rootView) {
        // Holds the id being looked up; if leftPanel is found but rightPanel is not, the exception
        // names rightPanel.
        int id;
        final View leftPanel;
        id = ResourceIds.leftPanel;
        leftPanel = ViewFinder.findChildViewById(rootView, id);
        if (leftPanel != null) {
            final LeftPanelBinding leftPanelBinding = LeftPanelBinding.bind(leftPanel);
            id = ResourceIds.rightPanel;
            final View rightPanel = ViewFinder.findChildViewById(rootView, id);
            if (rightPanel != null) {
                final PagerScreenBinding rightPanelBinding = PagerScreenBinding.bind(rightPanel);
                // content and root are the same FrameLayout; the cast runs only after both panels
                // are bound.
                return new FrameContainerBinding((FrameLayout)rootView, leftPanelBinding, rightPanelBinding, (FrameLayout)rootView);
            }
        }
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
