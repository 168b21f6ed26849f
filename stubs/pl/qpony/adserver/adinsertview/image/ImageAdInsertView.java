// Stand-in for the ad server SDK's image ad insert view (pl.qpony.adserver, not served on Maven Central): the
// image an ad insert is shown in. No ad server answers here, so it shows nothing until an image is set.
package pl.qpony.adserver.adinsertview.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageAdInsertView extends ImageView {
    public ImageAdInsertView(Context context) {
        super(context);
    }

    public ImageAdInsertView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageAdInsertView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
