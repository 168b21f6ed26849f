/*
 * Holds typed references to each required view of the screen layout, from the Compose header
 * through the stats counts, an actions section and the footer to the status text. inflate loads
 * the screen layout and calls bind. bind looks up twenty-five children by id in declaration order,
 * wraps the actions section in its own binding, and casts the root to LinearLayout only once all
 * of them are found. The first absent id stops binding with a NullPointerException naming it, so a
 * holder returned by bind never has a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import viewutil.ViewFinder;

import com.google.android.material.button.MaterialButton;

public final class ScreenBinding {
  /**
   * Not looked up by id: it is the view handed to bind, cast to LinearLayout after every child
   * lookup has succeeded.
   */
  private final LinearLayout rootView;

  public final ComposeView composeHeader;

  public final LinearLayout container;

  public final ImageView avatar;

  public final TextView nameText;

  public final TextView emailText;

  public final MaterialButton followButton;

  public final TextView bioText;

  /**
   * divider and separator are declared as plain View, so a view of any type under those ids fits
   * the field.
   */
  public final View divider;

  public final RecyclerView recyclerList;

  public final ConstraintLayout statsLayout;

  public final TextView postsCount;

  public final TextView followersCount;

  public final TextView followingCount;

  /**
   * Holds the nested binding for the actions_section view rather than the view itself.
   */
  public final ActionsSectionBinding actionsSection;

  public final TextView locationText;

  /**
   * bind only locates this container and puts nothing into it.
   */
  public final FrameLayout frameContainer;

  public final View separator;

  public final TextView linkText;

  public final TextView joinedText;

  public final TextView extraText;

  public final ConstraintLayout footerLayout;

  public final TextView footerText;

  public final ComposeView composeFooter;

  public final TextView noteText;

  public final TextView statusText;

  /**
   * The argument order must match the return statement in bind exactly; many adjacent parameters
   * share the TextView type, so a swap would still compile but would mix up fields.
   */
  private ScreenBinding(LinearLayout rootView, ComposeView composeHeader, LinearLayout container,
      ImageView avatar, TextView nameText, TextView emailText, MaterialButton followButton,
      TextView bioText, View divider, RecyclerView recyclerList, ConstraintLayout statsLayout,
      TextView postsCount, TextView followersCount, TextView followingCount,
      ActionsSectionBinding actionsSection, TextView locationText, FrameLayout frameContainer,
      View separator, TextView linkText, TextView joinedText, TextView extraText,
      ConstraintLayout footerLayout, TextView footerText, ComposeView composeFooter,
      TextView noteText, TextView statusText) {
    this.rootView = rootView;
    this.composeHeader = composeHeader;
    this.container = container;
    this.avatar = avatar;
    this.nameText = nameText;
    this.emailText = emailText;
    this.followButton = followButton;
    this.bioText = bioText;
    this.divider = divider;
    this.recyclerList = recyclerList;
    this.statsLayout = statsLayout;
    this.postsCount = postsCount;
    this.followersCount = followersCount;
    this.followingCount = followingCount;
    this.actionsSection = actionsSection;
    this.locationText = locationText;
    this.frameContainer = frameContainer;
    this.separator = separator;
    this.linkText = linkText;
    this.joinedText = joinedText;
    this.extraText = extraText;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.composeFooter = composeFooter;
    this.noteText = noteText;
    this.statusText = statusText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ScreenBinding bind(View rootView) {
    // Any missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = app.res.ResourceIds.compose_header;
      // Lookups run in field declaration order, so a layout lacking both avatar and status, for
      // example, reports avatar.
      ComposeView composeHeader = ViewFinder.findChildViewById(rootView, id);
      if (composeHeader == null) {
        break missingId;
      }

      id = app.res.ResourceIds.container;
      LinearLayout container = ViewFinder.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = app.res.ResourceIds.avatar;
      ImageView avatar = ViewFinder.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The id constants here (name, email, bio) differ from the field names, so renaming an id in
      // the layout means updating these constants, not the fields.
      id = app.res.ResourceIds.name;
      TextView nameText = ViewFinder.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = app.res.ResourceIds.email;
      TextView emailText = ViewFinder.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = app.res.ResourceIds.follow_button;
      MaterialButton followButton = ViewFinder.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = app.res.ResourceIds.bio;
      TextView bioText = ViewFinder.findChildViewById(rootView, id);
      if (bioText == null) {
        break missingId;
      }

      id = app.res.ResourceIds.divider;
      View divider = ViewFinder.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = app.res.ResourceIds.recycler_list;
      RecyclerView recyclerList = ViewFinder.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = app.res.ResourceIds.stats;
      ConstraintLayout statsLayout = ViewFinder.findChildViewById(rootView, id);
      if (statsLayout == null) {
        break missingId;
      }

      // The posts, followers and following counts are separate TextViews; bind sets no text on
      // them.
      id = app.res.ResourceIds.posts_count;
      TextView postsCount = ViewFinder.findChildViewById(rootView, id);
      if (postsCount == null) {
        break missingId;
      }

      id = app.res.ResourceIds.followers_count;
      TextView followersCount = ViewFinder.findChildViewById(rootView, id);
      if (followersCount == null) {
        break missingId;
      }

      id = app.res.ResourceIds.following_count;
      TextView followingCount = ViewFinder.findChildViewById(rootView, id);
      if (followingCount == null) {
        break missingId;
      }

      id = app.res.ResourceIds.actions_section;
      View actionsSection = ViewFinder.findChildViewById(rootView, id);
      if (actionsSection == null) {
        break missingId;
      }
      // The found view is wrapped in ActionsSectionBinding, and that binding is what the
      // actionsSection field holds.
      ActionsSectionBinding binding_actionsSection = ActionsSectionBinding.bind(actionsSection);

      id = app.res.ResourceIds.location;
      TextView locationText = ViewFinder.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = app.res.ResourceIds.frame_container;
      FrameLayout frameContainer = ViewFinder.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = app.res.ResourceIds.separator;
      View separator = ViewFinder.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = app.res.ResourceIds.link;
      TextView linkText = ViewFinder.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = app.res.ResourceIds.joined;
      TextView joinedText = ViewFinder.findChildViewById(rootView, id);
      if (joinedText == null) {
        break missingId;
      }

      id = app.res.ResourceIds.extra;
      TextView extraText = ViewFinder.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = app.res.ResourceIds.footer_layout;
      ConstraintLayout footerLayout = ViewFinder.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = app.res.ResourceIds.footer_text;
      TextView footerText = ViewFinder.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = app.res.ResourceIds.compose_footer;
      ComposeView composeFooter = ViewFinder.findChildViewById(rootView, id);
      if (composeFooter == null) {
        break missingId;
      }

      id = app.res.ResourceIds.note;
      TextView noteText = ViewFinder.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = app.res.ResourceIds.status;
      TextView statusText = ViewFinder.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups succeed; the cast then throws
      // ClassCastException if the root is not a LinearLayout.
      return new ScreenBinding((LinearLayout) rootView, composeHeader, container, avatar, nameText,
          emailText, followButton, bioText, divider, recyclerList, statsLayout, postsCount,
          followersCount, followingCount, binding_actionsSection, locationText, frameContainer,
          separator, linkText, joinedText, extraText, footerLayout, footerText, composeFooter,
          noteText, statusText);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach false keeps the returned view the screen root while a given parent still supplies
    // layout params; attachToParent true requires a non-null parent.
    View root = inflater.inflate(app.res.LayoutIds.screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
