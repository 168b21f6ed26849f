/*
 * Exposes a parsed subtitle node as a Subtitle. Event times are read once at construction, and cue
 * lookups go to the node with the style, region and style-id maps. A null style map becomes an
 * empty one.
 */
package subtitleparser;

import androidx.media3.common.util.Util;

import cue.Cue;

import subtitle.Subtitle;

import java.util.Collections;
import java.util.List;
import java.util.Map;

final class ParsedSubtitle implements Subtitle {

    private final SubtitleNode parser;

    private final Map<String, SubtitleStyle> styles;
    private final Map<String, SubtitleRegion> regions;
    private final Map<String, String> styleIds;
    private final long[] eventTimesUs;

    public ParsedSubtitle(
            final SubtitleNode parser,
            final Map<String, SubtitleStyle> styleMap,
            final Map<String, SubtitleRegion> regions,
            final Map<String, String> styleIds) {

        this.parser = parser;
        this.regions = regions;
        this.styleIds = styleIds;
        this.styles = styleMap != null ? Collections.unmodifiableMap(styleMap) : Collections.emptyMap();
        this.eventTimesUs = parser.getEventTimesUs();

    }

    @Override
    public int getNextEventTimeIndex(final long timeUs) {
        // Finds the first event time strictly greater than timeUs; past the last one the index
        // equals the length, which gives -1. For example, with times 0, 1000, 2000, timeUs 1000
        // gives 2 and 2000 gives -1.
        int index = Util.binarySearchCeil(eventTimesUs, timeUs, false, false);
        return index < eventTimesUs.length ? index : -1;
    }

    @Override
    public List<Cue> getCues(final long timeUs) {
        return parser.getCues(timeUs, styles, regions, styleIds);
    }

    @Override
    public long getEventTime(final int index) {
        return eventTimesUs[index];
    }

    @Override
    public int getEventTimeCount() {
        return eventTimesUs.length;
    }

}
