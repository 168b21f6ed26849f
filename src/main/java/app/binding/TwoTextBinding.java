/*
 * Inflates or binds a LinearLayout holding two TextViews. inflate builds LayoutIds.twoText and
 * forwards the root to bind. bind finds the first text and then the second, returning a binding
 * only if both are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutIds;
import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class TwoTextBinding {
	private final LinearLayout rootView;

	@NonNull
	public final TextView firstText;

	@NonNull
	public final TextView secondText;

	private TwoTextBinding(
			@NonNull LinearLayout rootView,
			@NonNull TextView firstText,
			@NonNull TextView secondText) {
		this.rootView = rootView;
		this.firstText = firstText;
		this.secondText = secondText;
	}

	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static TwoTextBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated without attaching, so the LinearLayout root, not the parent, reaches bind.
		// addView attaches it afterwards and needs a non-null parent.
		final View root = inflater.inflate(LayoutIds.twoText, parent, false);
		if(attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static TwoTextBinding bind(@NonNull View rootView) {
		int id;
		id = ResourceIds.firstText;
		TextView firstText = (TextView)ViewFinder.findChildViewById(rootView, id);
		if(firstText != null) {
			id = ResourceIds.secondText;
			TextView secondText = (TextView)ViewFinder.findChildViewById(rootView, id);
			if(secondText != null) {
				return new TwoTextBinding((LinearLayout)rootView, firstText, secondText);
			}
		}
		// id names the first text if it was missing, otherwise the second.
		String resourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
