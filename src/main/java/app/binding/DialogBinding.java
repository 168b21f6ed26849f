/*
 * Inflates the dialog layout with no parent, finds its dismiss icon and like button by id, and
 * keeps them with the LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.brarato.brarato2.R;

/**
 * Binds the dialog layout of the last favourite shop's removal: its dismiss icon and its like button.
 */
public final class DialogBinding {
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivDismiss;

    @NonNull
    public final Button btnLike;

    private DialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDismiss, @NonNull Button btnLike) {
        this.rootView = rootView;
        this.ivDismiss = ivDismiss;
        this.btnLike = btnLike;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.dialog, null, false);
        // Both lookups start at the root and take the first view with the matching id; the cast
        // requires a LinearLayout at the top of the layout, or it throws ClassCastException.
        return new DialogBinding(root, root.findViewById(R.id.ivDismiss), root.findViewById(R.id.btnLike));
    }
}
