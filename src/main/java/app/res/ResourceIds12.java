/*
 * Holds eight packed resource ids in type byte 0x12, named by hex value; entries jump from 0x0003
 * to 0x01EB (491), 2131886571.
 */
package app.res;

// Store int resource IDs instead of constant variables.
public final class ResourceIds12 {
    
    public static int id7f120000 = 2131886080;
    public static int id7f120003 = 2131886083;
    public static int id7f1201eb = 2131886571;
    public static int id7f1201ec = 2131886572;
    public static int id7f1201ed = 2131886573;
    public static int id7f1201ee = 2131886574;
    public static int id7f1201ef = 2131886575;
    public static int id7f1201f0 = 2131886576;
}
