package searchbar

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import composite.ListDecoration

/** Makes the empty space that ends a list under a search bar, [size] high. */
class ListDecorationFactory {
    fun create(context: Context, @DimenRes size: Int): ListDecoration {
        val height = context.resources.getDimensionPixelSize(size)
        return ListDecoration { parent: ViewGroup ->
            View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height) }
        }
    }
}
