/*
 * Inflates or binds a ConstraintLayout item holding a TextView title and an ImageView icon.
 * inflate creates the view from LayoutIds.labelImageItem and forwards it to bind. bind looks up
 * the title before the icon and returns a binding only when both exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutIds;
import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class LabelImageItemBinding {
	private final ConstraintLayout rootView;

	@NonNull
	public final TextView title;

	@NonNull
	public final ImageView icon;

	private LabelImageItemBinding(
			@NonNull ConstraintLayout rootView,
			@NonNull TextView title,
			@NonNull ImageView icon) {
		this.rootView = rootView;
		this.title = title;
		this.icon = icon;
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static LabelImageItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Returns the item root, not the parent, because attach is false. The parent, when given,
		// only contributes layout params until addView below.
		final View root = inflater.inflate(LayoutIds.labelImageItem, parent, false);
		if(attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LabelImageItemBinding bind(@NonNull View rootView) {
		int id;
		id = ResourceIds.labelTitle;
		TextView title = (TextView)ViewFinder.findChildViewById(rootView, id);
		if(title != null) {
			id = ResourceIds.labelIcon;
			ImageView icon = (ImageView)ViewFinder.findChildViewById(rootView, id);
			if(icon != null) {
				return new LabelImageItemBinding((ConstraintLayout)rootView, title, icon);
			}
		}
		// With the title found and the icon missing, id is ResourceIds.labelIcon here.
		String resourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
