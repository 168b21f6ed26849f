/*
 * Looks up four child views of an already inflated view by resource id and holds them as typed
 * fields. bind is the only way to build an instance because the constructor is private. It checks
 * each id in turn and throws on the first one it cannot find, so every view field of a returned
 * binding is non-null. There is no inflate method, so the caller inflates the layout and passes
 * its root in.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class AvatarBinding {
    /**
     * Holds the same view that was passed to bind. It is never cast, so the root may be any View
     * subclass.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ShapeableImageView avatarView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView subtitleView;

    private AvatarBinding(@NonNull final View rootView, @NonNull final ImageView imageView,
            @NonNull final ShapeableImageView avatarView, @NonNull final TextView nameView,
            @NonNull final TextView subtitleView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public static AvatarBinding bind(@NonNull final View rootView) {
        final int imageView = ResourceIds.avatar_badge;
        final ImageView imageViewfirst = (ImageView) ViewFinder.findChildViewById(rootView, imageView);
        if (imageViewfirst == null) {
            // getResourceName turns the numeric id into its package:type/entry name, so the
            // message names the layout id. It throws Resources.NotFoundException if the id is
            // unknown to these resources.
            final String missingId = rootView.getResources().getResourceName(imageView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final int avatarView = ResourceIds.avatar_image;
        final ShapeableImageView avatarViewfirst = (ShapeableImageView) ViewFinder.findChildViewById(rootView, avatarView);
        if (avatarViewfirst == null) {
            final String missingId = rootView.getResources().getResourceName(avatarView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final int nameView = ResourceIds.avatar_name;
        final TextView nameViewfirst = (TextView) ViewFinder.findChildViewById(rootView, nameView);
        if (nameViewfirst == null) {
            final String missingId = rootView.getResources().getResourceName(nameView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final int subtitleView = ResourceIds.avatar_subtitle;
        final TextView subtitleViewfirst = (TextView) ViewFinder.findChildViewById(rootView, subtitleView);
        if (subtitleViewfirst == null) {
            final String missingId = rootView.getResources().getResourceName(subtitleView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new AvatarBinding(rootView, imageViewfirst, avatarViewfirst, nameViewfirst, subtitleViewfirst);
    }
}
