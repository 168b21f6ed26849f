/*
 * Wraps a StandardErrorView that is its own root, so errorView and getRoot return the same object.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.brarato.brarato2.views.StandardErrorView;

public final class ErrorViewBinding {
	private final StandardErrorView rootView;

	@NonNull
	public final StandardErrorView errorView;

	private ErrorViewBinding(
			@NonNull StandardErrorView rootView,
			@NonNull StandardErrorView errorView) {
		this.rootView = rootView;
		this.errorView = errorView;
	}

	@NonNull
	public StandardErrorView getRoot() {
		return rootView;
	}

	@NonNull
	public static ErrorViewBinding bind(@NonNull View rootView) {
		// Explicit check, because the annotation alone does not stop a null at runtime.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		return new ErrorViewBinding((StandardErrorView)rootView, (StandardErrorView)rootView);
	}
}
