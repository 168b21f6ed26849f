/*
 * Binds a list panel made of a close button, a title and an icon, a RecyclerView for the entries,
 * and an empty-state container with its text. inflate loads the layout against an optional parent
 * and passes the root to bind. bind casts the root to LinearLayout, looks up the six children in
 * order, and returns a holder whose content field is the root itself. A missing child ends binding
 * with a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import viewutil.ViewFinder;

public final class ListItemBinding {
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconView;

  /**
   * itemList and emptyState are both bound unconditionally, and bind sets no visibility, so
   * choosing which one shows is left to the caller.
   */
  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final TextView emptyText;

  private ListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull ImageButton closeButton, @NonNull TextView titleText, @NonNull ImageView iconView,
      @NonNull RecyclerView itemList, @NonNull LinearLayout emptyState,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.content = content;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.iconView = iconView;
    this.itemList = itemList;
    this.emptyState = emptyState;
    this.emptyText = emptyText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root, not the parent, while still applying
    // the parent's layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(app.res.LayoutIds.list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // The cast comes before every lookup, so a non-LinearLayout root throws ClassCastException
      // rather than a missing-view error.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = app.res.ResourceIds.close_button;
      ImageButton closeButton = ViewFinder.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = app.res.ResourceIds.list_title;
      TextView titleText = ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = app.res.ResourceIds.list_icon;
      ImageView iconView = ViewFinder.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = app.res.ResourceIds.item_list;
      RecyclerView itemList = ViewFinder.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = app.res.ResourceIds.empty_state;
      LinearLayout emptyState = ViewFinder.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = app.res.ResourceIds.empty_text;
      TextView emptyText = ViewFinder.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // rootView2 fills content, so content and getRoot() refer to the same view.
      return new ListItemBinding((LinearLayout) rootView, rootView2, closeButton, titleText,
          iconView, itemList, emptyState, emptyText);
    }
    // If list_title and empty_text are both absent, only list_title is named, because close_button
    // and then list_title are checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
