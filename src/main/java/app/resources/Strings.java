/*
 * Holds twelve named int values as public, non-final static fields in an abstract class with no
 * methods, in ascending order.
 */
package app.resources;

public abstract class Strings {
    public static int id0x7f0d0002 = 2131558402;
    /**
     * From here the values step by one until a final jump of four.
     */
    public static int id0x7f0d0009 = 2131558409;
    public static int id0x7f0d000a = 2131558410;
    public static int id0x7f0d000b = 2131558411;
    public static int id0x7f0d000c = 2131558412;
    public static int id0x7f0d000d = 2131558413;
    public static int id0x7f0d000e = 2131558414;
    public static int id0x7f0d000f = 2131558415;
    public static int id0x7f0d0010 = 2131558416;
    public static int id0x7f0d0011 = 2131558417;
    public static int id0x7f0d0012 = 2131558418;
    public static int id0x7f0d0016 = 2131558422;
}
