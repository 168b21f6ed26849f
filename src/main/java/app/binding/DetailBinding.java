/*
 * Gives typed access to the views of the detail layout. inflate loads the layout and hands its
 * root to bind, which checks the required children in a fixed order. bind wraps the three list
 * sections and the info section in their own binding classes, and throws a NullPointerException
 * naming the first id it cannot find. The root also serves as the content field, so content and
 * getRoot return the same ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import viewutil.ViewFinder;

import com.google.android.material.button.MaterialButton;

public final class DetailBinding {
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind passes the root itself here rather than a child looked up by
   * id.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ListWithHeaderBinding firstSection;

  @NonNull
  public final ListWithHeaderBinding secondSection;

  @NonNull
  public final TextView descriptionText;

  /**
   * Filled from the view with the compose_bottom id, the same id name the main activity binding
   * uses for its lower ComposeView.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView imageView;

  /**
   * Filled by wrapping the view with the summary_section id in ExtraInfoBinding.
   */
  @NonNull
  public final ExtraInfoBinding infoSection;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ListWithHeaderBinding footerSection;

  private DetailBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
      @NonNull ConstraintLayout header, @NonNull TextView titleText,
      @NonNull ListWithHeaderBinding firstSection, @NonNull ListWithHeaderBinding secondSection,
      @NonNull TextView descriptionText, @NonNull ComposeView composeView,
      @NonNull NestedScrollView scrollView, @NonNull ImageView imageView,
      @NonNull ExtraInfoBinding infoSection, @NonNull MaterialButton actionButton,
      @NonNull ListWithHeaderBinding footerSection) {
    this.rootView = rootView;
    this.content = content;
    this.header = header;
    this.titleText = titleText;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.descriptionText = descriptionText;
    this.composeView = composeView;
    this.scrollView = scrollView;
    this.imageView = imageView;
    this.infoSection = infoSection;
    this.actionButton = actionButton;
    this.footerSection = footerSection;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view the layout root while
    // still giving it the parent's layout params; attachToParent true requires a non-null parent.
    View root = inflater.inflate(app.res.LayoutIds.detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing-view check can run.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = app.res.ResourceIds.header;
      ConstraintLayout header = ViewFinder.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = app.res.ResourceIds.detail_title;
      TextView titleText = ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = app.res.ResourceIds.first_section;
      View firstSection = ViewFinder.findChildViewById(rootView, id);
      if (firstSection == null) {
        break missingId;
      }
      // firstSection, secondSection and footerSection all use ListWithHeaderBinding, each bound to
      // a different included view.
      ListWithHeaderBinding binding_firstSection = ListWithHeaderBinding.bind(firstSection);

      id = app.res.ResourceIds.second_section;
      View secondSection = ViewFinder.findChildViewById(rootView, id);
      if (secondSection == null) {
        break missingId;
      }
      ListWithHeaderBinding binding_secondSection = ListWithHeaderBinding.bind(secondSection);

      id = app.res.ResourceIds.description;
      TextView descriptionText = ViewFinder.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // This view is found under the compose_bottom id but stored in the composeView field.
      id = app.res.ResourceIds.compose_bottom;
      ComposeView composeView = ViewFinder.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = app.res.ResourceIds.scroll_view;
      NestedScrollView scrollView = ViewFinder.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = app.res.ResourceIds.detail_image;
      ImageView imageView = ViewFinder.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = app.res.ResourceIds.summary_section;
      View infoSection = ViewFinder.findChildViewById(rootView, id);
      if (infoSection == null) {
        break missingId;
      }
      ExtraInfoBinding binding_infoSection = ExtraInfoBinding.bind(infoSection);

      id = app.res.ResourceIds.detail_action;
      MaterialButton actionButton = ViewFinder.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = app.res.ResourceIds.footer_section;
      View footerSection = ViewFinder.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }
      ListWithHeaderBinding binding_footerSection = ListWithHeaderBinding.bind(footerSection);

      // rootView2 is passed as content, so the constructor receives the root twice, once as
      // rootView and once as content.
      return new DetailBinding((ConstraintLayout) rootView, rootView2, header, titleText,
          binding_firstSection, binding_secondSection, descriptionText, composeView, scrollView,
          imageView, binding_infoSection, actionButton, binding_footerSection);
    }
    // Only the first missing id in lookup order is reported; with both header and detail_action
    // absent, for example, the message names header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
