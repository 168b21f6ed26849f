/*
 * Binds a ConstraintLayout root holding a TextView and two ImageViews, looked up in the order
 * title, image, second image. bind returns the binding only when all three exist and otherwise
 * throws naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class TextTwoImageBinding {
	private final ConstraintLayout rootView;

	@NonNull
	public final TextView title;

	@NonNull
	public final ImageView image;

	@NonNull
	public final ImageView secondImage;

	private TextTwoImageBinding(
			@NonNull ConstraintLayout rootView,
			@NonNull TextView title,
			@NonNull ImageView image,
			@NonNull ImageView secondImage) {
		this.rootView = rootView;
		this.title = title;
		this.image = image;
		this.secondImage = secondImage;
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static TextTwoImageBinding bind(@NonNull View rootView) {
		// Updated before each lookup so the error can report which one failed. For example, title
		// and image found but the second image missing leaves id at ResourceIds.secondImage.
		int id;
		id = ResourceIds.cardTitle;
		TextView title = (TextView)ViewFinder.findChildViewById(rootView, id);
		if(title != null) {
			id = ResourceIds.image;
			ImageView image = (ImageView)ViewFinder.findChildViewById(rootView, id);
			if(image != null) {
				id = ResourceIds.secondImage;
				ImageView secondImage = (ImageView)ViewFinder.findChildViewById(rootView, id);
				if(secondImage != null) {
					// The root must be a ConstraintLayout, or this cast throws.
					return new TextTwoImageBinding((ConstraintLayout)rootView, title, image, secondImage);
				}
			}
		}
		String resourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
