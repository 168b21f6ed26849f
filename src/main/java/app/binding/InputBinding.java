/*
 * Exposes the root LinearLayout of the input layout, its text input layout and its edit field. The
 * one-argument inflate delegates to the three-argument form, which inflates and calls bind. bind
 * casts the root, then requires input_field and input_layout, throwing a NullPointerException with
 * the name of the first id that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import viewutil.ViewFinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class InputBinding {
  private final LinearLayout rootView;

  /**
   * The same object as the root, so content and getRoot return one LinearLayout.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final TextInputLayout inputLayout;

  private InputBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull TextInputEditText inputField, @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.content = content;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params; attachToParent is false, so the
    // null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(app.res.LayoutIds.input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // The cast runs first, so a root of the wrong type fails with ClassCastException before any
      // lookup.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = app.res.ResourceIds.input_field;
      // input_field is checked before input_layout, so if both are absent the message names
      // input_field.
      TextInputEditText inputField = ViewFinder.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = app.res.ResourceIds.input_layout;
      TextInputLayout inputLayout = ViewFinder.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      return new InputBinding((LinearLayout) rootView, rootView2, inputField, inputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
