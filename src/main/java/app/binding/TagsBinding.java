/*
 * Binds a tag panel made of a label, an action button, a detail text and a FlexboxLayout that
 * holds the tags. inflate loads the layout against an optional parent and passes the root to bind.
 * bind requires tags_label, tags_action, tags_detail and tags_layout in that order and throws a
 * NullPointerException naming the first one absent. The root is cast to LinearLayout only after
 * all four are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import viewutil.ViewFinder;

import com.google.android.flexbox.FlexboxLayout;

public final class TagsBinding {
  private final LinearLayout rootView;

  public final TextView label;

  public final Button actionButton;

  public final TextView detailText;

  /**
   * bind only locates this container and adds no tag views, so it holds just the children the
   * layout itself declares.
   */
  public final FlexboxLayout tagsLayout;

  private TagsBinding(LinearLayout rootView, TextView label, Button actionButton,
      TextView detailText, FlexboxLayout tagsLayout) {
    this.rootView = rootView;
    this.label = label;
    this.actionButton = actionButton;
    this.detailText = detailText;
    this.tagsLayout = tagsLayout;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static TagsBinding bind(View rootView) {
    // Any missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = app.res.ResourceIds.tags_label;
      TextView label = ViewFinder.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = app.res.ResourceIds.tags_action;
      // Declared as Button, so any Button subclass under tags_action, such as a MaterialButton,
      // fits the field.
      Button actionButton = ViewFinder.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = app.res.ResourceIds.tags_detail;
      TextView detailText = ViewFinder.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = app.res.ResourceIds.tags_layout;
      FlexboxLayout tagsLayout = ViewFinder.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new TagsBinding((LinearLayout) rootView, label, actionButton, detailText, tagsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching returns the panel root with the parent's layout
    // params; attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(app.res.LayoutIds.tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
