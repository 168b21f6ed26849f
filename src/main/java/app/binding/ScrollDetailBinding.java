/*
 * Binds the scroll_detail layout: a ScrollView root with a ConstraintLayout, two text views, two
 * icons and two MaterialButtons. inflate creates the tree and calls bind. bind resolves seven
 * children in order, throws a NullPointerException for the first missing id, and casts the root
 * last.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import app.res.LayoutIds;
import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class ScrollDetailBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Found under detail_title.
     */
    @NonNull
    public final TextView titleView;

    /**
     * Found under header_text, the same id MainScreenBinding uses for its titleView.
     */
    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final MaterialButton actionButton;

    /**
     * Found under icon_image; rightIcon below comes from secondary_icon.
     */
    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final MaterialButton closeButton;

    private ScrollDetailBinding(@NonNull final ScrollView rootView,
            @NonNull final ConstraintLayout contentLayout, @NonNull final TextView titleView,
            @NonNull final TextView subtitleView, @NonNull final MaterialButton actionButton,
            @NonNull final ImageView leftIcon, @NonNull final ImageView rightIcon,
            @NonNull final MaterialButton closeButton) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionButton = actionButton;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.closeButton = closeButton;
    }

    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollDetailBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(LayoutIds.scroll_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollDetailBinding bind(@NonNull final View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = ResourceIds.content_layout;
            final ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ResourceIds.detail_title;
            final TextView titleView = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ResourceIds.header_text;
            final TextView subtitleView = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = ResourceIds.action_button;
            final MaterialButton actionButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ResourceIds.icon_image;
            final ImageView leftIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = ResourceIds.secondary_icon;
            final ImageView rightIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = ResourceIds.close_button;
            final MaterialButton closeButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // The root must be a ScrollView. This cast runs only once all seven children were
            // found, so a missing child is reported before a wrong root type.
            return new ScrollDetailBinding((ScrollView) rootView, contentLayout, titleView, subtitleView, actionButton,
                    leftIcon, rightIcon, closeButton);
        }
        // Reached only through a break. id still names the failed lookup, and getResourceName
        // renders it as package:type/entry.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
