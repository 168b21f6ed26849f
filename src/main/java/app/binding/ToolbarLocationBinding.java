/*
 * Inflates the location toolbar and, in the constructor, looks up the logo, the location icon and
 * the location name label.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.R;

/**
 * Binds the toolbar_location layout: the app logo and the content location's name with its icon.
 */
public final class ToolbarLocationBinding {
    private final LinearLayout rootView;

    public final ImageView blixLogo;

    public final ImageView contentCityNameIcon;

    public final TextView contentCityNameLabel;

    private ToolbarLocationBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null for an absent id. In that case these fields hold null instead
        // of the constructor throwing.
        this.blixLogo = rootView.findViewById(R.id.blix_logo);
        this.contentCityNameIcon = rootView.findViewById(R.id.content_city_name_icon);
        this.contentCityNameLabel = rootView.findViewById(R.id.content_city_name_label);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarLocationBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent, so the root is not attached and its layout
        // attributes are ignored. The cast requires a LinearLayout root.
        return new ToolbarLocationBinding((LinearLayout) inflater.inflate(R.layout.toolbar_location, null, false));
    }
}
