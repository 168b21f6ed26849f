/*
 * Factory that returns a new default SvgOptions.Settings on every create call.
 */
package app.svg

import svgoptions.SvgOptionsFactory
import svgrendering.SvgOptions

class DefaultSvgOptionsProvider : SvgOptionsFactory {
    override fun create(): SvgOptions.Settings = SvgOptions.Settings()
}
