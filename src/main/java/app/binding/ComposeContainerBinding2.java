/*
 * Wraps the compose container layout. inflate creates the tree under a required parent and passes
 * its root to bind. bind finds the ComposeView child and throws a NullPointerException naming the
 * resource if it is absent. The resulting holder keeps the LinearLayoutCompat root and the
 * ComposeView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;

import app.res.LayoutIds;
import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class ComposeContainerBinding2 {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ComposeView composeView;

  private ComposeContainerBinding2(@NonNull final LinearLayoutCompat rootView,
      @NonNull final ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeContainerBinding2 inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent, final boolean attachToParent) {
    // The parent is used only for layout params, and attaching happens below, so bind always gets
    // the inflated root rather than the parent.
    final View root = inflater.inflate(LayoutIds.compose_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeContainerBinding2 bind(@NonNull final View rootView) {
    final int id = ResourceIds.compose_view;
    final ComposeView composeView = ViewFinder.findChildViewById(rootView, id);
    if (composeView == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout root to be a LinearLayoutCompat.
    return new ComposeContainerBinding2((LinearLayoutCompat) rootView, composeView);
  }
}
