/*
 * Binds the swipe-reveal list item layout. bind searches six ids in order, wrapping
 * list_swipe_actions in CheckableItemBinding and price in CardItemBinding, and keeping a
 * ConstraintLayout, a LinearLayout and two ComposeViews as plain views. Unlike the card and item
 * bindings, item_content here is typed as a ConstraintLayout and the swipe actions come from
 * list_swipe_actions. inflate requires a parent and hands the inflated root to bind, and the first
 * missing id throws a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import app.res.LayoutIds;
import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class SwipeRevealListItemBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final CheckableItemBinding swipeActions;

  /**
   * Comes from item_content, which this binding types as a ConstraintLayout rather than a
   * LinearLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CardItemBinding price;

  /**
   * This LinearLayout comes from the separate details id.
   */
  @NonNull
  public final LinearLayout details;

  @NonNull
  public final ComposeView promoView;

  /**
   * Named badgeView but looked up by item_compose; promoView uses promo_view.
   */
  @NonNull
  public final ComposeView badgeView;

  private SwipeRevealListItemBinding(@NonNull final SwipeRevealLayout rootView,
      @NonNull final CheckableItemBinding swipeActions,
      @NonNull final ConstraintLayout container, @NonNull final CardItemBinding price,
      @NonNull final LinearLayout details, @NonNull final ComposeView promoView,
      @NonNull final ComposeView badgeView) {
    this.rootView = rootView;
    this.swipeActions = swipeActions;
    this.container = container;
    this.price = price;
    this.details = details;
    this.promoView = promoView;
    this.badgeView = badgeView;
  }

  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeRevealListItemBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent, final boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView below when asked.
    final View root = inflater.inflate(LayoutIds.swipe_reveal_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeRevealListItemBinding bind(@NonNull final View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // Each id is assigned before its search, so a break leaves id on the view that failed.
    missingId: {
      id = ResourceIds.list_swipe_actions;
      final View swipeActions = ViewFinder.findChildViewById(rootView, id);
      if (swipeActions == null) {
        break missingId;
      }
      final CheckableItemBinding swipeActionsBinding = CheckableItemBinding.bind(swipeActions);

      id = ResourceIds.item_content;
      final ConstraintLayout container = ViewFinder.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.price;
      final View price = ViewFinder.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }
      final CardItemBinding priceBinding = CardItemBinding.bind(price);

      id = ResourceIds.details;
      final LinearLayout details = ViewFinder.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = ResourceIds.promo_view;
      final ComposeView promoView = ViewFinder.findChildViewById(rootView, id);
      if (promoView == null) {
        break missingId;
      }

      id = ResourceIds.item_compose;
      final ComposeView badgeView = ViewFinder.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      // The root cast happens only after all six lookups pass.
      return new SwipeRevealListItemBinding((SwipeRevealLayout) rootView, swipeActionsBinding,
          container, priceBinding, details, promoView, badgeView);
    }
    // Example: if promo_view is missing, four lookups have succeeded and id is
    // ResourceIds.promo_view.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
