/*
 * Holds typed references to the views of the main activity layout, so callers can reach them
 * without repeated lookups. An inflate overload loads the layout and passes its root to bind. bind
 * looks up each required child by resource id, wraps the two included sections in their own
 * binding classes, and builds the immutable holder. bind stops at the first child it cannot find
 * and throws a NullPointerException naming that id, so any instance bind returns has every field
 * set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import viewutil.ViewFinder;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityMainBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout and exposed only through getRoot; it is a
   * different view from the content field, which is a child found by id.
   */
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ComposeView composeTop;

  @NonNull
  public final ComposeView composeBottom;

  /**
   * Holds the nested binding for the detail_section view rather than the view itself, so the
   * section's inner children are reached through it.
   */
  @NonNull
  public final SearchBarBinding detailSection;

  @NonNull
  public final ExtraInfoBinding summarySection;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout coordinator,
      @NonNull ComposeView composeTop, @NonNull ComposeView composeBottom,
      @NonNull SearchBarBinding detailSection, @NonNull ExtraInfoBinding summarySection,
      @NonNull RecyclerView list, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.composeTop = composeTop;
    this.composeBottom = composeBottom;
    this.detailSection = detailSection;
    this.summarySection = summarySection;
    this.list = list;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the layout's own root instead of the parent,
    // while a non-null parent still supplies layout params; attaching is done separately below,
    // and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(app.res.LayoutIds.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its resource name.
    int id;
    // id always holds the last id tried, so after a break it names the first view not found;
    // lookups run in field order, so with both app_bar and list absent only app_bar is reported.
    missingId: {
      id = app.res.ResourceIds.content;
      ConstraintLayout content = ViewFinder.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = app.res.ResourceIds.app_bar;
      AppBarLayout appBar = ViewFinder.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = app.res.ResourceIds.coordinator;
      CoordinatorLayout coordinator = ViewFinder.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = app.res.ResourceIds.compose_top;
      ComposeView composeTop = ViewFinder.findChildViewById(rootView, id);
      if (composeTop == null) {
        break missingId;
      }

      id = app.res.ResourceIds.compose_bottom;
      ComposeView composeBottom = ViewFinder.findChildViewById(rootView, id);
      if (composeBottom == null) {
        break missingId;
      }

      id = app.res.ResourceIds.detail_section;
      View detailSection = ViewFinder.findChildViewById(rootView, id);
      if (detailSection == null) {
        break missingId;
      }
      // The found view is handed to the section's own binding class, and that binding, not the raw
      // view, becomes the detailSection field.
      SearchBarBinding binding_detailSection = SearchBarBinding.bind(detailSection);

      id = app.res.ResourceIds.summary_section;
      View summarySection = ViewFinder.findChildViewById(rootView, id);
      if (summarySection == null) {
        break missingId;
      }
      ExtraInfoBinding binding_summarySection = ExtraInfoBinding.bind(summarySection);

      id = app.res.ResourceIds.list;
      RecyclerView list = ViewFinder.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = app.res.ResourceIds.toolbar;
      Toolbar toolbar = ViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast then throws ClassCastException if the
      // bound root is not a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, content, appBar, coordinator,
          composeTop, composeBottom, binding_detailSection, binding_summarySection, list, toolbar);
    }
    // getResourceName gives the full package:type/entry form of the failing id, which becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
