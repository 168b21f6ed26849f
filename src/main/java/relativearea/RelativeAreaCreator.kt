package relativearea

import com.brarato.brarato.data.database.model.Rectangle

/**
 * A square area around a pressed point of a page, in fractions of the page's width and height.
 * aspectRatio is the page's width over its height, so the area's height fraction is scaled by it.
 */
class RelativeAreaCreator {
    fun create(x: Float, y: Float, aspectRatio: Float): Rectangle {
        val halfHeight = HALF_WIDTH * aspectRatio
        return Rectangle(x - HALF_WIDTH, y - halfHeight, x + HALF_WIDTH, y + halfHeight)
    }

    private companion object {
        // Half the area's side as a fraction of the page width (not given by the tree: a choice).
        const val HALF_WIDTH = 0.05f
    }
}
