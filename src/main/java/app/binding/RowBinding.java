/*
 * Binds a single row whose root is a LinearLayout, exposing its label, value text and icon. bind
 * looks up row_label, row_value and row_icon in that order and returns a holder, or throws a
 * NullPointerException naming the first id not found. The root is cast to LinearLayout only after
 * all three lookups succeed, and with no inflate method here the row view must already exist.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import viewutil.ViewFinder;

public final class RowBinding {
  private final LinearLayout rootView;

  public final TextView label;

  public final AppCompatTextView valueText;

  public final ImageView iconView;

  private RowBinding(LinearLayout rootView, TextView label, AppCompatTextView valueText,
      ImageView iconView) {
    this.rootView = rootView;
    this.label = label;
    this.valueText = valueText;
    this.iconView = iconView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static RowBinding bind(View rootView) {
    // Any missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = app.res.ResourceIds.row_label;
      TextView label = ViewFinder.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = app.res.ResourceIds.row_value;
      AppCompatTextView valueText = ViewFinder.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = app.res.ResourceIds.row_icon;
      ImageView iconView = ViewFinder.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // Reached only when label, value and icon were all found; the cast then throws
      // ClassCastException if the row root is not a LinearLayout.
      return new RowBinding((LinearLayout) rootView, label, valueText, iconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
