/*
 * Binds a LinearLayout root with an ImageView and a TextView, which bind looks up in that order.
 * The binding exists only if both are found; a null lookup ends in a NullPointerException naming
 * that id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class ImageTextBinding {
	private final LinearLayout rootView;

	@NonNull
	public final ImageView icon;

	@NonNull
	public final TextView label;

	private ImageTextBinding(
			@NonNull LinearLayout rootView,
			@NonNull ImageView icon,
			@NonNull TextView label) {
		this.rootView = rootView;
		this.icon = icon;
		this.label = label;
	}

	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ImageTextBinding bind(@NonNull View rootView) {
		int id;
		id = ResourceIds.rowIcon;
		ImageView icon = (ImageView)ViewFinder.findChildViewById(rootView, id);
		if(icon != null) {
			id = ResourceIds.rowLabel;
			TextView label = (TextView)ViewFinder.findChildViewById(rootView, id);
			if(label != null) {
				return new ImageTextBinding((LinearLayout)rootView, icon, label);
			}
		}
		// id still holds ResourceIds.rowIcon if the icon was missing, or ResourceIds.rowLabel if
		// only the label was.
		String resourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
