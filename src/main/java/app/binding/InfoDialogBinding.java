/*
 * Builds the dialog's view with no parent and binds its close button under a FrameLayout root.
 * bind requires the button and throws a NullPointerException with the id's resource name when it
 * is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import app.res.R;
import app.res.ResourceIds;
import viewutil.ViewFinder;

/**
 * Binds the info_dialog layout: the dialog's content with its close button.
 */
public final class InfoDialogBinding {
    private final FrameLayout rootView;

    @NonNull
    public final ImageButton closeButton;

    private InfoDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageButton closeButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the view comes back detached, and the root's own
        // layout_ attributes get no LayoutParams from a parent.
        return bind(inflater.inflate(R.layout.info_dialog, null, false));
    }

    @NonNull
    public static InfoDialogBinding bind(@NonNull View rootView) {
        final int id = ResourceIds.close_button;
        final ImageButton closeButton = ViewFinder.findChildViewById(rootView, id);
        if (closeButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // The cast fails if the root is not a FrameLayout.
        return new InfoDialogBinding((FrameLayout) rootView, closeButton);
    }
}
