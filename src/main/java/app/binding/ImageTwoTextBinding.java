/*
 * Inflates or binds a LinearLayout row with an ImageView and two TextViews. inflate builds the
 * layout from LayoutIds.imageTwoText and forwards the root to bind. bind finds the icon, title and
 * subtitle in that order and throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutIds;
import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class ImageTwoTextBinding {
	private final LinearLayout rootView;

	@NonNull
	public final LinearLayout container;

	@NonNull
	public final ImageView icon;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final TextView subtitleText;

	private ImageTwoTextBinding(
			@NonNull LinearLayout rootView,
			@NonNull LinearLayout container,
			@NonNull ImageView icon,
			@NonNull TextView titleText,
			@NonNull TextView subtitleText) {
		this.rootView = rootView;
		this.container = container;
		this.icon = icon;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
	}

	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ImageTwoTextBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Passing the parent while attach is false lets it supply layout params, yet the call
		// still returns the row root for bind. attachToParent true requires a non-null parent for
		// addView.
		final View root = inflater.inflate(LayoutIds.imageTwoText, parent, false);
		if(attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ImageTwoTextBinding bind(@NonNull View rootView) {
		int id;
		// container is the root itself, cast before any lookup, so a root that is not a
		// LinearLayout fails with ClassCastException before any child is checked. container and
		// getRoot therefore return the same object.
		LinearLayout container = (LinearLayout)rootView;
		id = ResourceIds.itemIcon;
		ImageView icon = (ImageView)ViewFinder.findChildViewById(rootView, id);
		if(icon != null) {
			id = ResourceIds.itemTitle;
			TextView titleText = (TextView)ViewFinder.findChildViewById(rootView, id);
			if(titleText != null) {
				id = ResourceIds.itemSubtitle;
				TextView subtitleText = (TextView)ViewFinder.findChildViewById(rootView, id);
				if(subtitleText != null) {
					return new ImageTwoTextBinding((LinearLayout)rootView, container, icon, titleText, subtitleText);
				}
			}
		}
		String resourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
