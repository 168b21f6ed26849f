/*
 * Inflates and binds a thank-you screen: title, body and an image close button under a
 * LinearLayout root. inflate builds the view using the parent only for layout parameters, attaches
 * it afterwards when asked, then delegates to bind. bind requires all three children and throws a
 * NullPointerException naming the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.R;
import viewutil.ViewFinder;

/**
 * Binds the fragment_nps_thanks layout: title, body and close button.
 */
public final class FragmentNpsThanksBinding {
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final ImageButton closeButton;

    private FragmentNpsThanksBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
            @NonNull TextView bodyText, @NonNull ImageButton closeButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.closeButton = closeButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNpsThanksBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(R.layout.fragment_nps_thanks, parent, false);
        // When true, a non-null parent is needed, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNpsThanksBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the throw after the block names the failing id; if only
        // close_button is missing, id ends at R.id.close_button.
        int id;
        missingId: {
            id = R.id.title_text;
            final TextView titleText = ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.body_text;
            final TextView bodyText = ViewFinder.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }
            id = R.id.close_button;
            final ImageButton closeButton = ViewFinder.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            // The LinearLayout cast throws if the root is of another type.
            return new FragmentNpsThanksBinding((LinearLayout) rootView, titleText, bodyText, closeButton);
        }
        final String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
