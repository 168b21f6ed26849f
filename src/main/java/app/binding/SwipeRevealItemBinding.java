/*
 * Binds the swipe-reveal item layout, another SwipeRevealLayout root, by finding six children in a
 * fixed order. swipe_actions and price become CheckableItemBinding and CardItemBinding,
 * item_header becomes a SectionHeaderBinding, and item_content, item_image and item_compose stay
 * as plain views. It shares the swipe_actions, item_content, price and item_compose ids with
 * SwipeRevealCardBinding but adds a header and a ShapeableImageView. inflate hands its root to
 * bind, and the first missing id ends binding with a NullPointerException naming that resource.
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
import com.google.android.material.imageview.ShapeableImageView;
import viewutil.ViewFinder;

public final class SwipeRevealItemBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final CheckableItemBinding swipeActions;

  @NonNull
  public final LinearLayout details;

  /**
   * Bound from item_header through SectionHeaderBinding.
   */
  @NonNull
  public final SectionHeaderBinding header;

  /**
   * Named footer, but it is bound from the price id through CardItemBinding.
   */
  @NonNull
  public final CardItemBinding footer;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ComposeView composeView;

  private SwipeRevealItemBinding(@NonNull final SwipeRevealLayout rootView,
      @NonNull final CheckableItemBinding swipeActions, @NonNull final LinearLayout details,
      @NonNull final SectionHeaderBinding header, @NonNull final CardItemBinding footer,
      @NonNull final ShapeableImageView image, @NonNull final ComposeView composeView) {
    this.rootView = rootView;
    this.swipeActions = swipeActions;
    this.details = details;
    this.header = header;
    this.footer = footer;
    this.image = image;
    this.composeView = composeView;
  }

  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeRevealItemBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent, final boolean attachToParent) {
    // The tree is inflated detached and added to the parent only if asked, so bind always receives
    // the inflated root.
    final View root = inflater.inflate(LayoutIds.swipe_reveal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeRevealItemBinding bind(@NonNull final View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // id is reassigned before each search, so after a break it names the view that was not found.
    missingId: {
      id = ResourceIds.swipe_actions;
      final View swipeActions = ViewFinder.findChildViewById(rootView, id);
      if (swipeActions == null) {
        break missingId;
      }
      final CheckableItemBinding swipeActionsBinding = CheckableItemBinding.bind(swipeActions);

      id = ResourceIds.item_content;
      final LinearLayout details = ViewFinder.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = ResourceIds.item_header;
      final View header = ViewFinder.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Built before price is searched, so a failure in SectionHeaderBinding surfaces ahead of the
      // later lookups.
      final SectionHeaderBinding headerBinding = SectionHeaderBinding.bind(header);

      id = ResourceIds.price;
      final View footer = ViewFinder.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      final CardItemBinding footerBinding = CardItemBinding.bind(footer);

      id = ResourceIds.item_image;
      final ShapeableImageView image = ViewFinder.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.item_compose;
      final ComposeView composeView = ViewFinder.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The root is cast only once all six children exist.
      return new SwipeRevealItemBinding((SwipeRevealLayout) rootView, swipeActionsBinding, details,
          headerBinding, footerBinding, image, composeView);
    }
    // Example: if item_image is missing, four lookups and three nested binds have completed and id
    // is ResourceIds.item_image.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
