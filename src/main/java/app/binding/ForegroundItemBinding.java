/*
 * Holds the icon, title, subtitle and time views of a list item whose root is a
 * ForegroundRelativeLayout. inflate loads the item layout and passes the root to bind. bind looks
 * up the four children in that order and throws a NullPointerException naming the first one it
 * cannot find. No state is kept between calls, so each bind builds a fresh holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import viewutil.ViewFinder;

import com.commit451.foregroundviews.ForegroundRelativeLayout;

public final class ForegroundItemBinding {
  private final ForegroundRelativeLayout rootView;

  public final ImageView icon;

  public final TextView title;

  public final TextView subtitle;

  public final TextView time;

  private ForegroundItemBinding(ForegroundRelativeLayout rootView, ImageView icon, TextView title,
      TextView subtitle, TextView time) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.time = time;
  }

  public ForegroundRelativeLayout getRoot() {
    return rootView;
  }

  public static ForegroundItemBinding bind(View rootView) {
    // Any missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = app.res.ResourceIds.item_icon;
      ImageView icon = ViewFinder.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = app.res.ResourceIds.item_title;
      TextView title = ViewFinder.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = app.res.ResourceIds.item_subtitle;
      TextView subtitle = ViewFinder.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = app.res.ResourceIds.item_time;
      TextView time = ViewFinder.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast happens only after all four lookups succeed, so a missing child is reported
      // before a wrong root type is detected.
      return new ForegroundItemBinding((ForegroundRelativeLayout) rootView, icon, title, subtitle,
          time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ForegroundItemBinding inflate(LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the item the parent's layout params while
    // returning the item root itself; attaching goes through addView and requires a non-null
    // parent.
    View root = inflater.inflate(app.res.LayoutIds.foreground_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
