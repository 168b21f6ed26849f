/*
 * Renderer abstraction that SvgDecoder returns and SvgImageAdapter implements; createRenderer
 * takes a width and height and produces an SvgPicture.
 */
package app.svg

import imagedrawing.SvgPicture
import imagerequest.SvgSource

interface SvgRenderer {
    fun load(source: SvgSource)

    fun setTitle(title: String)

    fun setDescription(description: String)

    fun setViewBox(values: FloatArray)

    fun getBounds(): FloatArray?

    fun createRenderer(
        width: Int,
        height: Int,
    ): SvgPicture

    fun getWidth(): Float

    fun getHeight(): Float
}
