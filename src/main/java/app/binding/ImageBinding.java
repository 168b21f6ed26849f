/*
 * Inflates or binds a ConstraintLayout whose one required child is the ImageView with id
 * ResourceIds.mainImage. inflate passes the root to bind, which returns the binding or throws
 * naming the id if the child is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutIds;
import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class ImageBinding {
	private final ConstraintLayout rootView;

	@NonNull
	public final ImageView image;

	private ImageBinding(
			@NonNull ConstraintLayout rootView,
			@NonNull ImageView image) {
		this.rootView = rootView;
		this.image = image;
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ImageBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attach is false here, so the call returns the inflated root instead of the parent.
		// addView then performs any attachment, which needs a non-null parent.
		final View root = inflater.inflate(LayoutIds.image, parent, false);
		if(attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ImageBinding bind(@NonNull View rootView) {
		int id;
		id = ResourceIds.mainImage;
		ImageView image = (ImageView)ViewFinder.findChildViewById(rootView, id);
		if(image != null) {
			return new ImageBinding((ConstraintLayout)rootView, image);
		}
		String resourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
