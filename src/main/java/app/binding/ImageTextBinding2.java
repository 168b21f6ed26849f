/*
 * Binds an already inflated view that has an item_icon ImageView and an item_text TextView, looked
 * up in that order. It throws a NullPointerException naming the first missing id. The root may be
 * any View, since it is never cast.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class ImageTextBinding2 {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    private ImageTextBinding2(@NonNull final View rootView, @NonNull final ImageView imageView,
            @NonNull final TextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    @NonNull
    public static ImageTextBinding2 bind(@NonNull final View rootView) {
        final int imageView = ResourceIds.item_icon;
        final ImageView imageViewfirst = (ImageView) ViewFinder.findChildViewById(rootView, imageView);
        if (imageViewfirst == null) {
            final String missingId = rootView.getResources().getResourceName(imageView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final int textView = ResourceIds.item_text;
        final TextView textViewfirst = (TextView) ViewFinder.findChildViewById(rootView, textView);
        if (textViewfirst == null) {
            final String missingId = rootView.getResources().getResourceName(textView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ImageTextBinding2(rootView, imageViewfirst, textViewfirst);
    }
}
