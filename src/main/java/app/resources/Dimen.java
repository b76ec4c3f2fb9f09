/*
 * Holds thirteen named int values as public, non-final static fields in an abstract class with no
 * methods.
 */
package app.resources;

public abstract class Dimen {
    public static int id0x7f060016 = 2131099670;
    public static int id0x7f060017 = 2131099671;
    public static int id0x7f060029 = 2131099689;
    public static int id0x7f06002a = 2131099690;
    public static int id0x7f060036 = 2131099702;
    public static int id0x7f060037 = 2131099703;
    public static int id0x7f06003b = 2131099707;
    public static int id0x7f06003c = 2131099708;
    public static int id0x7f06003d = 2131099709;
    /**
     * Fields rise in value order; this one is 60 above the previous value, the largest gap in the
     * table.
     */
    public static int id0x7f060079 = 2131099769;
    public static int id0x7f06007a = 2131099770;
    public static int id0x7f06007c = 2131099772;
    public static int id0x7f06007d = 2131099773;
}
