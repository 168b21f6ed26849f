/*
 * Binds a LinearLayout root whose one looked-up child is a header view bound through
 * FormScrollBinding. inflate builds LayoutIds.nestedLayout and forwards the root to bind. bind
 * finds the header, binds it with the nested binding and returns, or throws naming
 * ResourceIds.formHeader when the header is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutIds;
import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class NestedLayoutBinding {
	private final LinearLayout rootView;

	@NonNull
	public final FormScrollBinding header;

	@NonNull
	public final LinearLayout container;

	private NestedLayoutBinding(
			@NonNull LinearLayout rootView,
			@NonNull FormScrollBinding header,
			@NonNull LinearLayout container) {
		this.rootView = rootView;
		this.header = header;
		this.container = container;
	}

	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static NestedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
		// Shorthand for inflating with no parent and no attachment.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static NestedLayoutBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		final View root = inflater.inflate(LayoutIds.nestedLayout, parent, false);
		if(attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static NestedLayoutBinding bind(@NonNull View rootView) {
		int id;
		id = ResourceIds.formHeader;
		View viewheader = ViewFinder.findChildViewById(rootView, id);
		if(viewheader != null) {
			// Any exception from the nested bind propagates out of this method.
			FormScrollBinding bindingheader = FormScrollBinding.bind(viewheader);
			// The root is passed twice, so container and getRoot refer to the same LinearLayout.
			return new NestedLayoutBinding((LinearLayout)rootView, bindingheader, (LinearLayout)rootView);
		}
		String resourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
