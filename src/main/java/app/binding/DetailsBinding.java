/*
 * Binds a ConstraintLayout root holding a LinearLayout, three TextViews, a MaterialButton and an
 * ImageView. bind looks up the six children one after another by resource id, and each lookup runs
 * only after the previous one succeeded. It builds the binding only when all six are present;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class DetailsBinding {
	private final ConstraintLayout rootView;

	@NonNull
	public final LinearLayout layout;

	@NonNull
	public final TextView first;

	@NonNull
	public final TextView second;

	@NonNull
	public final MaterialButton button;

	@NonNull
	public final ImageView icon;

	@NonNull
	public final TextView last;

	private DetailsBinding(
			@NonNull ConstraintLayout rootView,
			@NonNull LinearLayout layout,
			@NonNull TextView first,
			@NonNull TextView second,
			@NonNull MaterialButton button,
			@NonNull ImageView icon,
			@NonNull TextView last) {
		this.rootView = rootView;
		this.layout = layout;
		this.first = first;
		this.second = second;
		this.button = button;
		this.icon = icon;
		this.last = last;
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static DetailsBinding bind(@NonNull View rootView) {
		// Reassigned before every lookup, so after a failure it holds the id that came back null.
		// For instance, if the layout and the first and second texts are found but the button is
		// not, the message names ResourceIds.detailsButton.
		int id;
		id = ResourceIds.detailsLayout;
		LinearLayout layout = (LinearLayout)ViewFinder.findChildViewById(rootView, id);
		if(layout != null) {
			id = ResourceIds.detailsFirst;
			TextView first = (TextView)ViewFinder.findChildViewById(rootView, id);
			if(first != null) {
				id = ResourceIds.detailsSecond;
				TextView second = (TextView)ViewFinder.findChildViewById(rootView, id);
				if(second != null) {
					id = ResourceIds.detailsButton;
					MaterialButton button = (MaterialButton)ViewFinder.findChildViewById(rootView, id);
					if(button != null) {
						id = ResourceIds.detailsIcon;
						ImageView icon = (ImageView)ViewFinder.findChildViewById(rootView, id);
						if(icon != null) {
							id = ResourceIds.detailsLast;
							TextView last = (TextView)ViewFinder.findChildViewById(rootView, id);
							if(last != null) {
								// The root cast fails with ClassCastException if the passed view
								// is not a ConstraintLayout, even when all children were found.
								return new DetailsBinding((ConstraintLayout)rootView, layout, first, second, button, icon, last);
							}
						}
					}
				}
			}
		}
		String resourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
