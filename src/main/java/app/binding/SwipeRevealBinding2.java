/*
 * Binds the swipe_reveal layout: a SwipeRevealLayout root holding two ComposeView hosts, found
 * under swipe_content and swipe_actions. inflate creates the tree, optionally attaches it, and
 * calls bind. bind throws a NullPointerException naming the first missing id; otherwise it returns
 * a binding with both hosts set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import app.res.LayoutIds;
import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class SwipeRevealBinding2 {
    @NonNull
    private final SwipeRevealLayout rootView;

    @NonNull
    public final ComposeView firstCompose;

    @NonNull
    public final ComposeView secondCompose;

    private SwipeRevealBinding2(@NonNull final SwipeRevealLayout rootView,
            @NonNull final ComposeView firstCompose, @NonNull final ComposeView secondCompose) {
        this.rootView = rootView;
        this.firstCompose = firstCompose;
        this.secondCompose = secondCompose;
    }

    @NonNull
    public SwipeRevealLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SwipeRevealBinding2 inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(LayoutIds.swipe_reveal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SwipeRevealBinding2 bind(@NonNull final View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = ResourceIds.swipe_content;
            // Cast before the null check, so a non-ComposeView under swipe_content throws
            // ClassCastException.
            final ComposeView firstCompose = (ComposeView) ViewFinder.findChildViewById(rootView, id);
            if (firstCompose == null) {
                break missingId;
            }

            id = ResourceIds.swipe_actions;
            final ComposeView secondCompose = (ComposeView) ViewFinder.findChildViewById(rootView, id);
            if (secondCompose == null) {
                break missingId;
            }

            // The root cast to SwipeRevealLayout happens after both lookups, so a missing child is
            // reported before a wrong root type.
            return new SwipeRevealBinding2((SwipeRevealLayout) rootView, firstCompose, secondCompose);
        }
        // Reached only through a break. getResourceName turns the failed id into
        // package:type/entry form for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
