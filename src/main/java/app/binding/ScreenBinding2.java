/*
 * Binds the main screen layout. inflate creates the tree and optionally attaches it. bind walks
 * twelve child ids in a fixed order, wrapping nine of the children in their own nested bindings
 * and keeping the list, the search field and the content layout as plain views, then assembles one
 * immutable holder. The first id that finds no view ends the labelled block, and the shared exit
 * throws a NullPointerException naming that resource. Each nested bind runs as soon as its child
 * is found, so any exception it raises comes before the later ids are searched.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class ScreenBinding2 {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the header child through InteractionConditionEvaluator.bind, like the other
   * binding-typed fields.
   */
  @NonNull
  public final InteractionConditionEvaluator header;

  @NonNull
  public final DetailsBinding details;

  /**
   * Comes from the content_view id and is wrapped as an ErrorViewBinding.
   */
  @NonNull
  public final ErrorViewBinding category;

  @NonNull
  public final ImageOverlayBinding image;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextTwoImageBinding footer;

  @NonNull
  public final ExtraInfoBinding toolbar;

  @NonNull
  public final EditText searchInput;

  /**
   * Unlike FormBinding2, this content layout is a separate child looked up by content_layout, not
   * the root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ButtonBarBinding buttonBar;

  @NonNull
  public final DividerBinding divider;

  @NonNull
  public final FabBinding fab;

  private ScreenBinding2(@NonNull final ConstraintLayout rootView,
      @NonNull final InteractionConditionEvaluator header, @NonNull final DetailsBinding details,
      @NonNull final ErrorViewBinding category, @NonNull final ImageOverlayBinding image,
      @NonNull final RecyclerView list, @NonNull final TextTwoImageBinding footer,
      @NonNull final ExtraInfoBinding toolbar, @NonNull final EditText searchInput,
      @NonNull final ConstraintLayout contentLayout, @NonNull final ButtonBarBinding buttonBar,
      @NonNull final DividerBinding divider, @NonNull final FabBinding fab) {
    this.rootView = rootView;
    this.header = header;
    this.details = details;
    this.category = category;
    this.image = image;
    this.list = list;
    this.footer = footer;
    this.toolbar = toolbar;
    this.searchInput = searchInput;
    this.contentLayout = contentLayout;
    this.buttonBar = buttonBar;
    this.divider = divider;
    this.fab = fab;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenBinding2 inflate(@NonNull final LayoutInflater inflater) {
    // With a null parent and false, the tree stays detached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenBinding2 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(LayoutIds.screen, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenBinding2 bind(@NonNull final View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // Twelve ids are tried, and wherever the walk stops, id keeps the last one assigned.
    missingId: {
      id = ResourceIds.header;
      final View header = ViewFinder.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested binding is built immediately, before the next lookup, so its own errors surface
      // in this order.
      final InteractionConditionEvaluator headerBinding = InteractionConditionEvaluator.bind(header);

      id = ResourceIds.details_section;
      final View details = ViewFinder.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }
      final DetailsBinding detailsBinding = DetailsBinding.bind(details);

      id = ResourceIds.content_view;
      final View category = ViewFinder.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }
      final ErrorViewBinding categoryBinding = ErrorViewBinding.bind(category);

      id = ResourceIds.image_overlay;
      final View image = ViewFinder.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      final ImageOverlayBinding imageBinding = ImageOverlayBinding.bind(image);

      id = ResourceIds.list;
      // The RecyclerView is kept as a plain view; no nested binding or adapter setup happens here.
      final RecyclerView list = ViewFinder.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ResourceIds.footer;
      final View footer = ViewFinder.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      final TextTwoImageBinding footerBinding = TextTwoImageBinding.bind(footer);

      id = ResourceIds.toolbar;
      final View toolbar = ViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      final ExtraInfoBinding toolbarBinding = ExtraInfoBinding.bind(toolbar);

      id = ResourceIds.search_field;
      final EditText searchInput = ViewFinder.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = ResourceIds.content_layout;
      final ConstraintLayout contentLayout = ViewFinder.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.button_bar;
      final View buttonBar = ViewFinder.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }
      final ButtonBarBinding buttonBarBinding = ButtonBarBinding.bind(buttonBar);

      id = ResourceIds.divider_layout;
      final View divider = ViewFinder.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      final DividerBinding dividerBinding = DividerBinding.bind(divider);

      id = ResourceIds.fab;
      final View fab = ViewFinder.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }
      final FabBinding fabBinding = FabBinding.bind(fab);

      // The root cast runs only after every child is found; a root that is not a ConstraintLayout
      // then throws ClassCastException.
      return new ScreenBinding2((ConstraintLayout) rootView, headerBinding, detailsBinding,
          categoryBinding, imageBinding, list, footerBinding, toolbarBinding, searchInput,
          contentLayout, buttonBarBinding, dividerBinding, fabBinding);
    }
    // Example: if search_field is missing, the seven earlier lookups have succeeded, id equals
    // ResourceIds.search_field, and the message names that resource.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
