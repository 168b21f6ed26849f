/*
 * Binds a layout whose one required child is a ComposeView. bind looks it up by id under the given
 * root and returns a holder exposing it, or throws a NullPointerException naming compose_host if
 * it is absent. The root is kept as a plain View, with no cast to a narrower type.
 */
package app.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import viewutil.ViewFinder;

public final class ComposeHostBinding {
  private final View rootView;

  public final ComposeView composeView;

  private ComposeHostBinding(View rootView, ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  public View getRoot() {
    return rootView;
  }

  public static ComposeHostBinding bind(View rootView) {
    // Any missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = app.res.ResourceIds.compose_host;
      ComposeView composeView = ViewFinder.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The (View) cast has no effect because rootView is already declared as a View.
      return new ComposeHostBinding((View) rootView, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
