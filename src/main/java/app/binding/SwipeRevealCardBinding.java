/*
 * Binds the swipe-reveal card layout, whose root is a SwipeRevealLayout. inflate builds the tree
 * under a required parent, and bind looks up four children in order. It wraps swipe_actions in
 * CheckableItemBinding and price in CardItemBinding, and keeps item_content as a LinearLayout and
 * item_compose as a ComposeView. A missing id aborts binding with a NullPointerException naming
 * it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import app.res.LayoutIds;
import app.res.ResourceIds;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import viewutil.ViewFinder;

public final class SwipeRevealCardBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final CheckableItemBinding swipeActions;

  /**
   * Taken from the item_content id.
   */
  @NonNull
  public final LinearLayout details;

  @NonNull
  public final CardItemBinding price;

  /**
   * Taken from the item_compose id.
   */
  @NonNull
  public final ComposeView composeView;

  private SwipeRevealCardBinding(@NonNull final SwipeRevealLayout rootView,
      @NonNull final CheckableItemBinding swipeActions, @NonNull final LinearLayout details,
      @NonNull final CardItemBinding price, @NonNull final ComposeView composeView) {
    this.rootView = rootView;
    this.swipeActions = swipeActions;
    this.details = details;
    this.price = price;
    this.composeView = composeView;
  }

  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeRevealCardBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot false hands bind the inflated root; the parent only provides layout params.
    final View root = inflater.inflate(LayoutIds.swipe_reveal_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeRevealCardBinding bind(@NonNull final View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = ResourceIds.swipe_actions;
      final View swipeActions = ViewFinder.findChildViewById(rootView, id);
      if (swipeActions == null) {
        break missingId;
      }
      // The nested binding is created right away, before item_content is searched.
      final CheckableItemBinding swipeActionsBinding = CheckableItemBinding.bind(swipeActions);

      id = ResourceIds.item_content;
      final LinearLayout details = ViewFinder.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = ResourceIds.price;
      final View price = ViewFinder.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }
      final CardItemBinding priceBinding = CardItemBinding.bind(price);

      id = ResourceIds.item_compose;
      final ComposeView composeView = ViewFinder.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The SwipeRevealLayout cast runs after all four children are found.
      return new SwipeRevealCardBinding((SwipeRevealLayout) rootView, swipeActionsBinding, details,
          priceBinding, composeView);
    }
    // Example: if price is missing, swipe_actions and item_content have succeeded and id is
    // ResourceIds.price.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
