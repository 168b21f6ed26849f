/*
 * Finds the four child views of the profile's account row once, in bind, and keeps them in final
 * fields. The first view that is not found stops the lookup with a NullPointerException that names
 * its resource.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.brarato.brarato2.R;
import com.google.android.material.button.MaterialButton;

import viewutil.ViewFinder;

/**
 * The included actions section: the profile's account row, with its action button, the signed-in
 * and the anonymous groups, and the user name.
 */
public final class ActionsSectionBinding {
    @NonNull
    private final View rootView;

    public final MaterialButton actionButton;

    public final Group signedInGroup;

    public final Group anonymousGroup;

    public final TextView username;

    private ActionsSectionBinding(@NonNull final View rootView, MaterialButton actionButton, Group signedInGroup,
            Group anonymousGroup, TextView username) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.signedInGroup = signedInGroup;
        this.anonymousGroup = anonymousGroup;
        this.username = username;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionsSectionBinding bind(@NonNull final View rootView) {
        int id;
        // The labelled block runs the lookups in order, and each sets id before searching, so a
        // break leaves id holding the missing view's id. For example, if signed_in_group is
        // absent, action_button has already been found and id is R.id.signed_in_group.
        missingId: {
            id = R.id.action_button;
            MaterialButton actionButton = ViewFinder.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.signed_in_group;
            Group signedInGroup = ViewFinder.findChildViewById(rootView, id);
            if (signedInGroup == null) {
                break missingId;
            }
            id = R.id.anonymous_group;
            Group anonymousGroup = ViewFinder.findChildViewById(rootView, id);
            if (anonymousGroup == null) {
                break missingId;
            }
            id = R.id.username;
            TextView username = ViewFinder.findChildViewById(rootView, id);
            if (username == null) {
                break missingId;
            }
            // Reached only when all four lookups returned a view.
            return new ActionsSectionBinding(rootView, actionButton, signedInGroup, anonymousGroup, username);
        }
        // Reached only through a break; getResourceName turns the id into its full resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
