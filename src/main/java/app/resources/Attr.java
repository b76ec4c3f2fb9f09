/*
 * Holds thirty-six named int values as public static fields, reached by field name; the class has
 * no methods or logic.
 */
package app.resources;

/**
 * Abstract and without a declared constructor, so it cannot be instantiated directly; the fields
 * are reached through the class name.
 */
public abstract class Attr {
    /**
     * The fields are static but not final, so any code can reassign one at run time; for the same
     * reason they are not constants and cannot serve as switch case labels.
     */
    public static int id0x7f0300ae = 2130903214;
    public static int id0x7f0300c8 = 2130903240;
    public static int id0x7f0300d3 = 2130903251;
    public static int id0x7f0300d4 = 2130903252;
    public static int id0x7f0300d9 = 2130903257;
    public static int id0x7f0300da = 2130903258;
    public static int id0x7f0300e5 = 2130903269;
    public static int id0x7f0300ff = 2130903295;
    public static int id0x7f030115 = 2130903317;
    public static int id0x7f030116 = 2130903318;
    /**
     * Values restart lower here than in the block above, so field order does not follow numeric
     * order.
     */
    public static int id0x7f030002 = 2130903042;
    public static int id0x7f030003 = 2130903043;
    public static int id0x7f030005 = 2130903045;
    public static int id0x7f030009 = 2130903049;
    public static int id0x7f03000a = 2130903050;
    public static int id0x7f030018 = 2130903064;
    public static int id0x7f03001c = 2130903068;
    public static int id0x7f03001f = 2130903071;
    public static int id0x7f030020 = 2130903072;
    public static int id0x7f030025 = 2130903077;
    public static int id0x7f030026 = 2130903078;
    public static int id0x7f030027 = 2130903079;
    public static int id0x7f03002d = 2130903085;
    public static int id0x7f030043 = 2130903107;
    public static int id0x7f03004a = 2130903114;
    public static int id0x7f03004b = 2130903115;
    public static int id0x7f030051 = 2130903121;
    public static int id0x7f030053 = 2130903123;
    public static int id0x7f030054 = 2130903124;
    public static int id0x7f030055 = 2130903125;
    public static int id0x7f030056 = 2130903126;
    public static int id0x7f03005a = 2130903130;
    public static int id0x7f030069 = 2130903145;
    public static int id0x7f030079 = 2130903161;
    public static int id0x7f03007d = 2130903165;
    public static int id0x7f030098 = 2130903192;
}
