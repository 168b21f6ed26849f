/*
 * Binds the use-GPS cell inside an existing view. Nothing is inflated here, so the cell must
 * already be in the view tree passed to bind. bind looks up the seven child views in a fixed order
 * and, once all are found, keeps them in final fields of one binding. The first view not found
 * ends the lookup with a NullPointerException that names its resource, and later views are not
 * searched.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import app.res.R;
import viewutil.ViewFinder;

/**
 * Binds the included use-GPS cell of the screen layout: its title and subtitle, the buttons to use
 * GPS or the current location, the containers shown with and without GPS, and the check mark.
 */
public final class DividerBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final MaterialButton useGpsButton;

    @NonNull
    public final MaterialButton currentLocationButton;

    @NonNull
    public final ConstraintLayout withGpsContainer;

    @NonNull
    public final ConstraintLayout withoutGpsContainer;

    @NonNull
    public final ImageView checkMarkImage;

    /**
     * The constructor is private, so bind is the only way to obtain a binding.
     */
    private DividerBinding(@NonNull View rootView, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull MaterialButton useGpsButton,
            @NonNull MaterialButton currentLocationButton, @NonNull ConstraintLayout withGpsContainer,
            @NonNull ConstraintLayout withoutGpsContainer, @NonNull ImageView checkMarkImage) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.useGpsButton = useGpsButton;
        this.currentLocationButton = currentLocationButton;
        this.withGpsContainer = withGpsContainer;
        this.withoutGpsContainer = withoutGpsContainer;
        this.checkMarkImage = checkMarkImage;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DividerBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves id at the first missing view. For
        // example, if use_gps_button is absent, title_text and subtitle_text were found, and the
        // message names use_gps_button.
        missingId: {
            id = R.id.title_text;
            TextView titleText = ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            TextView subtitleText = ViewFinder.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.use_gps_button;
            MaterialButton useGpsButton = ViewFinder.findChildViewById(rootView, id);
            if (useGpsButton == null) {
                break missingId;
            }
            id = R.id.current_location_button;
            MaterialButton currentLocationButton = ViewFinder.findChildViewById(rootView, id);
            if (currentLocationButton == null) {
                break missingId;
            }
            // The lookup ignores visibility, so a hidden container still counts as found.
            id = R.id.with_gps_container;
            ConstraintLayout withGpsContainer = ViewFinder.findChildViewById(rootView, id);
            if (withGpsContainer == null) {
                break missingId;
            }
            id = R.id.without_gps_container;
            ConstraintLayout withoutGpsContainer = ViewFinder.findChildViewById(rootView, id);
            if (withoutGpsContainer == null) {
                break missingId;
            }
            id = R.id.check_mark_image;
            ImageView checkMarkImage = ViewFinder.findChildViewById(rootView, id);
            if (checkMarkImage == null) {
                break missingId;
            }
            // Reached only when all seven lookups returned a view.
            return new DividerBinding(rootView, titleText, subtitleText, useGpsButton,
                    currentLocationButton, withGpsContainer, withoutGpsContainer, checkMarkImage);
        }
        // getResourceName gives the package-qualified name in the form package:id/entry, and
        // throws Resources.NotFoundException if the id has no name.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
