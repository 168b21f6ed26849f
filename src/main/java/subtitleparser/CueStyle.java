/*
 * Turns a style string into three ints. Tokens are lower-cased, split on whitespace and
 * intersected with fixed keyword sets, and unknown tokens are ignored. Position is chosen first;
 * then a background keyword, if present, overrides shape and fill, otherwise each falls back to a
 * default. When several keywords of one set appear, the order of the constant set decides which
 * wins.
 */
package subtitleparser;

import android.text.TextUtils;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;
import com.google.common.collect.Sets;

import java.util.Set;
import java.util.regex.Pattern;

import textutil.TextCase;

/**
 * Parses a whitespace-separated style value into a shape, a fill and a position.
 */
final class CueStyle {

    private static final Pattern WHITESPACE = Pattern.compile("\\s+");
    private static final ImmutableSet<String> BACKGROUND_VALUES = ImmutableSet.of("auto", "none");
    private static final ImmutableSet<String> SHAPE_VALUES = ImmutableSet.of("dot", "sesame", "circle");
    private static final ImmutableSet<String> FILL_VALUES = ImmutableSet.of("filled", "open");
    private static final ImmutableSet<String> POSITION_VALUES = ImmutableSet.of("after", "before", "outside");

    /**
     * 1 circle, 2 dot, 3 sesame. With auto or none present it holds -1 or 0 instead, and it is
     * also -1 when no shape or fill keyword appears.
     */
    public final int shape;

    /**
     * 1 filled, 2 open, 0 when a background keyword is present or neither fill nor shape appears.
     */
    public final int fill;

    /**
     * 1 before, 2 after, -2 outside.
     */
    public final int position;

    private CueStyle(final int shape, final int fill, final int position) {
        this.shape = shape;
        this.fill = fill;
        this.position = position;
    }

    /**
     * Null, empty or whitespace-only input returns null, and repeated tokens collapse in the set.
     */
    public static CueStyle parse(final String styleBlock) {

        if (styleBlock == null) return null;

        final String lowerTrimmedBlock = TextCase.toLowerCase(styleBlock.trim());
        if (lowerTrimmedBlock.isEmpty()) return null;

        final String[] values = TextUtils.split(lowerTrimmedBlock, WHITESPACE);
        final ImmutableSet<String> valueList = ImmutableSet.copyOf(values);
        return parseValues(valueList);

    }

    private static CueStyle parseValues(final ImmutableSet<String> values) {

        /*
        position can be "before", "after" or "outside", default is "outside"
         */
        final Set<String> positionValues = Sets.intersection(POSITION_VALUES, values);
        // The intersection iterates in POSITION_VALUES order, so "after" beats "before", which
        // beats "outside"; with none present the default is "outside".
        final String positionString = Iterables.getFirst(positionValues, "outside");

        final int position;
        switch (positionString) {
            case "before": {
                position = 1;
                break;
            }
            case "outside": {
                position = -2;
                break;
            }
            case "after": {
                position = 2;
                break;
            }
            default: {
                position = 1;
            }
        }

        /*
        auto and none take precedence over fill and shape.
         */
        final Set<String> backgroundValues = Sets.intersection(BACKGROUND_VALUES, values);
        // With both auto and none present, BACKGROUND_VALUES order makes auto win.
        if (backgroundValues.isEmpty()) {

            /*
            shape can be "dot", "sesame" or "circle"
             */
            final Set<String> shapeValues = Sets.intersection(SHAPE_VALUES, values);

            /*
            fill can be "filled" or "open"
             */
            final Set<String> fillValues = Sets.intersection(FILL_VALUES, values);

            // For example, "before" alone gives shape -1, fill 0, position 1.
            if (fillValues.isEmpty() && shapeValues.isEmpty()) return (
                    new CueStyle(-1, 0, position));

            // With both fill keywords present, "filled" wins by set order.
            final String fillString = Iterables.getFirst(fillValues, "filled");

            final int fill;
            switch (fillString) {
                case "filled": {
                    fill = 1;
                    break;
                }
                case "open": {
                    fill = 2;
                    break;
                }
                default: {
                    fill = 1;
                }
            }

            // Ties go by the order dot, sesame, circle. For example, "open sesame" gives 3, 2, -2,
            // and "dot" alone gives 2, 1, -2.
            final String shapeString = Iterables.getFirst(shapeValues, "circle");

            final int shape;
            switch (shapeString) {
                case "dot": {
                    shape = 2;
                    break;
                }
                case "sesame": {
                    shape = 3;
                    break;
                }
                case "circle": {
                    shape = 1;
                    break;
                }
                default: {
                    shape = 1;
                }
            }

            return (new CueStyle(shape, fill, position));

        }

        final String background =
                backgroundValues.iterator().next();

        final int backgroundValue;
        switch (background) {
            case "auto": {
                backgroundValue = -1;
                break;
            }
            case "none": {
                backgroundValue = 0;
                break;
            }
            default: {
                backgroundValue = -1;
            }
        }

        // For example, "none after dot" gives shape 0, fill 0, position 2, and dot is ignored.
        return (new CueStyle(backgroundValue, 0, position));

    }

}
