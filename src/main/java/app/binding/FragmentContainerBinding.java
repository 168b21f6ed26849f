/*
 * Binds a FrameLayout root containing a FragmentContainerView and a header view that
 * ExtraInfoBinding wraps. The inflate overloads build the layout from LayoutIds.fragmentContainer
 * and forward the root to bind. bind finds the container, then the header, binds the header
 * through ExtraInfoBinding.bind and only then assembles this binding. It throws with the missing
 * id's name if either lookup returns null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import app.res.LayoutIds;
import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class FragmentContainerBinding {
	private final FrameLayout rootView;

	@NonNull
	public final FragmentContainerView fragmentContainer;

	@NonNull
	public final ExtraInfoBinding header;

	private FragmentContainerBinding(
			@NonNull FrameLayout rootView,
			@NonNull FragmentContainerView fragmentContainer,
			@NonNull ExtraInfoBinding header) {
		this.rootView = rootView;
		this.fragmentContainer = fragmentContainer;
		this.header = header;
	}

	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
		// No parent and no attachment, so the root is inflated without parent layout params and
		// left detached.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		final View root = inflater.inflate(LayoutIds.fragmentContainer, parent, false);
		if(attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentContainerBinding bind(@NonNull View rootView) {
		int id;
		id = ResourceIds.fragmentContainer;
		FragmentContainerView fragmentContainer = (FragmentContainerView)ViewFinder.findChildViewById(rootView, id);
		if(fragmentContainer != null) {
			id = ResourceIds.containerHeader;
			View viewheader = ViewFinder.findChildViewById(rootView, id);
			if(viewheader != null) {
				// The header child is bound by its own binding class, and any exception thrown
				// there propagates out of this bind unchanged.
				ExtraInfoBinding bindingheader = ExtraInfoBinding.bind(viewheader);
				return new FragmentContainerBinding((FrameLayout)rootView, fragmentContainer, bindingheader);
			}
		}
		String resourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
