/*
 * Holds forty-two named int values as public, non-final static fields in an abstract class with no
 * methods, reached by field name.
 */
package app.resources;

/**
 * Cannot be instantiated directly; because the fields are not final, a write from anywhere changes
 * the value that every later reader sees.
 */
public abstract class Id {
    /**
     * The first sixteen fields hold the highest values, from 2131230921 up to 2131230968, and sit
     * ahead of the lower block below.
     */
    public static int id0x7f0800c9 = 2131230921;
    public static int id0x7f0800ca = 2131230922;
    public static int id0x7f0800cb = 2131230923;
    public static int id0x7f0800cc = 2131230924;
    public static int id0x7f0800cd = 2131230925;
    public static int id0x7f0800d0 = 2131230928;
    public static int id0x7f0800d4 = 2131230932;
    public static int id0x7f0800d6 = 2131230934;
    public static int id0x7f0800dc = 2131230940;
    public static int id0x7f0800dd = 2131230941;
    public static int id0x7f0800ee = 2131230958;
    public static int id0x7f0800ef = 2131230959;
    public static int id0x7f0800f4 = 2131230964;
    public static int id0x7f0800f5 = 2131230965;
    public static int id0x7f0800f6 = 2131230966;
    public static int id0x7f0800f8 = 2131230968;
    /**
     * Values restart at 2131230760 and climb to 2131230920 at the last field, exactly one below
     * the first field above, so moving the top block to the end would give one ascending run.
     */
    public static int id0x7f080028 = 2131230760;
    public static int id0x7f080029 = 2131230761;
    public static int id0x7f08002a = 2131230762;
    public static int id0x7f08002d = 2131230765;
    public static int id0x7f08002e = 2131230766;
    public static int id0x7f080030 = 2131230768;
    public static int id0x7f080034 = 2131230772;
    public static int id0x7f080047 = 2131230791;
    public static int id0x7f080048 = 2131230792;
    public static int id0x7f080050 = 2131230800;
    public static int id0x7f080063 = 2131230819;
    public static int id0x7f080078 = 2131230840;
    public static int id0x7f080079 = 2131230841;
    public static int id0x7f08007a = 2131230842;
    public static int id0x7f08007b = 2131230843;
    public static int id0x7f08007c = 2131230844;
    public static int id0x7f080080 = 2131230848;
    public static int id0x7f08008b = 2131230859;
    public static int id0x7f0800a7 = 2131230887;
    public static int id0x7f0800b2 = 2131230898;
    public static int id0x7f0800c1 = 2131230913;
    public static int id0x7f0800c2 = 2131230914;
    public static int id0x7f0800c3 = 2131230915;
    public static int id0x7f0800c6 = 2131230918;
    public static int id0x7f0800c7 = 2131230919;
    public static int id0x7f0800c8 = 2131230920;
}
