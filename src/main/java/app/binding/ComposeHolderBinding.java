/*
 * Wraps a root view and its single ComposeView child, which bind finds by resource id. If the
 * child is missing, bind throws a NullPointerException naming the resource instead of returning.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class ComposeHolderBinding {
	private final View rootView;

	@NonNull
	public final ComposeView encouragementView;

	private ComposeHolderBinding(
			@NonNull View rootView,
			@NonNull ComposeView compose) {
		this.rootView = rootView;
		this.encouragementView = compose;
	}

	@NonNull
	public static ComposeHolderBinding bind(@NonNull View rootView) {
		int id;
		id = ResourceIds.composeContent;
		ComposeView compose = (ComposeView)ViewFinder.findChildViewById(rootView, id);
		if(compose != null) {
			return new ComposeHolderBinding(rootView, compose);
		}
		// Reached only when the lookup returned null, so id names the missing child in the
		// message.
		String resourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
