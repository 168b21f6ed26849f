/*
 * Holds three R.id view ids in mutable static ints.
 */
package ids;

public final class ResourceIds {

    public static int primaryButtonId = R.id.button_primary;
    public static int secondaryButtonId = R.id.button_secondary;
    public static int footerId = R.id.footer;

}
