package images

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap

/** The image settings ImageModule builds from the Context: low-RAM devices decode in RGB_565. */
class ImageSettings(context: Context) {
    val bitmapConfig: Bitmap.Config =
        if ((context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isLowRamDevice) Bitmap.Config.RGB_565
        else Bitmap.Config.ARGB_8888
}
