/*
 * Inflates or binds a layout whose root is a BottomOnlyInsetsLinearLayout holding a RecyclerView
 * and a footer view bound by InputBinding2. inflate builds LayoutIds.recyclerList and passes the
 * root to bind. bind casts the root, finds the list, then finds the footer and binds it through
 * InputBinding2.bind. It throws with the missing id's name if either lookup returns null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brarato.brarato2.views.BottomOnlyInsetsLinearLayout;

import app.res.LayoutIds;
import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class RecyclerListBinding {
	private final BottomOnlyInsetsLinearLayout rootView;

	@NonNull
	public final BottomOnlyInsetsLinearLayout container;

	@NonNull
	public final RecyclerView list;

	@NonNull
	public final InputBinding2 footer;

	private RecyclerListBinding(
			@NonNull BottomOnlyInsetsLinearLayout rootView,
			@NonNull BottomOnlyInsetsLinearLayout container,
			@NonNull RecyclerView list,
			@NonNull InputBinding2 footer) {
		this.rootView = rootView;
		this.container = container;
		this.list = list;
		this.footer = footer;
	}

	@NonNull
	public BottomOnlyInsetsLinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
		// No parent, so the root gets no parent layout params and stays detached.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		final View root = inflater.inflate(LayoutIds.recyclerList, parent, false);
		if(attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static RecyclerListBinding bind(@NonNull View rootView) {
		int id;
		// Cast up front, so a root of another type fails before any child lookup; container and
		// getRoot are the same object.
		BottomOnlyInsetsLinearLayout container = (BottomOnlyInsetsLinearLayout)rootView;
		id = ResourceIds.list;
		RecyclerView list = (RecyclerView)ViewFinder.findChildViewById(rootView, id);
		if(list != null) {
			id = ResourceIds.listFooter;
			View viewfooter = ViewFinder.findChildViewById(rootView, id);
			if(viewfooter != null) {
				// Exceptions raised while binding the footer's own children propagate from here.
				InputBinding2 bindingfooter = InputBinding2.bind(viewfooter);
				return new RecyclerListBinding((BottomOnlyInsetsLinearLayout)rootView, container, list, bindingfooter);
			}
		}
		String resourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
