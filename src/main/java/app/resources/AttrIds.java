/*
 * Holds arrays of integer attribute ids, plus static int fields that are positions within those
 * arrays. A field such as thirteenthAttrsIndex86 holds 86 and is used as thirteenthAttrs[86]. Each
 * field's value equals the number at the end of its name, and each non-empty array lists its ids
 * in ascending order. There are no methods, so callers index the arrays directly with these
 * fields. Inserting one id at position k moves every later entry up by one, so every index field
 * for that array with a value of k or more must also grow by one.
 */
package app.resources;

// Arrays of attribute resource ids; the int fields are positions of single attributes within those arrays
public abstract class AttrIds {
// FIELDS //
	public static int fifthAttrsIndex2               = 2;
	/**
	 * Position 1 of thirteenthAttrs, its second id. Position 0 has its own field further down, as
	 * thirteenthAttrsIndex0, because the fields are grouped neither by array nor by value.
	 */
	public static int thirteenthAttrsIndex1          = 1;
	/**
	 * twentySecondAttrs has 23 entries, and fields for every position from 0 through 22 are
	 * scattered through this list. A change to that array can therefore touch up to 23 fields.
	 */
	public static int twentySecondAttrsIndex4        = 4;
	public static int twentyEighthAttrsIndex2        = 2;
	public static int thirtyFourthAttrsIndex0        = 0;
	public static int fifthAttrsIndex3               = 3;
	/**
	 * thirteenthAttrs holds 127 ids: 7 on its first line, 9 on each of the next 13 lines and 3 on
	 * the last. Valid positions run from 0 to 126, and this one reads the 87th id.
	 */
	public static int thirteenthAttrsIndex86         = 86;
	public static int twentySecondAttrsIndex5        = 5;
	public static int twentyEighthAttrsIndex3        = 3;
	public static int thirtyFourthAttrsIndex1        = 1;
	public static int fifthAttrsIndex4               = 4;
	/**
	 * From 116 up to 126, thirteenthAttrs has a field for every position, ending at its final
	 * entry.
	 */
	public static int thirteenthAttrsIndex116        = 116;
	public static int twentySecondAttrsIndex6        = 6;
	public static int twentyEighthAttrsIndex4        = 4;
	public static int thirtyFourthAttrsIndex2        = 2;
	public static int fifthAttrsIndex5               = 5;
	public static int thirteenthAttrsIndex117        = 117;
	public static int twentySecondAttrsIndex7        = 7;
	public static int thirteenthAttrsIndex118        = 118;
	public static int twentySecondAttrsIndex8        = 8;
	public static int thirteenthAttrsIndex119        = 119;
	public static int twentySecondAttrsIndex9        = 9;
	/**
	 * thirtiethAttrs has 16 entries, 9 on its first line and 7 on its second. Its fields cover
	 * positions 0 to 2 and 10 to 15, and 15 is the last entry.
	 */
	public static int thirtiethAttrsIndex0           = 0;
	/**
	 * seventhAttrs has 8 entries and a field for every position from 0 through 7.
	 */
	public static int seventhAttrsIndex0             = 0;
	public static int thirteenthAttrsIndex120        = 120;
	public static int twentySecondAttrsIndex10       = 10;
	public static int thirtiethAttrsIndex1           = 1;
	public static int seventhAttrsIndex1             = 1;
	public static int thirteenthAttrsIndex121        = 121;
	public static int twentySecondAttrsIndex11       = 11;
	public static int thirtiethAttrsIndex2           = 2;
	public static int seventhAttrsIndex2             = 2;
	public static int thirteenthAttrsIndex122        = 122;
	public static int twentySecondAttrsIndex12       = 12;
	public static int thirtiethAttrsIndex10          = 10;
	public static int seventhAttrsIndex3             = 3;
	public static int thirteenthAttrsIndex123        = 123;
	public static int twentySecondAttrsIndex13       = 13;
	public static int thirtiethAttrsIndex11          = 11;
	public static int seventhAttrsIndex4             = 4;
	public static int thirteenthAttrsIndex124        = 124;
	public static int twentySecondAttrsIndex14       = 14;
	public static int thirtiethAttrsIndex12          = 12;
	public static int seventhAttrsIndex5             = 5;
	public static int thirteenthAttrsIndex125        = 125;
	public static int twentySecondAttrsIndex15       = 15;
	public static int thirtiethAttrsIndex13          = 13;
	public static int seventhAttrsIndex6             = 6;
	/**
	 * Last valid position of thirteenthAttrs. With 127 entries, 126 is the length minus one, so
	 * thirteenthAttrs[126] is the final id and any larger index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static int thirteenthAttrsIndex126        = 126;
	public static int twentySecondAttrsIndex16       = 16;
	public static int thirtiethAttrsIndex14          = 14;
	public static int seventhAttrsIndex7             = 7;
	public static int twentySecondAttrsIndex17       = 17;
	public static int thirtiethAttrsIndex15          = 15;
	/**
	 * fourteenthAttrs holds a single id, so 0 is its only valid position.
	 */
	public static int fourteenthAttrsIndex0          = 0;
	public static int twentySecondAttrsIndex18       = 18;
	public static int twentySecondAttrsIndex19       = 19;
	/**
	 * thirtyFirstAttrs has 30 entries (7, 9, 9 and 5 per line), so its positions run from 0 to 29.
	 * Fields exist for 0 and for every position from 2 through 29.
	 */
	public static int thirtyFirstAttrsIndex0         = 0;
	/**
	 * ninthAttrs has 4 entries, and its fields here cover positions 1 to 3.
	 */
	public static int ninthAttrsIndex1               = 1;
	public static int fifteenthAttrsIndex0           = 0;
	public static int twentySecondAttrsIndex20       = 20;
	public static int thirtyFirstAttrsIndex2         = 2;
	public static int ninthAttrsIndex2               = 2;
	public static int fifteenthAttrsIndex1           = 1;
	public static int twentySecondAttrsIndex21       = 21;
	public static int thirtyFirstAttrsIndex3         = 3;
	public static int ninthAttrsIndex3               = 3;
	public static int fifteenthAttrsIndex2           = 2;
	public static int twentySecondAttrsIndex22       = 22;
	public static int thirtyFirstAttrsIndex4         = 4;
	public static int fifteenthAttrsIndex3           = 3;
	public static int thirtyFirstAttrsIndex5         = 5;
	/**
	 * tenthAttrs, fifteenthAttrs and sixteenthAttrs each have 4 entries, and each has fields for
	 * all positions 0 to 3.
	 */
	public static int tenthAttrsIndex0               = 0;
	/**
	 * twentyThirdAttrs has 9 entries. Only positions 1, 5, 7 and 8 have fields, and 8 is its last
	 * entry.
	 */
	public static int twentyThirdAttrsIndex1         = 1;
	public static int thirtyFirstAttrsIndex6         = 6;
	public static int tenthAttrsIndex1               = 1;
	public static int sixteenthAttrsIndex0           = 0;
	public static int twentyThirdAttrsIndex5         = 5;
	public static int thirtyFirstAttrsIndex7         = 7;
	public static int tenthAttrsIndex2               = 2;
	public static int sixteenthAttrsIndex1           = 1;
	public static int twentyThirdAttrsIndex7         = 7;
	public static int thirtyFirstAttrsIndex8         = 8;
	public static int tenthAttrsIndex3               = 3;
	public static int sixteenthAttrsIndex2           = 2;
	public static int twentyThirdAttrsIndex8         = 8;
	public static int thirtyFirstAttrsIndex9         = 9;
	public static int sixteenthAttrsIndex3           = 3;
	public static int thirtyFirstAttrsIndex10        = 10;
	/**
	 * eleventhAttrs has 7 entries and fields for every position from 0 through 6.
	 */
	public static int eleventhAttrsIndex0            = 0;
	/**
	 * twentyFourthAttrs has 3 entries, with fields for positions 0 and 2 only.
	 */
	public static int twentyFourthAttrsIndex0        = 0;
	public static int thirtyFirstAttrsIndex11        = 11;
	public static int eleventhAttrsIndex1            = 1;
	public static int twentyFourthAttrsIndex2        = 2;
	public static int thirtyFirstAttrsIndex12        = 12;
	/**
	 * firstAttrs has 29 entries (7, 9, 9 and 4 per line), so its positions run from 0 to 28. Its
	 * fields skip several positions, for example 4 to 6, 8 and 11.
	 */
	public static int firstAttrsIndex0               = 0;
	public static int eleventhAttrsIndex2            = 2;
	/**
	 * eighteenthAttrs has 9 entries, 7 on its first line and 2 on its second, and a field for
	 * every position from 0 through 8.
	 */
	public static int eighteenthAttrsIndex0          = 0;
	public static int thirtyFirstAttrsIndex13        = 13;
	public static int firstAttrsIndex1               = 1;
	public static int eleventhAttrsIndex3            = 3;
	public static int eighteenthAttrsIndex1          = 1;
	public static int thirtyFirstAttrsIndex14        = 14;
	public static int firstAttrsIndex2               = 2;
	public static int eleventhAttrsIndex4            = 4;
	public static int eighteenthAttrsIndex2          = 2;
	public static int twentySixthAttrsIndex0         = 0;
	public static int thirtyFirstAttrsIndex15        = 15;
	public static int firstAttrsIndex3               = 3;
	public static int eleventhAttrsIndex5            = 5;
	public static int eighteenthAttrsIndex3          = 3;
	public static int twentySixthAttrsIndex1         = 1;
	public static int thirtyFirstAttrsIndex16        = 16;
	public static int firstAttrsIndex7               = 7;
	public static int eleventhAttrsIndex6            = 6;
	public static int eighteenthAttrsIndex4          = 4;
	public static int thirtyFirstAttrsIndex17        = 17;
	public static int firstAttrsIndex9               = 9;
	public static int eighteenthAttrsIndex5          = 5;
	/**
	 * twentySeventhAttrs has 17 entries, 8 on its first line and 9 on its second, with fields for
	 * all positions from 0 through 16.
	 */
	public static int twentySeventhAttrsIndex0       = 0;
	public static int thirtyFirstAttrsIndex18        = 18;
	public static int firstAttrsIndex10              = 10;
	/**
	 * twelfthAttrs has 22 entries, at positions 0 to 21. Its fields cover 1 through 15, then 18
	 * and 19.
	 */
	public static int twelfthAttrsIndex1             = 1;
	public static int eighteenthAttrsIndex6          = 6;
	public static int twentySeventhAttrsIndex1       = 1;
	public static int thirtyFirstAttrsIndex19        = 19;
	public static int firstAttrsIndex12              = 12;
	public static int twelfthAttrsIndex2             = 2;
	public static int eighteenthAttrsIndex7          = 7;
	public static int twentySeventhAttrsIndex2       = 2;
	public static int thirtyFirstAttrsIndex20        = 20;
	public static int firstAttrsIndex13              = 13;
	public static int twelfthAttrsIndex3             = 3;
	public static int eighteenthAttrsIndex8          = 8;
	public static int twentySeventhAttrsIndex3       = 3;
	public static int thirtyFirstAttrsIndex21        = 21;
	public static int firstAttrsIndex14              = 14;
	public static int twelfthAttrsIndex4             = 4;
	public static int twentySeventhAttrsIndex4       = 4;
	public static int thirtyFirstAttrsIndex22        = 22;
	public static int firstAttrsIndex15              = 15;
	public static int twelfthAttrsIndex5             = 5;
	public static int twentySeventhAttrsIndex5       = 5;
	public static int thirtyFirstAttrsIndex23        = 23;
	public static int firstAttrsIndex17              = 17;
	public static int twelfthAttrsIndex6             = 6;
	/**
	 * twentiethAttrs has 2 entries and a field for each.
	 */
	public static int twentiethAttrsIndex0           = 0;
	public static int twentySeventhAttrsIndex6       = 6;
	public static int thirtyFirstAttrsIndex24        = 24;
	public static int firstAttrsIndex20              = 20;
	public static int twelfthAttrsIndex7             = 7;
	public static int twentiethAttrsIndex1           = 1;
	public static int twentySeventhAttrsIndex7       = 7;
	public static int thirtyFirstAttrsIndex25        = 25;
	public static int firstAttrsIndex22              = 22;
	public static int twelfthAttrsIndex8             = 8;
	public static int twentySeventhAttrsIndex8       = 8;
	public static int thirtyFirstAttrsIndex26        = 26;
	public static int firstAttrsIndex25              = 25;
	public static int twelfthAttrsIndex9             = 9;
	/**
	 * twentyFirstAttrs has 6 entries and fields for all positions from 0 to 5.
	 */
	public static int twentyFirstAttrsIndex0         = 0;
	public static int twentySeventhAttrsIndex9       = 9;
	public static int thirtyFirstAttrsIndex27        = 27;
	public static int firstAttrsIndex26              = 26;
	public static int twelfthAttrsIndex10            = 10;
	public static int twentyFirstAttrsIndex1         = 1;
	public static int twentySeventhAttrsIndex10      = 10;
	public static int thirtyFirstAttrsIndex28        = 28;
	public static int firstAttrsIndex27              = 27;
	public static int twelfthAttrsIndex11            = 11;
	public static int twentyFirstAttrsIndex2         = 2;
	public static int twentySeventhAttrsIndex11      = 11;
	public static int thirtyFirstAttrsIndex29        = 29;
	/**
	 * Last valid position of the 29-entry firstAttrs. firstAttrs[28] is its final id.
	 */
	public static int firstAttrsIndex28              = 28;
	public static int twelfthAttrsIndex12            = 12;
	public static int twentyFirstAttrsIndex3         = 3;
	public static int twentySeventhAttrsIndex12      = 12;
	public static int twelfthAttrsIndex13            = 13;
	public static int twentyFirstAttrsIndex4         = 4;
	public static int twentySeventhAttrsIndex13      = 13;
	/**
	 * thirtySecondAttrs has 5 entries, and only its first position (0) and last position (4) have
	 * fields.
	 */
	public static int thirtySecondAttrsIndex0        = 0;
	/**
	 * secondAttrs holds one id, so 0 is its only valid position.
	 */
	public static int secondAttrsIndex0              = 0;
	public static int twelfthAttrsIndex14            = 14;
	public static int twentyFirstAttrsIndex5         = 5;
	public static int twentySeventhAttrsIndex14      = 14;
	public static int thirtySecondAttrsIndex4        = 4;
	public static int twelfthAttrsIndex15            = 15;
	public static int twentySeventhAttrsIndex15      = 15;
	/**
	 * thirdAttrs also holds a single id, so this is its only valid position.
	 */
	public static int thirdAttrsIndex0               = 0;
	public static int twelfthAttrsIndex18            = 18;
	public static int twentySecondAttrsIndex0        = 0;
	public static int twentySeventhAttrsIndex16      = 16;
	/**
	 * thirtyThirdAttrs and thirtyFourthAttrs each have 3 entries, and each has fields for
	 * positions 0 to 2.
	 */
	public static int thirtyThirdAttrsIndex0         = 0;
	public static int twelfthAttrsIndex19            = 19;
	public static int twentySecondAttrsIndex1        = 1;
	public static int thirtyThirdAttrsIndex1         = 1;
	public static int twentySecondAttrsIndex2        = 2;
	/**
	 * twentyEighthAttrs has 5 entries and fields for all positions from 0 to 4.
	 */
	public static int twentyEighthAttrsIndex0        = 0;
	public static int thirtyThirdAttrsIndex2         = 2;
	/**
	 * fifthAttrs has 6 entries. Its fields cover 0 and 2 through 5, which leaves position 1
	 * without a field.
	 */
	public static int fifthAttrsIndex0               = 0;
	public static int thirteenthAttrsIndex0          = 0;
	public static int twentySecondAttrsIndex3        = 3;
	public static int twentyEighthAttrsIndex1        = 1;

// ARRAYS //
	public static int[] firstAttrs = { 2130903091, 2130903092, 2130903093, 2130903133, 2130903134, 2130903135, 2130903136,
	2130903137, 2130903138, 2130903141, 2130903146, 2130903147, 2130903166, 2130903184, 2130903185, 2130903186,
	2130903187, 2130903188, 2130903193, 2130903196, 2130903223, 2130903231, 2130903243, 2130903246, 2130903247,
	2130903276, 2130903279, 2130903307, 2130903316 };
	/**
	 * The same id also opens nineteenthAttrs. One id can therefore sit in several arrays at
	 * different positions, so a position must always be read against its own array.
	 */
	public static int[] secondAttrs = { 16842931 };
	public static int[] thirdAttrs = { 16843071 };
	/**
	 * Has length 0, so no index into it is valid.
	 */
	public static int[] fourthAttrs = {};
	/**
	 * Its first two ids match the first two of firstAttrs, but the later ids sit at different
	 * positions. An index field for one array cannot stand in for another array's field.
	 */
	public static int[] fifthAttrs = { 2130903091, 2130903092, 2130903117, 2130903184, 2130903279, 2130903316 };
	public static int[] sixthAttrs = { 2130903168, 2130903194 };
	public static int[] seventhAttrs = { 16842994, 2130903105, 2130903106, 2130903212, 2130903213, 2130903228, 2130903265,
	2130903266 };
	public static int[] eighthAttrs = {};
	public static int[] ninthAttrs = { 16843033, 2130903271, 2130903305, 2130903306 };
	public static int[] tenthAttrs = { 16843074, 2130903302, 2130903303, 2130903304 };
	/**
	 * Starts with the same id as twelfthAttrs. Both keep ascending order, so within each array a
	 * smaller id always sits at a lower position.
	 */
	public static int[] eleventhAttrs = { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
	public static int[] twelfthAttrs = { 16842804, 2130903086, 2130903087, 2130903088, 2130903089, 2130903090, 2130903151,
	2130903152, 2130903153, 2130903154, 2130903156, 2130903157, 2130903158, 2130903159, 2130903167, 2130903169,
	2130903171, 2130903180, 2130903199, 2130903207, 2130903285, 2130903296 };
	/**
	 * With 127 entries this is the longest array here. The index fields reference only positions
	 * 0, 1, 86 and 116 through 126.
	 */
	public static int[] thirteenthAttrs = { 16842839, 16842926, 2130903040, 2130903041, 2130903042, 2130903043, 2130903044,
	2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903054,
	2130903055, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063,
	2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072,
	2130903075, 2130903076, 2130903077, 2130903078, 2130903079, 2130903085, 2130903097, 2130903098, 2130903099,
	2130903100, 2130903101, 2130903102, 2130903107, 2130903108, 2130903114, 2130903115, 2130903121, 2130903122,
	2130903123, 2130903124, 2130903125, 2130903126, 2130903127, 2130903128, 2130903129, 2130903130, 2130903139,
	2130903143, 2130903144, 2130903145, 2130903148, 2130903150, 2130903161, 2130903162, 2130903163, 2130903164,
	2130903165, 2130903186, 2130903192, 2130903208, 2130903209, 2130903210, 2130903211, 2130903214, 2130903215,
	2130903216, 2130903217, 2130903218, 2130903219, 2130903220, 2130903221, 2130903222, 2130903239, 2130903240,
	2130903241, 2130903242, 2130903244, 2130903251, 2130903252, 2130903253, 2130903254, 2130903257, 2130903258,
	2130903259, 2130903260, 2130903268, 2130903269, 2130903283, 2130903286, 2130903287, 2130903288, 2130903289,
	2130903290, 2130903291, 2130903292, 2130903293, 2130903294, 2130903295, 2130903317, 2130903318, 2130903319,
	2130903320, 2130903326, 2130903328, 2130903329, 2130903330, 2130903331, 2130903332, 2130903333, 2130903334,
	2130903335, 2130903336, 2130903337 };
	public static int[] fourteenthAttrs = { 2130903080 };
	public static int[] fifteenthAttrs = { 16843016, 2130903111, 2130903112, 2130903113 };
	public static int[] sixteenthAttrs = { 16843015, 2130903103, 2130903109, 2130903110 };
	public static int[] seventeenthAttrs = { 2130903083, 2130903084, 2130903096, 2130903120, 2130903155, 2130903182, 2130903267,
	2130903298 };
	public static int[] eighteenthAttrs = { 16842927, 16842948, 16843046, 16843047, 16843048, 2130903147, 2130903149, 2130903226,
	2130903263 };
	public static int[] nineteenthAttrs = { 16842931, 16842996, 16842997, 16843137 };
	public static int[] twentiethAttrs = { 16843436, 16843437 };
	public static int[] twentyFirstAttrs = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
	/**
	 * Has 23 entries, and the fields twentySecondAttrsIndex0 through twentySecondAttrsIndex22 name
	 * every position. Adding or removing an entry means renumbering fields up to index 22.
	 */
	public static int[] twentySecondAttrs = { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
	16843235, 16843236, 16843237, 16843375, 2130903053, 2130903073, 2130903074, 2130903082, 2130903132,
	2130903189, 2130903190, 2130903233, 2130903262, 2130903321 };
	public static int[] twentyThirdAttrs = { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903245,
	2130903274 };
	public static int[] twentyFourthAttrs = { 16843126, 16843465, 2130903234 };
	public static int[] twentyFifthAttrs = { 2130903272 };
	public static int[] twentySixthAttrs = { 2130903235, 2130903238 };
	public static int[] twentySeventhAttrs = { 16842970, 16843039, 16843296, 16843364, 2130903116, 2130903131, 2130903142, 2130903183,
	2130903191, 2130903200, 2130903248, 2130903249, 2130903255, 2130903256, 2130903275, 2130903280, 2130903327 };
	public static int[] twentyEighthAttrs = { 16842930, 16843126, 16843131, 16843362, 2130903243 };
	public static int[] twentyNinthAttrs = { 16843044, 16843045, 16843074, 2130903264, 2130903270, 2130903281, 2130903282, 2130903284,
	2130903299, 2130903300, 2130903301, 2130903322, 2130903323, 2130903324 };
	public static int[] thirtiethAttrs = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
	16843108, 16843692, 16844165, 2130903171, 2130903180, 2130903285, 2130903296 };
	/**
	 * Shares a run of six consecutive ids with firstAttrs. The run sits at positions 5 to 10 here
	 * but at 3 to 8 in firstAttrs.
	 */
	public static int[] thirtyFirstAttrs = { 16842927, 16843072, 2130903104, 2130903118, 2130903119, 2130903133, 2130903134,
	2130903135, 2130903136, 2130903137, 2130903138, 2130903223, 2130903224, 2130903225, 2130903227, 2130903229,
	2130903230, 2130903243, 2130903276, 2130903277, 2130903278, 2130903307, 2130903308, 2130903309, 2130903310,
	2130903311, 2130903312, 2130903313, 2130903314, 2130903315 };
	/**
	 * Has 5 entries, indexed here only at its ends.
	 */
	public static int[] thirtySecondAttrs = { 16842752, 16842970, 2130903236, 2130903237, 2130903297 };
	public static int[] thirtyThirdAttrs = { 16842964, 2130903094, 2130903095 };
	/**
	 * Has 3 entries, and all three positions are named by thirtyFourthAttrsIndex0 through
	 * thirtyFourthAttrsIndex2.
	 */
	public static int[] thirtyFourthAttrs = { 16842960, 16842994, 16842995 };
}
