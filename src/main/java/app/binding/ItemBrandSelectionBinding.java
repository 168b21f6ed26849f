/*
 * Inflates and binds one brand row under a LinearLayout root: a logo image, a title text and a
 * compose view for the favourite control. inflate creates the row, optionally adds it to the
 * parent, and passes it to bind. bind resolves the three children in order and throws a
 * NullPointerException naming the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import app.res.R;
import viewutil.ViewFinder;

/** Binds the item_brand_selection layout: a shop's logo, name and favourite switch. */
public final class ItemBrandSelectionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageShopLogo;

  @NonNull
  public final TextView textShopTitle;

  @NonNull
  public final ComposeView favouriteComposeView;

  private ItemBrandSelectionBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageShopLogo,
      @NonNull TextView textShopTitle, @NonNull ComposeView favouriteComposeView) {
    this.rootView = rootView;
    this.imageShopLogo = imageShopLogo;
    this.textShopTitle = textShopTitle;
    this.favouriteComposeView = favouriteComposeView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrandSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the row's layout parameters match it; attaching is done by hand
    // below and, when requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.item_brand_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrandSelectionBinding bind(@NonNull View rootView) {
    // Set before each lookup; a break leaves it on the failed id, so a missing
    // favourite_compose_view yields a message ending in that view's resource name.
    int id;
    missingId: {
      id = R.id.image_shop_logo;
      ImageView imageShopLogo = ViewFinder.findChildViewById(rootView, id);
      if (imageShopLogo == null) {
        break missingId;
      }
      id = R.id.text_shop_title;
      TextView textShopTitle = ViewFinder.findChildViewById(rootView, id);
      if (textShopTitle == null) {
        break missingId;
      }
      id = R.id.favourite_compose_view;
      ComposeView favouriteComposeView = ViewFinder.findChildViewById(rootView, id);
      if (favouriteComposeView == null) {
        break missingId;
      }
      // All three lookups succeeded here; the root must be a LinearLayout for the cast.
      return new ItemBrandSelectionBinding((LinearLayout) rootView, imageShopLogo, textShopTitle,
          favouriteComposeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
