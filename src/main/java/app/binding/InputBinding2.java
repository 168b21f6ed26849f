/*
 * Binds an already inflated LinearLayout that holds an input row. bind looks up the button, its
 * FrameLayout container and the EditText in that order and returns them with the root. The first
 * missing child aborts with a NullPointerException naming its resource; there is no inflate method
 * here.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class InputBinding2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EditText input;

  private InputBinding2(@NonNull final LinearLayout rootView, @NonNull final MaterialButton button,
      @NonNull final FrameLayout container, @NonNull final EditText input) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.input = input;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputBinding2 bind(@NonNull final View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that failed.
    missingId: {
      id = ResourceIds.input_button;
      final MaterialButton button = ViewFinder.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ResourceIds.input_container;
      final FrameLayout container = ViewFinder.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.input_field;
      final EditText input = ViewFinder.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // The root cast runs last, after all three children are found, so a wrong root type only
      // shows up once the children exist.
      return new InputBinding2((LinearLayout) rootView, button, container, input);
    }
    // For example, if input_container is absent, id is ResourceIds.input_container and the
    // input_field lookup never runs.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
