/*
 * Holds eleven consecutive packed resource ids in type byte 0x0F, entries 0x00 through 0x0A
 * (2131689472 to 2131689482), each named by its own hex value after an "id" prefix.
 */
package app.res;

// Store int resource IDs instead of constant variables.
public final class ResourceIds0F {
    
    public static int id7f0f0000 = 2131689472;
    public static int id7f0f0001 = 2131689473;
    public static int id7f0f0002 = 2131689474;
    public static int id7f0f0003 = 2131689475;
    public static int id7f0f0004 = 2131689476;
    public static int id7f0f0005 = 2131689477;
    public static int id7f0f0006 = 2131689478;
    public static int id7f0f0007 = 2131689479;
    public static int id7f0f0008 = 2131689480;
    public static int id7f0f0009 = 2131689481;
    public static int id7f0f000a = 2131689482;
}
