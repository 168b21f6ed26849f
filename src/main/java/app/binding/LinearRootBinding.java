/*
 * Wraps a layout whose root is a LinearLayout with no referenced children. inflate builds it from
 * LayoutIds.linearRoot and optionally adds it to the parent. bind only null-checks and casts the
 * root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutIds;

public final class LinearRootBinding {
	private final LinearLayout rootView;

	private LinearRootBinding(
			@NonNull LinearLayout rootView) {
		this.rootView = rootView;
	}

	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static LinearRootBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		final View root = inflater.inflate(LayoutIds.linearRoot, parent, false);
		if(attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LinearRootBinding bind(@NonNull View rootView) {
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		// Throws ClassCastException if the root is some other view type.
		return new LinearRootBinding((LinearLayout)rootView);
	}
}
