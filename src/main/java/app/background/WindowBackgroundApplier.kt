/*
 * Applies an ImageWithDrawable as a screen background. The window gets its drawable at once.
 * Unless skipImageLoad is set, the image view is prepared, and its imageUri is then passed with
 * that view into a further call chain.
 */
package app.background

import N4.f_2
import N4.i_2
import android.content.Context
import android.view.Window
import android.widget.ImageView
import app.view.prepareForImageLoad
import image.drawable.ImageWithDrawable
import u4.C_2

class WindowBackgroundApplier(
    private val background: ImageWithDrawable,
) : BackgroundApplier {

    override fun applyBackground(context: Context, window: Window, backgroundImageView: ImageView, skipImageLoad: Boolean) {
        window.setBackgroundDrawable(background.drawable)

        // With skipImageLoad true, only the window drawable is set and the image view is left
        // untouched.
        if (!skipImageLoad) {
            backgroundImageView.prepareForImageLoad()
            C_2.a(backgroundImageView.context)
                .c(i_2.q(f_2.a_2(backgroundImageView.context).c(background.imageUri), backgroundImageView).a())
        }
    }
}
