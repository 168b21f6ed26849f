/*
 * Inflates and binds a rating invite screen under a LinearLayout root: two texts, the rating
 * prompt, a seek bar for the score and an action button, all held as final public fields. inflate
 * creates the view and hands it to bind. bind looks up every required child in a fixed order and
 * either builds the binding or throws, naming the first missing id. Callers that already hold an
 * inflated view can call bind directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.R;
import viewutil.ViewFinder;

/**
 * Binds the fragment_nps_invite layout: title, body, the rating bar with its prompt, and the
 * action button.
 */
public final class FragmentNpsInviteBinding {
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final TextView pleaseRateUsText;

    @NonNull
    public final SeekBar npsRatingSeekBar;

    @NonNull
    public final Button actionButton;

    private FragmentNpsInviteBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
            @NonNull TextView bodyText, @NonNull TextView pleaseRateUsText,
            @NonNull SeekBar npsRatingSeekBar, @NonNull Button actionButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.pleaseRateUsText = pleaseRateUsText;
        this.npsRatingSeekBar = npsRatingSeekBar;
        this.actionButton = actionButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNpsInviteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching lets the root's layout parameters be built for that
        // parent; the add happens below only when asked. With attachToParent true, parent must be
        // non-null, since addView is called on it directly.
        final View root = inflater.inflate(R.layout.fragment_nps_invite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNpsInviteBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so a break out of the labelled block reports exactly
        // the lookup that failed. For example, a missing body_text leaves id at R.id.body_text,
        // and the message ends with its resource name, of the form package:id/body_text.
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
            id = R.id.please_rate_us_text;
            final TextView pleaseRateUsText = ViewFinder.findChildViewById(rootView, id);
            if (pleaseRateUsText == null) {
                break missingId;
            }
            id = R.id.nps_rating_seek_bar;
            final SeekBar npsRatingSeekBar = ViewFinder.findChildViewById(rootView, id);
            if (npsRatingSeekBar == null) {
                break missingId;
            }
            id = R.id.action_button;
            final Button actionButton = ViewFinder.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            // Reached only when all five lookups succeed; the cast requires the bound root to be a
            // LinearLayout.
            return new FragmentNpsInviteBinding((LinearLayout) rootView, titleText, bodyText,
                    pleaseRateUsText, npsRatingSeekBar, actionButton);
        }
        final String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
