/*
 * Holds four named int values as public, non-final static fields; there are no methods.
 */
package app.resources;

public abstract class Style {
    public static int id0x7f0e0004 = 2131623940;
    public static int id0x7f0e00fc = 2131624188;
    public static int id0x7f0e0108 = 2131624200;
    public static int id0x7f0e0109 = 2131624201;
}
