/*
 * Inflates or binds a SwipeRevealLayout root holding a ConstraintLayout and three ComposeViews.
 * inflate builds LayoutIds.swipeReveal and forwards its root to bind. bind finds the content
 * layout and then the three compose views in order. It builds the binding only if all four are
 * present and the root casts to SwipeRevealLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import app.res.LayoutIds;
import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class SwipeRevealBinding {
	private final SwipeRevealLayout rootView;

	@NonNull
	public final ConstraintLayout content;

	@NonNull
	public final ComposeView compose1;

	@NonNull
	public final ComposeView compose2;

	@NonNull
	public final ComposeView compose3;

	private SwipeRevealBinding(
			@NonNull SwipeRevealLayout rootView,
			@NonNull ConstraintLayout content,
			@NonNull ComposeView compose1,
			@NonNull ComposeView compose2,
			@NonNull ComposeView compose3) {
		this.rootView = rootView;
		this.content = content;
		this.compose1 = compose1;
		this.compose2 = compose2;
		this.compose3 = compose3;
	}

	@NonNull
	public SwipeRevealLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static SwipeRevealBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attach false returns the swipe root itself, which bind needs to cast. The parent only
		// lends layout params until addView, and attachToParent true needs a non-null parent.
		final View root = inflater.inflate(LayoutIds.swipeReveal, parent, false);
		if(attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static SwipeRevealBinding bind(@NonNull View rootView) {
		int id;
		id = ResourceIds.swipeContent;
		ConstraintLayout content = (ConstraintLayout)ViewFinder.findChildViewById(rootView, id);
		if(content != null) {
			id = ResourceIds.composeFirst;
			ComposeView compose1 = (ComposeView)ViewFinder.findChildViewById(rootView, id);
			if(compose1 != null) {
				id = ResourceIds.composeSecond;
				ComposeView compose2 = (ComposeView)ViewFinder.findChildViewById(rootView, id);
				if(compose2 != null) {
					id = ResourceIds.composeThird;
					ComposeView compose3 = (ComposeView)ViewFinder.findChildViewById(rootView, id);
					if(compose3 != null) {
						return new SwipeRevealBinding((SwipeRevealLayout)rootView, content, compose1, compose2, compose3);
					}
				}
			}
		}
		// For example, with the content and the first compose view found but the second missing,
		// id is ResourceIds.composeSecond, and that name appears in the message.
		String resourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
