/*
 * Binds the form layout. inflate builds the tree under a required parent and hands its root to
 * bind. bind looks up eleven child views in a fixed order and wraps them, together with the root,
 * in one immutable holder. The extra_info child is further bound through ExtraInfoBinding, so its
 * inner views are bound as part of the same call. A missing view ends the lookups at once and the
 * labelled block's exit throws a NullPointerException naming that resource, so no partial binding
 * is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.res.LayoutIds;
import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class FormBinding2 {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the private root; the root view itself serves as the content
   * layout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ImageView image;

  /**
   * Named toolbar, but it is bound from the extra_info child through ExtraInfoBinding.
   */
  @NonNull
  public final ExtraInfoBinding toolbar;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextInputLayout inputLayout;

  private FormBinding2(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout contentLayout, @NonNull final ConstraintLayout bodyLayout,
      @NonNull final TextView title, @NonNull final MaterialButton button,
      @NonNull final ConstraintLayout footerLayout, @NonNull final ComposeView composeView,
      @NonNull final ImageView image, @NonNull final ExtraInfoBinding toolbar,
      @NonNull final MaterialButton secondaryButton, @NonNull final TextView subtitle,
      @NonNull final TextInputEditText input, @NonNull final TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.bodyLayout = bodyLayout;
    this.title = title;
    this.button = button;
    this.footerLayout = footerLayout;
    this.composeView = composeView;
    this.image = image;
    this.toolbar = toolbar;
    this.secondaryButton = secondaryButton;
    this.subtitle = subtitle;
    this.input = input;
    this.inputLayout = inputLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBinding2 inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent, final boolean attachToParent) {
    // With attachToRoot false the returned View is the inflated root, which is what bind expects;
    // the parent only shapes its layout params.
    final View root = inflater.inflate(LayoutIds.form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormBinding2 bind(@NonNull final View rootView) {
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // rather than with the missing-view error.
    final ConstraintLayout contentLayout = (ConstraintLayout) rootView;

    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = ResourceIds.body_layout;
      final ConstraintLayout bodyLayout = ViewFinder.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = ResourceIds.form_title;
      final TextView title = ViewFinder.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.primary_button;
      final MaterialButton button = ViewFinder.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ResourceIds.footer_layout;
      final ConstraintLayout footerLayout = ViewFinder.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ResourceIds.content_view;
      final ComposeView composeView = ViewFinder.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = ResourceIds.image;
      final ImageView image = ViewFinder.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.extra_info;
      final View toolbar = ViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The child itself must exist before this point; ExtraInfoBinding.bind then binds the views
      // inside it.
      final ExtraInfoBinding toolbarBinding = ExtraInfoBinding.bind(toolbar);

      id = ResourceIds.secondary_button;
      final MaterialButton secondaryButton = ViewFinder.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ResourceIds.form_subtitle;
      final TextView subtitle = ViewFinder.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ResourceIds.input;
      final TextInputEditText input = ViewFinder.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = ResourceIds.input_layout;
      final TextInputLayout inputLayout = ViewFinder.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // contentLayout fills both the root slot and the contentLayout slot. Reaching this line
      // means all eleven lookups succeeded.
      return new FormBinding2(contentLayout, contentLayout, bodyLayout, title, button, footerLayout,
          composeView, image, toolbarBinding, secondaryButton, subtitle, input, inputLayout);
    }
    // This is reached only through a break, and id still holds the resource that was not found.
    // For example, if form_title is missing, id equals ResourceIds.form_title and the later
    // lookups never run.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
