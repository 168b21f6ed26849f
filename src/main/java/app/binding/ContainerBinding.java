/*
 * Binds an already inflated LinearLayout that contains a divider child; there is no inflate
 * method, so callers supply the view. The root LinearLayout is exposed twice, through getRoot()
 * and as content, and both are the same object.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class ContainerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final View divider;

  private ContainerBinding(@NonNull final LinearLayout rootView,
      @NonNull final LinearLayout content, @NonNull final View divider) {
    this.rootView = rootView;
    this.content = content;
    this.divider = divider;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerBinding bind(@NonNull final View rootView) {
    // The root cast comes first, so a view that is not a LinearLayout throws ClassCastException
    // before the divider lookup runs.
    final LinearLayout content = (LinearLayout) rootView;

    final int id = ResourceIds.divider;
    final View divider = ViewFinder.findChildViewById(rootView, id);
    if (divider == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // content and rootView receive the same reference.
    return new ContainerBinding(content, content, divider);
  }
}
