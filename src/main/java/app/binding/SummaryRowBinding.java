/*
 * Binds an already inflated LinearLayout summary row. bind finds the actions child and wraps it
 * through RowBinding, then finds the title and subtitle TextViews. Any missing id stops the walk,
 * and the shared exit throws a NullPointerException naming it; there is no inflate method.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class SummaryRowBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built from the actions child by RowBinding.bind before title and subtitle are searched.
   */
  @NonNull
  public final RowBinding actions;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  private SummaryRowBinding(@NonNull final LinearLayout rootView,
      @NonNull final RowBinding actions, @NonNull final TextView title,
      @NonNull final TextView subtitle) {
    this.rootView = rootView;
    this.actions = actions;
    this.title = title;
    this.subtitle = subtitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryRowBinding bind(@NonNull final View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = ResourceIds.actions;
      final View actions = ViewFinder.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }
      final RowBinding actionsBinding = RowBinding.bind(actions);

      id = ResourceIds.title;
      final TextView title = ViewFinder.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.subtitle;
      final TextView subtitle = ViewFinder.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed and requires a LinearLayout root.
      return new SummaryRowBinding((LinearLayout) rootView, actionsBinding, title, subtitle);
    }
    // If only subtitle is missing, actions and title are already bound and id is
    // ResourceIds.subtitle.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
