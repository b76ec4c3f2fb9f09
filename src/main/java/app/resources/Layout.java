/*
 * Holds twenty named int values as public, non-final static fields in an abstract class with no
 * methods, listed in ascending value order.
 */
package app.resources;

public abstract class Layout {
    public static int id0x7f0b0000 = 2131427328;
    public static int id0x7f0b0002 = 2131427330;
    public static int id0x7f0b0003 = 2131427331;
    public static int id0x7f0b0005 = 2131427333;
    public static int id0x7f0b000b = 2131427339;
    public static int id0x7f0b000c = 2131427340;
    public static int id0x7f0b000d = 2131427341;
    public static int id0x7f0b000e = 2131427342;
    public static int id0x7f0b000f = 2131427343;
    public static int id0x7f0b0010 = 2131427344;
    public static int id0x7f0b0011 = 2131427345;
    public static int id0x7f0b0012 = 2131427346;
    public static int id0x7f0b0013 = 2131427347;
    public static int id0x7f0b0015 = 2131427349;
    public static int id0x7f0b0016 = 2131427350;
    public static int id0x7f0b0017 = 2131427351;
    public static int id0x7f0b0018 = 2131427352;
    public static int id0x7f0b0019 = 2131427353;
    public static int id0x7f0b001b = 2131427355;
    /**
     * The last field breaks the pattern: it is 49 above the previous value, while every earlier
     * step is between one and six.
     */
    public static int id0x7f0b004c = 2131427404;
}
