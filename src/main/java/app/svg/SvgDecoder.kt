/*
 * Parses an SVG document from an okio source and wraps it in SvgImageAdapter.
 */
package app.svg

import okio.BufferedSource
import com.caverock.androidsvg.SVG

object SvgDecoder {
    fun decode(source: BufferedSource): SvgRenderer = SvgImageAdapter(SVG.getFromInputStream(source.inputStream()))
}
