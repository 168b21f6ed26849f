/*
 * Binds a LinearLayout root with an ImageView, two TextViews and a nested view covered by
 * EmptyStateBinding. bind looks up children in the order image, label, empty state, value. The
 * empty-state child is bound through EmptyStateBinding.bind before the value text is looked up, so
 * a failure inside that nested bind surfaces before a missing value text would be reported.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class ImageTextPanelBinding {
	private final LinearLayout rootView;

	@NonNull
	public final ImageView image;

	@NonNull
	public final TextView label;

	@NonNull
	public final EmptyStateBinding emptyState;

	@NonNull
	public final TextView value;

	private ImageTextPanelBinding(
			@NonNull LinearLayout rootView,
			@NonNull ImageView image,
			@NonNull TextView label,
			@NonNull EmptyStateBinding emptyState,
			@NonNull TextView value) {
		this.rootView = rootView;
		this.image = image;
		this.label = label;
		this.emptyState = emptyState;
		this.value = value;
	}

	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ImageTextPanelBinding bind(@NonNull View rootView) {
		int id;
		id = ResourceIds.image;
		ImageView image = (ImageView)ViewFinder.findChildViewById(rootView, id);
		if(image != null) {
			id = ResourceIds.imageLabel;
			TextView label = (TextView)ViewFinder.findChildViewById(rootView, id);
			if(label != null) {
				id = ResourceIds.emptyState;
				// Found as a plain View, because its children are resolved by the nested binding,
				// not here.
				View viewemptyState = ViewFinder.findChildViewById(rootView, id);
				if(viewemptyState != null) {
					EmptyStateBinding bindingemptyState = EmptyStateBinding.bind(viewemptyState);
					id = ResourceIds.valueText;
					TextView value = (TextView)ViewFinder.findChildViewById(rootView, id);
					if(value != null) {
						return new ImageTextPanelBinding((LinearLayout)rootView, image, label, bindingemptyState, value);
					}
				}
			}
		}
		// Names whichever of the four ids was the first to come back null.
		String resourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
