/*
 * Wraps a layout whose root is itself a ComposeView. inflate builds it from LayoutIds.composeView
 * and hands the root to bind, which only casts it, so there are no children to look up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import app.res.LayoutIds;

public final class ComposeViewBinding {
	private final ComposeView rootView;

	private ComposeViewBinding(
			@NonNull ComposeView rootView) {
		this.rootView = rootView;
	}

	@NonNull
	public ComposeView getRoot() {
		return rootView;
	}

	@NonNull
	public static ComposeViewBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating with attach set to false returns the layout root rather than the parent, which
		// bind needs. The parent still supplies layout params, and attachToParent true requires a
		// non-null parent.
		final View root = inflater.inflate(LayoutIds.composeView, parent, false);
		if(attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ComposeViewBinding bind(@NonNull View rootView) {
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		return new ComposeViewBinding((ComposeView)rootView);
	}
}
