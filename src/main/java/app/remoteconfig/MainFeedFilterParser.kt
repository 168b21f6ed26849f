/*
 * Maps a filter name to MainFeedFilter; unmatched names give WITH_LEAFLETS.
 */
package app.remoteconfig

class MainFeedFilterParser {
    fun parse(value: String): MainFeedFilter = MainFeedFilter.fromFilterName(value) ?: MainFeedFilter.WITH_LEAFLETS
}
