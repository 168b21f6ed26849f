/*
 * Implements SvgRenderer over a parsed AndroidSVG document and forwards the view box and size
 * queries to it. The only state it keeps is the object that load builds from the source text,
 * which createRenderer passes, or null, into each new SvgRenderSession. For that object to reach a
 * session, load has to be called before createRenderer.
 */
package app.svg

import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.e_2
import imagedrawing.SvgPicture
import imagerequest.SvgSource
import svgrendering.SvgRenderSession
import svgrendering.SvgStringReader

internal class SvgImageAdapter(private val svg: SVG) : SvgRenderer {
    private var stylesheet: e_2? = null

    override fun setTitle(title: String) {
        svg.t(title)
    }

    override fun load(source: SvgSource) {
        val css = SvgStringReader.read(source)
        // A null read leaves any stylesheet from an earlier load in place.
        if (css != null) {
            val newState = e_2()
            newState.a(css)
            this.stylesheet = newState
        }
    }

    override fun setDescription(description: String) {
        svg.r(description)
    }

    override fun setViewBox(values: FloatArray) {
        // values is left, top, right, bottom and is turned into an origin and a size; e.g. [10,
        // 20, 110, 70] gives a 100 by 50 box at (10, 20). An array with fewer than four entries
        // throws.
        svg.setDocumentViewBox(
            values[0],
            values[1],
            values[2] - values[0],
            values[3] - values[1],
        )
    }

    /**
     * Returns left, top, right, bottom, the same order setViewBox takes, or null when svg.g() is
     * null.
     */
    override fun getBounds(): FloatArray? =
        svg.g()?.let { bounds ->
            floatArrayOf(bounds.left, bounds.top, bounds.right, bounds.bottom)
        }

    override fun createRenderer(
        width: Int,
        height: Int,
    ): SvgPicture = SvgRenderSession(svg, stylesheet, width, height)

    override fun getWidth(): Float = svg.h()

    override fun getHeight(): Float = svg.f()
}
