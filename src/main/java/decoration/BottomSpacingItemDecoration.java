/*
 * Gives every RecyclerView item, the last included, the same bottom gap in pixels.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BottomSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int bottomSpace;

    public BottomSpacingItemDecoration(int bottomSpace) {
        this.bottomSpace = bottomSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom inset is set; left, top and right keep the values RecyclerView passed
        // in.
        outRect.bottom = bottomSpace;
    }
}
