/*
 * Groups integer ids into arrays ATTRS_1 to ATTRS_36, each paired with int constants
 * ATTRS_n_INDEX_k whose value k is a position in the array with the same n, so
 * ATTRS_n[ATTRS_n_INDEX_k] is the id at that position. Every array lists its entries in strictly
 * ascending order. Where an array has entries below 17000000, they come before all of its larger
 * ones. The index constants are compile-time constants, so Java copies their values into the code
 * that uses them, and changing one here takes effect there only after that code is recompiled. The
 * arrays are built when the class is initialized.
 */
package app.resources.ids;

// Attribute id arrays, each followed by the indices of its entries.
public final class StyleableIds {
	/**
	 * Eight entries, with three small values first. 2130903422 also appears in ATTRS_11, ATTRS_16,
	 * ATTRS_27 and ATTRS_32, each time at a different position, so an index is only valid for its
	 * own array.
	 */
	public static final int[] ATTRS_1 = { 16842964, 16843919, 16844096,
		2130903422, 2130903444,
		2130903660, 2130903661, 2130903918};

	/**
	 * The constants cover positions 0 to 7, every entry of ATTRS_1; for example
	 * ATTRS_1[ATTRS_1_INDEX_3] is 2130903422.
	 */
	public static final int ATTRS_1_INDEX_0 = 0;
	public static final int ATTRS_1_INDEX_1 = 1;
	public static final int ATTRS_1_INDEX_2 = 2;
	public static final int ATTRS_1_INDEX_3 = 3;
	public static final int ATTRS_1_INDEX_4 = 4;
	public static final int ATTRS_1_INDEX_5 = 5;
	public static final int ATTRS_1_INDEX_6 = 6;
	public static final int ATTRS_1_INDEX_7 = 7;
	
	/**
	 * Two entries, both with index constants.
	 */
	public static final int[] ATTRS_2 = { 2130903657, 2130903658 };
	
	public static final int ATTRS_2_INDEX_0 = 0;
	public static final int ATTRS_2_INDEX_1 = 1;
	
	/**
	 * A one-entry array, so 0 is its only valid position.
	 */
	public static final int[] ATTRS_3 = { 2130903560 };
	
	public static final int ATTRS_3_INDEX_0 = 0;
	
	/**
	 * Eighteen entries at positions 0 to 17, but the constants stop at 16: the last entry,
	 * 2130903873, has no named index.
	 */
	public static final int[] ATTRS_4 = { 16843039, 16843840, 2130903118, 2130903129, 2130903130, 2130903131,
		2130903132, 2130903133, 2130903135, 2130903136, 2130903137, 2130903503,
		2130903792, 2130903794, 2130903795, 2130903798, 2130903870, 2130903873
	};
	
	public static final int ATTRS_4_INDEX_0 = 0;
	public static final int ATTRS_4_INDEX_1 = 1;
	public static final int ATTRS_4_INDEX_2 = 2;
	public static final int ATTRS_4_INDEX_3 = 3;
	public static final int ATTRS_4_INDEX_4 = 4;
	public static final int ATTRS_4_INDEX_5 = 5;
	public static final int ATTRS_4_INDEX_6 = 6;
	public static final int ATTRS_4_INDEX_7 = 7;
	public static final int ATTRS_4_INDEX_8 = 8;
	public static final int ATTRS_4_INDEX_9 = 9;
	public static final int ATTRS_4_INDEX_10 = 10;
	public static final int ATTRS_4_INDEX_11 = 11;
	public static final int ATTRS_4_INDEX_12 = 12;
	public static final int ATTRS_4_INDEX_13 = 13;
	public static final int ATTRS_4_INDEX_14 = 14;
	public static final int ATTRS_4_INDEX_15 = 15;
	public static final int ATTRS_4_INDEX_16 = 16;
	
	/**
	 * Thirteen entries, of which only position 3 gets a constant.
	 */
	public static final int[] ATTRS_5 = { 16843071, 16843072, 2130903173, 2130903174, 2130903175, 2130903177,
		2130903178, 2130903179, 2130903309, 2130903310, 2130903312, 2130903313, 2130903315
	};
	
	/**
	 * ATTRS_5[3] is 2130903174; the other twelve positions, including the tail 2130903309 to
	 * 2130903315, have no names here.
	 */
	public static final int ATTRS_5_INDEX_3 = 3;

	/**
	 * Forty-two entries at positions 0 to 41. Seven values below 17000000 come first. Position 37
	 * holds 2130903870 and position 38 holds 2130903873.
	 */
	public static final int[] ATTRS_6 = { 16842804, 16842901, 16842904, 16842923,
		16843039, 16843087, 16843237, 2130903198, 2130903199,
		2130903202, 2130903203, 2130903205, 2130903206, 2130903207, 2130903209, 2130903210,
		2130903211, 2130903212, 2130903213, 2130903214, 2130903215, 2130903220, 2130903221,
		2130903222, 2130903224, 2130903245, 2130903246, 2130903247, 2130903248,
		2130903249, 2130903250, 2130903251, 2130903435, 2130903514, 2130903526, 2130903530, 2130903852,
		2130903870, 2130903873, 2130903880, 2130903998, 2130904007
	};
	
	public static final int ATTRS_6_INDEX_0 = 0;
	public static final int ATTRS_6_INDEX_1 = 1;
	public static final int ATTRS_6_INDEX_2 = 2;
	public static final int ATTRS_6_INDEX_3 = 3;
	public static final int ATTRS_6_INDEX_4 = 4;
	public static final int ATTRS_6_INDEX_5 = 5;
	public static final int ATTRS_6_INDEX_6 = 6;
	public static final int ATTRS_6_INDEX_7 = 7;
	public static final int ATTRS_6_INDEX_8 = 8;
	public static final int ATTRS_6_INDEX_9 = 9;
	public static final int ATTRS_6_INDEX_10 = 10;
	public static final int ATTRS_6_INDEX_11 = 11;
	public static final int ATTRS_6_INDEX_12 = 12;
	public static final int ATTRS_6_INDEX_13 = 13;
	public static final int ATTRS_6_INDEX_14 = 14;
	public static final int ATTRS_6_INDEX_15 = 15;
	public static final int ATTRS_6_INDEX_16 = 16;
	public static final int ATTRS_6_INDEX_17 = 17;
	public static final int ATTRS_6_INDEX_18 = 18;
	public static final int ATTRS_6_INDEX_19 = 19;
	public static final int ATTRS_6_INDEX_20 = 20;
	public static final int ATTRS_6_INDEX_21 = 21;
	public static final int ATTRS_6_INDEX_22 = 22;
	public static final int ATTRS_6_INDEX_23 = 23;
	public static final int ATTRS_6_INDEX_24 = 24;
	public static final int ATTRS_6_INDEX_25 = 25;
	public static final int ATTRS_6_INDEX_26 = 26;
	public static final int ATTRS_6_INDEX_27 = 27;
	public static final int ATTRS_6_INDEX_28 = 28;
	public static final int ATTRS_6_INDEX_29 = 29;
	public static final int ATTRS_6_INDEX_30 = 30;
	public static final int ATTRS_6_INDEX_31 = 31;
	public static final int ATTRS_6_INDEX_32 = 32;
	public static final int ATTRS_6_INDEX_33 = 33;
	public static final int ATTRS_6_INDEX_34 = 34;
	public static final int ATTRS_6_INDEX_35 = 35;
	public static final int ATTRS_6_INDEX_36 = 36;
	public static final int ATTRS_6_INDEX_37 = 37;
	/**
	 * The constants skip 38, so 2130903873 in ATTRS_6 has no named index, while 2130903870 at 37
	 * does.
	 */
	public static final int ATTRS_6_INDEX_39 = 39;
	public static final int ATTRS_6_INDEX_40 = 40;
	public static final int ATTRS_6_INDEX_41 = 41;
	
	/**
	 * Seven entries. ATTRS_17 shares 2130903867 and 2130903887 with it, but those ids sit at
	 * positions 4 and 6 here and at 1 and 2 there.
	 */
	public static final int[] ATTRS_7 = { 2130903197, 2130903216, 2130903217, 2130903218, 2130903867, 2130903886, 2130903887 };
	
	public static final int ATTRS_7_INDEX_0 = 0;
	public static final int ATTRS_7_INDEX_1 = 1;
	public static final int ATTRS_7_INDEX_2 = 2;
	public static final int ATTRS_7_INDEX_3 = 3;
	public static final int ATTRS_7_INDEX_4 = 4;
	public static final int ATTRS_7_INDEX_5 = 5;
	public static final int ATTRS_7_INDEX_6 = 6;
	
	public static final int[] ATTRS_8 = { 2130903241, 2130903244 };
	
	public static final int ATTRS_8_INDEX_0 = 0;
	public static final int ATTRS_8_INDEX_1 = 1;
	
	/**
	 * Three entries; ATTRS_28 holds just the middle one, 2130903708, which it reaches at index 0
	 * instead of 1.
	 */
	public static final int[] ATTRS_9 = { 2130903242, 2130903708, 2130903868 };
	
	public static final int ATTRS_9_INDEX_0 = 0;
	public static final int ATTRS_9_INDEX_1 = 1;
	public static final int ATTRS_9_INDEX_2 = 2;
	
	/**
	 * ATTRS_12 repeats the first entry, 2130903127, as a separate one-entry array.
	 */
	public static final int[] ATTRS_10 = { 2130903127, 2130903128 };
	
	public static final int ATTRS_10_INDEX_0 = 0;
	public static final int ATTRS_10_INDEX_1 = 1;
	
	/**
	 * Seventeen entries at positions 0 to 16. Positions 13 and 14 hold the pair 2130903870 and
	 * 2130903873.
	 */
	public static final int[] ATTRS_11 = { 16842766, 2130903118, 2130903119, 2130903141, 2130903422, 2130903435,
		2130903460, 2130903461, 2130903514, 2130903524, 2130903719, 2130903828,
		2130903852, 2130903870, 2130903873, 2130903880, 2130904076
	};
	
	public static final int ATTRS_11_INDEX_0 = 0;
	public static final int ATTRS_11_INDEX_1 = 1;
	public static final int ATTRS_11_INDEX_2 = 2;
	public static final int ATTRS_11_INDEX_3 = 3;
	public static final int ATTRS_11_INDEX_4 = 4;
	public static final int ATTRS_11_INDEX_5 = 5;
	public static final int ATTRS_11_INDEX_6 = 6;
	public static final int ATTRS_11_INDEX_7 = 7;
	public static final int ATTRS_11_INDEX_8 = 8;
	public static final int ATTRS_11_INDEX_9 = 9;
	public static final int ATTRS_11_INDEX_10 = 10;
	public static final int ATTRS_11_INDEX_11 = 11;
	public static final int ATTRS_11_INDEX_12 = 12;
	/**
	 * The constants skip 13 and 14, so that pair has no named index in ATTRS_11.
	 */
	public static final int ATTRS_11_INDEX_15 = 15;
	public static final int ATTRS_11_INDEX_16 = 16;
	
	public static final int[] ATTRS_12 = { 2130903127 };
	
	public static final int ATTRS_12_INDEX_0 = 0;
	
	public static final int[] ATTRS_13 = { 2130903574, 2130903666 };
	
	public static final int ATTRS_13_INDEX_0 = 0;
	public static final int ATTRS_13_INDEX_1 = 1;
	
	/**
	 * Three entries; two small values come before 2130903500.
	 */
	public static final int[] ATTRS_14 = { 16843017, 16843264, 2130903500 };
	
	public static final int ATTRS_14_INDEX_0 = 0;
	public static final int ATTRS_14_INDEX_1 = 1;
	public static final int ATTRS_14_INDEX_2 = 2;
	
	/**
	 * A single entry, also used at index 0.
	 */
	public static final int[] ATTRS_15 = { 16843296 };
	
	public static final int ATTRS_15_INDEX_0 = 0;
	
	/**
	 * Twenty-one entries at positions 0 to 20. Positions 17 and 18 hold 2130903870 and 2130903873.
	 */
	public static final int[] ATTRS_16 = { 16842964, 16843191, 16843192, 16843193, 16843194,
		16843237, 2130903118, 2130903119, 2130903325, 2130903422, 2130903525, 2130903527,
		2130903528, 2130903529, 2130903531, 2130903532, 2130903852, 2130903870, 2130903873, 2130903920, 2130903921
	};
	
	public static final int ATTRS_16_INDEX_0 = 0;
	public static final int ATTRS_16_INDEX_1 = 1;
	public static final int ATTRS_16_INDEX_2 = 2;
	public static final int ATTRS_16_INDEX_3 = 3;
	public static final int ATTRS_16_INDEX_4 = 4;
	public static final int ATTRS_16_INDEX_5 = 5;
	public static final int ATTRS_16_INDEX_6 = 6;
	public static final int ATTRS_16_INDEX_7 = 7;
	public static final int ATTRS_16_INDEX_8 = 8;
	public static final int ATTRS_16_INDEX_9 = 9;
	public static final int ATTRS_16_INDEX_10 = 10;
	public static final int ATTRS_16_INDEX_11 = 11;
	public static final int ATTRS_16_INDEX_12 = 12;
	public static final int ATTRS_16_INDEX_13 = 13;
	public static final int ATTRS_16_INDEX_14 = 14;
	public static final int ATTRS_16_INDEX_15 = 15;
	public static final int ATTRS_16_INDEX_16 = 16;
	/**
	 * The constants skip 17 and 18, leaving that pair unnamed in this array.
	 */
	public static final int ATTRS_16_INDEX_19 = 19;
	public static final int ATTRS_16_INDEX_20 = 20;
	
	public static final int[] ATTRS_17 = { 2130903196, 2130903867, 2130903887 };
	
	public static final int ATTRS_17_INDEX_0 = 0;
	public static final int ATTRS_17_INDEX_1 = 1;
	public static final int ATTRS_17_INDEX_2 = 2;
	
	/**
	 * Ten entries. The constants omit position 0, the only small value 16843277, and position 5,
	 * 2130903779.
	 */
	public static final int[] ATTRS_18 = { 16843277, 2130903382, 2130903383, 2130903384, 2130903385, 2130903779, 2130903838,
		2130904104, 2130904105, 2130904106
	};
	
	public static final int ATTRS_18_INDEX_1 = 1;
	public static final int ATTRS_18_INDEX_2 = 2;
	public static final int ATTRS_18_INDEX_3 = 3;
	public static final int ATTRS_18_INDEX_4 = 4;
	public static final int ATTRS_18_INDEX_6 = 6;
	public static final int ATTRS_18_INDEX_7 = 7;
	public static final int ATTRS_18_INDEX_8 = 8;
	public static final int ATTRS_18_INDEX_9 = 9;
	
	/**
	 * Ten entries; four small values come first. Every position 0 to 9 has a constant.
	 */
	public static final int[] ATTRS_19 = { 16843191, 16843192, 16843193, 16843194,
		2130903558, 2130903567, 2130903568, 2130903575, 2130903576, 2130903580
	};
	
	public static final int ATTRS_19_INDEX_0 = 0;
	public static final int ATTRS_19_INDEX_1 = 1;
	public static final int ATTRS_19_INDEX_2 = 2;
	public static final int ATTRS_19_INDEX_3 = 3;
	public static final int ATTRS_19_INDEX_4 = 4;
	public static final int ATTRS_19_INDEX_5 = 5;
	public static final int ATTRS_19_INDEX_6 = 6;
	public static final int ATTRS_19_INDEX_7 = 7;
	public static final int ATTRS_19_INDEX_8 = 8;
	public static final int ATTRS_19_INDEX_9 = 9;
	
	/**
	 * Twelve entries. Indices only make sense for their own array: ATTRS_20[ATTRS_20_INDEX_6] is
	 * 2130903852, while the same number 6 in ATTRS_6 reads 16843237.
	 */
	public static final int[] ATTRS_20 = { 16843237, 2130903176, 2130903198, 2130903200, 2130903201, 2130903202, 2130903852,
		2130903870, 2130903873, 2130903914, 2130903920, 2130903921
	};
	
	public static final int ATTRS_20_INDEX_0 = 0;
	public static final int ATTRS_20_INDEX_1 = 1;
	public static final int ATTRS_20_INDEX_2 = 2;
	public static final int ATTRS_20_INDEX_3 = 3;
	public static final int ATTRS_20_INDEX_4 = 4;
	public static final int ATTRS_20_INDEX_5 = 5;
	public static final int ATTRS_20_INDEX_6 = 6;
	/**
	 * The constants skip 7, 8 and 9, which hold 2130903870, 2130903873 and 2130903914.
	 */
	public static final int ATTRS_20_INDEX_10 = 10;
	public static final int ATTRS_20_INDEX_11 = 11;
	
	/**
	 * ATTRS_22 lists the same two values in the same order but is a separate array object, so the
	 * two are not the same reference.
	 */
	public static final int[] ATTRS_21 = { 2130903171, 2130904077 };
	
	public static final int ATTRS_21_INDEX_0 = 0;
	public static final int ATTRS_21_INDEX_1 = 1;
	
	public static final int[] ATTRS_22 = { 2130903171, 2130904077 };
	
	public static final int ATTRS_22_INDEX_0 = 0;
	public static final int ATTRS_22_INDEX_1 = 1;
	
	/**
	 * Only the pair 2130903870 and 2130903873, at 0 and 1. The same pair appears in ATTRS_4,
	 * ATTRS_6, ATTRS_11, ATTRS_16, ATTRS_20, ATTRS_31 and ATTRS_35, often without index constants
	 * there.
	 */
	public static final int[] ATTRS_23 = { 2130903870, 2130903873 };
	
	public static final int ATTRS_23_INDEX_0 = 0;
	public static final int ATTRS_23_INDEX_1 = 1;
	
	/**
	 * ATTRS_25 matches this array at positions 1 and 2, so index 0 reads 16843958 here but
	 * 16842804 there.
	 */
	public static final int[] ATTRS_24 = { 16843958, 16844159, 2130903665};
	
	public static final int ATTRS_24_INDEX_0 = 0;
	public static final int ATTRS_24_INDEX_1 = 1;
	public static final int ATTRS_24_INDEX_2 = 2;
	
	public static final int[] ATTRS_25 = { 16842804, 16844159, 2130903665};
	
	public static final int ATTRS_25_INDEX_0 = 0;
	public static final int ATTRS_25_INDEX_1 = 1;
	public static final int ATTRS_25_INDEX_2 = 2;
	
	public static final int[] ATTRS_26 = { 2130903773, 2130903925, 2130904033 };
	
	public static final int ATTRS_26_INDEX_0 = 0;
	public static final int ATTRS_26_INDEX_1 = 1;
	public static final int ATTRS_26_INDEX_2 = 2;
	
	/**
	 * Eleven entries, with an index constant for each position 0 to 10.
	 */
	public static final int[] ATTRS_27 = { 2130903118, 2130903422, 2130903557, 2130903562, 2130903563, 2130903566,
		2130903578, 2130903579, 2130903580, 2130903586, 2130903725
	};
	
	public static final int ATTRS_27_INDEX_0 = 0;
	public static final int ATTRS_27_INDEX_1 = 1;
	public static final int ATTRS_27_INDEX_2 = 2;
	public static final int ATTRS_27_INDEX_3 = 3;
	public static final int ATTRS_27_INDEX_4 = 4;
	public static final int ATTRS_27_INDEX_5 = 5;
	public static final int ATTRS_27_INDEX_6 = 6;
	public static final int ATTRS_27_INDEX_7 = 7;
	public static final int ATTRS_27_INDEX_8 = 8;
	public static final int ATTRS_27_INDEX_9 = 9;
	public static final int ATTRS_27_INDEX_10 = 10;
	
	public static final int[] ATTRS_28 = { 2130903708 };
	
	public static final int ATTRS_28_INDEX_0 = 0;
	
	public static final int[] ATTRS_29 = { 2130903134 };
	
	public static final int ATTRS_29_INDEX_0 = 0;
	
	/**
	 * Ten ascending entries; 2130903325, which falls between positions 4 and 5, is not in this
	 * array.
	 */
	public static final int[] ATTRS_30 = { 2130903320, 2130903321, 2130903322, 2130903323, 2130903324, 2130903326, 2130903327, 2130903328,
		2130903329, 2130903330
	};
	
	public static final int ATTRS_30_INDEX_0 = 0;
	public static final int ATTRS_30_INDEX_1 = 1;
	public static final int ATTRS_30_INDEX_2 = 2;
	public static final int ATTRS_30_INDEX_3 = 3;
	public static final int ATTRS_30_INDEX_4 = 4;
	public static final int ATTRS_30_INDEX_5 = 5;
	public static final int ATTRS_30_INDEX_6 = 6;
	public static final int ATTRS_30_INDEX_7 = 7;
	public static final int ATTRS_30_INDEX_8 = 8;
	public static final int ATTRS_30_INDEX_9 = 9;
	
	/**
	 * Eleven entries. Positions 0 to 6 hold the run 2130903309 to 2130903315. ATTRS_5 has five of
	 * these values, but not 2130903311 or 2130903314.
	 */
	public static final int[] ATTRS_31 = { 2130903309, 2130903310, 2130903311, 2130903312, 2130903313, 2130903314, 2130903315,
		2130903870, 2130903873, 2130903920, 2130903921
	};
	
	public static final int ATTRS_31_INDEX_0 = 0;
	public static final int ATTRS_31_INDEX_1 = 1;
	public static final int ATTRS_31_INDEX_2 = 2;
	public static final int ATTRS_31_INDEX_3 = 3;
	public static final int ATTRS_31_INDEX_4 = 4;
	public static final int ATTRS_31_INDEX_5 = 5;
	public static final int ATTRS_31_INDEX_6 = 6;
	/**
	 * The constants skip 7 and 8, which hold 2130903870 and 2130903873.
	 */
	public static final int ATTRS_31_INDEX_9 = 9;
	public static final int ATTRS_31_INDEX_10 = 10;
	
	/**
	 * Eight entries; one small value first, then seven larger ones. Each position has a constant.
	 */
	public static final int[] ATTRS_32 = { 16843039, 2130903077, 2130903094, 2130903115, 2130903118, 2130903119, 2130903422,
		2130903714
	};
	
	public static final int ATTRS_32_INDEX_0 = 0;
	public static final int ATTRS_32_INDEX_1 = 1;
	public static final int ATTRS_32_INDEX_2 = 2;
	public static final int ATTRS_32_INDEX_3 = 3;
	public static final int ATTRS_32_INDEX_4 = 4;
	public static final int ATTRS_32_INDEX_5 = 5;
	public static final int ATTRS_32_INDEX_6 = 6;
	public static final int ATTRS_32_INDEX_7 = 7;
	
	/**
	 * Sixteen entries with twelve small values first. The constants omit position 11 (16844165),
	 * 13 (2130903498) and 15 (2130904002).
	 */
	public static final int[] ATTRS_33 = { 16842901, 16842902, 16842903, 16842904,
		16842906, 16842907, 16843105, 16843106, 16843107,
		16843108, 16843692, 16844165, 2130903489, 2130903498,
		2130903968, 2130904002
	};
	
	public static final int ATTRS_33_INDEX_0 = 0;
	public static final int ATTRS_33_INDEX_1 = 1;
	public static final int ATTRS_33_INDEX_2 = 2;
	public static final int ATTRS_33_INDEX_3 = 3;
	public static final int ATTRS_33_INDEX_4 = 4;
	public static final int ATTRS_33_INDEX_5 = 5;
	public static final int ATTRS_33_INDEX_6 = 6;
	public static final int ATTRS_33_INDEX_7 = 7;
	public static final int ATTRS_33_INDEX_8 = 8;
	public static final int ATTRS_33_INDEX_9 = 9;
	public static final int ATTRS_33_INDEX_10 = 10;
	public static final int ATTRS_33_INDEX_12 = 12;
	public static final int ATTRS_33_INDEX_14 = 14;
	
	public static final int[] ATTRS_34 = {2130904000};
	
	public static final int ATTRS_34_INDEX_0 = 0;
	
	/**
	 * Sixty-five entries at positions 0 to 64, the longest array. Five small values come first.
	 * Positions 55 and 56 hold 2130903870 and 2130903873.
	 */
	public static final int[] ATTRS_35 = { 16842766, 16842906, 16843039,
		16843071, 16843088, 2130903147, 2130903148, 2130903149, 2130903150, 2130903151, 2130903152, 2130903153,
		2130903154, 2130903155, 2130903156, 2130903157, 2130903331, 2130903332, 2130903333, 2130903334, 2130903335,
		2130903336, 2130903427, 2130903428, 2130903429, 2130903430, 2130903431, 2130903432, 2130903436, 2130903437,
		2130903438, 2130903439, 2130903440, 2130903441, 2130903442, 2130903445, 2130903509, 2130903510, 2130903511,
		2130903512, 2130903517, 2130903518, 2130903519, 2130903520, 2130903802, 2130903803, 2130903804, 2130903805,
		2130903806, 2130903815, 2130903816, 2130903817, 2130903824, 2130903825, 2130903826, 2130903870, 2130903873,
		2130903906, 2130903907, 2130903908, 2130903909, 2130903910, 2130903929, 2130903930, 2130903931
	};
	
	public static final int ATTRS_35_INDEX_0 = 0;
	public static final int ATTRS_35_INDEX_1 = 1;
	public static final int ATTRS_35_INDEX_2 = 2;
	public static final int ATTRS_35_INDEX_3 = 3;
	public static final int ATTRS_35_INDEX_4 = 4;
	public static final int ATTRS_35_INDEX_5 = 5;
	public static final int ATTRS_35_INDEX_6 = 6;
	public static final int ATTRS_35_INDEX_7 = 7;
	public static final int ATTRS_35_INDEX_8 = 8;
	public static final int ATTRS_35_INDEX_9 = 9;
	public static final int ATTRS_35_INDEX_10 = 10;
	public static final int ATTRS_35_INDEX_11 = 11;
	public static final int ATTRS_35_INDEX_12 = 12;
	public static final int ATTRS_35_INDEX_13 = 13;
	public static final int ATTRS_35_INDEX_14 = 14;
	public static final int ATTRS_35_INDEX_15 = 15;
	public static final int ATTRS_35_INDEX_16 = 16;
	public static final int ATTRS_35_INDEX_17 = 17;
	public static final int ATTRS_35_INDEX_18 = 18;
	public static final int ATTRS_35_INDEX_19 = 19;
	public static final int ATTRS_35_INDEX_20 = 20;
	public static final int ATTRS_35_INDEX_21 = 21;
	public static final int ATTRS_35_INDEX_22 = 22;
	public static final int ATTRS_35_INDEX_23 = 23;
	public static final int ATTRS_35_INDEX_24 = 24;
	public static final int ATTRS_35_INDEX_25 = 25;
	public static final int ATTRS_35_INDEX_26 = 26;
	public static final int ATTRS_35_INDEX_27 = 27;
	public static final int ATTRS_35_INDEX_28 = 28;
	public static final int ATTRS_35_INDEX_29 = 29;
	public static final int ATTRS_35_INDEX_30 = 30;
	public static final int ATTRS_35_INDEX_31 = 31;
	public static final int ATTRS_35_INDEX_32 = 32;
	public static final int ATTRS_35_INDEX_33 = 33;
	public static final int ATTRS_35_INDEX_34 = 34;
	public static final int ATTRS_35_INDEX_35 = 35;
	public static final int ATTRS_35_INDEX_36 = 36;
	public static final int ATTRS_35_INDEX_37 = 37;
	public static final int ATTRS_35_INDEX_38 = 38;
	public static final int ATTRS_35_INDEX_39 = 39;
	public static final int ATTRS_35_INDEX_40 = 40;
	public static final int ATTRS_35_INDEX_41 = 41;
	public static final int ATTRS_35_INDEX_42 = 42;
	public static final int ATTRS_35_INDEX_43 = 43;
	public static final int ATTRS_35_INDEX_44 = 44;
	public static final int ATTRS_35_INDEX_45 = 45;
	public static final int ATTRS_35_INDEX_46 = 46;
	public static final int ATTRS_35_INDEX_47 = 47;
	public static final int ATTRS_35_INDEX_48 = 48;
	public static final int ATTRS_35_INDEX_49 = 49;
	public static final int ATTRS_35_INDEX_50 = 50;
	public static final int ATTRS_35_INDEX_51 = 51;
	public static final int ATTRS_35_INDEX_52 = 52;
	public static final int ATTRS_35_INDEX_53 = 53;
	public static final int ATTRS_35_INDEX_54 = 54;
	/**
	 * The constants jump from 54 to 57, so positions 55 and 56 have no names.
	 */
	public static final int ATTRS_35_INDEX_57 = 57;
	public static final int ATTRS_35_INDEX_58 = 58;
	public static final int ATTRS_35_INDEX_59 = 59;
	public static final int ATTRS_35_INDEX_60 = 60;
	public static final int ATTRS_35_INDEX_61 = 61;
	public static final int ATTRS_35_INDEX_62 = 62;
	public static final int ATTRS_35_INDEX_63 = 63;
	public static final int ATTRS_35_INDEX_64 = 64;
	
	/**
	 * Three entries. 16842804 also starts ATTRS_6 and ATTRS_25, at index 0 in each.
	 */
	public static final int[] ATTRS_36 = { 16842804, 2130903433, 2130903434 };
	
	public static final int ATTRS_36_INDEX_0 = 0;
	public static final int ATTRS_36_INDEX_1 = 1;
	public static final int ATTRS_36_INDEX_2 = 2;
}
