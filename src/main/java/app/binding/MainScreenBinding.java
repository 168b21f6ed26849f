/*
 * Binds the main_screen layout: a ConstraintLayout root with a bottom ConstraintLayout, a title
 * TextView, a CoordinatorLayout, two ComposeView hosts, an icon, a MaterialButton and an included
 * footer. inflate creates the tree and calls bind. bind casts the root first, resolves the
 * children in order, wraps the footer view in a FooterBinding, and throws on the first missing id.
 * The root is stored twice, as the private root and as contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import app.res.LayoutIds;
import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class MainScreenBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as the root; bind passes rootView2 for both.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ComposeView firstCompose;

    @NonNull
    public final ComposeView secondCompose;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final FooterBinding footerBinding;

    @NonNull
    public final MaterialButton actionButton;

    private MainScreenBinding(@NonNull final ConstraintLayout rootView, @NonNull final ConstraintLayout contentLayout,
            @NonNull final ConstraintLayout bottomLayout, @NonNull final TextView titleView,
            @NonNull final CoordinatorLayout coordinatorLayout, @NonNull final ComposeView firstCompose,
            @NonNull final ComposeView secondCompose, @NonNull final ImageView iconView,
            @NonNull final FooterBinding footerBinding, @NonNull final MaterialButton actionButton) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.titleView = titleView;
        this.coordinatorLayout = coordinatorLayout;
        this.firstCompose = firstCompose;
        this.secondCompose = secondCompose;
        this.iconView = iconView;
        this.footerBinding = footerBinding;
        this.actionButton = actionButton;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainScreenBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(LayoutIds.main_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainScreenBinding bind(@NonNull final View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // The cast happens before the lookups, so a root of another type throws
            // ClassCastException even if every child is present.
            final ConstraintLayout rootView2 = (ConstraintLayout) rootView;
            id = ResourceIds.bottom_layout;
            final ConstraintLayout bottomLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = ResourceIds.header_text;
            final TextView titleView = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ResourceIds.coordinator;
            final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewFinder.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = ResourceIds.top_compose;
            final ComposeView firstCompose = (ComposeView) ViewFinder.findChildViewById(rootView, id);
            if (firstCompose == null) {
                break missingId;
            }

            id = ResourceIds.center_compose;
            final ComposeView secondCompose = (ComposeView) ViewFinder.findChildViewById(rootView, id);
            if (secondCompose == null) {
                break missingId;
            }

            id = ResourceIds.icon_image;
            final ImageView iconView = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            // footer is fetched as a plain View and null-checked here, so a missing footer is
            // reported with this id. Only a view that was found reaches FooterBinding.bind, and
            // any exception it throws propagates past the throw below.
            id = ResourceIds.footer;
            final View footerBindingsecond = ViewFinder.findChildViewById(rootView, id);
            if (footerBindingsecond == null) {
                break missingId;
            }
            final FooterBinding footerBinding = FooterBinding.bind(footerBindingsecond);

            id = ResourceIds.main_action_button;
            final MaterialButton actionButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            return new MainScreenBinding(rootView2, rootView2, bottomLayout, titleView, coordinatorLayout,
                    firstCompose, secondCompose,
                    iconView, footerBinding, actionButton);
        }
        // Reached only through a break. id holds the failed lookup, and getResourceName renders it
        // as package:type/entry, throwing Resources.NotFoundException if the id is unknown.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
