/*
 * Binds a ConstraintLayout root holding a MaterialButton, an ImageView and a TextView, and exposes
 * them as final fields. Callers pass an already inflated view to bind. It looks up each child by
 * resource id in a fixed order and either returns a complete binding or throws, so a returned
 * instance never holds a missing child.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class ButtonImageTextBinding {
	private final ConstraintLayout rootView;

	@NonNull
	public final MaterialButton button;

	@NonNull
	public final ImageView icon;

	@NonNull
	public final TextView label;

	private ButtonImageTextBinding(
			@NonNull ConstraintLayout rootView,
			@NonNull MaterialButton button,
			@NonNull ImageView icon,
			@NonNull TextView label) {
		this.rootView = rootView;
		this.button = button;
		this.icon = icon;
		this.label = label;
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ButtonImageTextBinding bind(@NonNull View rootView) {
		// Reassigned before each lookup, so the throw below names the first missing id. For
		// example, with the button found but the icon absent, id is still ResourceIds.image.
		int id;
		id = ResourceIds.actionButton;
		MaterialButton button = (MaterialButton)ViewFinder.findChildViewById(rootView, id);
		if(button != null) {
			id = ResourceIds.image;
			ImageView icon = (ImageView)ViewFinder.findChildViewById(rootView, id);
			if(icon != null) {
				id = ResourceIds.actionLabel;
				TextView label = (TextView)ViewFinder.findChildViewById(rootView, id);
				if(label != null) {
					return new ButtonImageTextBinding((ConstraintLayout)rootView, button, icon, label);
				}
			}
		}
		String resourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
