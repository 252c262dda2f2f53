/*
 * Holds a fixed table of integer arrays and of int positions into them, with no methods and no
 * state beyond static final fields. Each styleableN array lists a set of integer values, and each
 * styleableN_K constant is a position K within the array styleableN, so an entry is read as
 * styleableN[styleableN_K]. The index constants are compile-time constants that Java copies into
 * every class that uses them, while the arrays are built once when this class is initialized and
 * then shared by all readers. An index stays correct only while the order of its array is kept, so
 * inserting or removing a value means renumbering every constant that points at or past that spot.
 */
package app.ui.res;

/**
 * Styleable attribute arrays and the indices of single attributes within them.
 */
public abstract class StyleableIds {

  /**
   * The int[] form here declares the same type as the name[] form used further down. Its values
   * are laid out ten to a row, so its 29 entries run from index 0 to 28; the second row starts at
   * index 10 with 0x7F0401C2. No styleable1_K constant is declared in this class, so any position
   * in this array has to be counted by hand, row by row, as in that example.
   */
  public static final int[] styleable1 = new int[]{
    0x7F040053,0x7F04005B,0x7F04005C,0x7F040164,0x7F040165,0x7F040166,0x7F040167,0x7F040168,0x7F040169,0x7F0401B0,
    0x7F0401C2,0x7F0401C3,0x7F0401DE,0x7F04024A,0x7F040251,0x7F040259,0x7F04025C,0x7F04025F,0x7F040272,0x7F04028A,
    0x7F04031C,0x7F0403AD,0x7F0403F7,0x7F040405,0x7F040406,0x7F0404C2,0x7F0404C6,0x7F040534,0x7F040540
  };
  // Index of an attribute within the styleable array named by the prefix.
  public static final int styleable11_0=0x00000000;
  /**
   * Each value is written as eight hex digits but equals the number after the underscore:
   * styleable11_1 is 1 and styleable11_7 is 7. That last one is the final slot of the eight-entry
   * styleable11 declared below. These are compile-time constants, so a caller compiled against one
   * keeps the old number until it is recompiled, even if the value here changes.
   */
  public static final int styleable11_1=0x00000001;
  public static final int styleable11_2=0x00000002;
  public static final int styleable11_3=0x00000003;
  public static final int styleable11_4=0x00000004;
  public static final int styleable11_5=0x00000005;
  public static final int styleable11_6=0x00000006;
  public static final int styleable11_7=0x00000007;
  /**
   * styleable13 holds exactly two values, so these two constants cover it.
   * styleable13[styleable13_1] reads 0x7F040303, and any index of 2 or more would throw
   * ArrayIndexOutOfBoundsException.
   */
  public static final int styleable13_0=0x00000000;
  public static final int styleable13_1=0x00000001;
  /**
   * styleable19 holds seven values, so indices 0 to 6 reach every slot. For example,
   * styleable19[styleable19_3] is 0x7F04025D, the fourth value after 0x7F040054, 0x7F04005F and
   * 0x7F040061.
   */
  public static final int styleable19_0=0x00000000;
  public static final int styleable19_1=0x00000001;
  public static final int styleable19_2=0x00000002;
  public static final int styleable19_3=0x00000003;
  public static final int styleable19_4=0x00000004;
  public static final int styleable19_5=0x00000005;
  public static final int styleable19_6=0x00000006;
  /**
   * styleable23 holds 18 values written as source rows of 8 and 10, so any index of 8 or more
   * lands in the second row. For example, styleable23_8 selects 0x7F040070, the first value of
   * that row, and styleable23_16 selects 0x7F040478.
   */
  public static final int styleable23_0=0x00000000;
  public static final int styleable23_1=0x00000001;
  public static final int styleable23_2=0x00000002;
  public static final int styleable23_3=0x00000003;
  public static final int styleable23_4=0x00000004;
  public static final int styleable23_5=0x00000005;
  public static final int styleable23_6=0x00000006;
  public static final int styleable23_7=0x00000007;
  public static final int styleable23_8=0x00000008;
  public static final int styleable23_9=0x00000009;
  /**
   * From ten upward the hex form uses letters: 0x0000000A is 10, not the digits one and zero. So
   * styleable23_10 counts two past 0x7F040070 and reads 0x7F040072.
   */
  public static final int styleable23_10=0x0000000A;
  public static final int styleable23_11=0x0000000B;
  public static final int styleable23_12=0x0000000C;
  public static final int styleable23_13=0x0000000D;
  public static final int styleable23_14=0x0000000E;
  public static final int styleable23_15=0x0000000F;
  public static final int styleable23_16=0x00000010;
  /**
   * This is the only constant that indexes styleable25, whose 13 entries are declared below. Index
   * 3 skips 0x0101013F, 0x01010140 and 0x7F0400E0, so it reads 0x7F0400E1.
   */
  public static final int styleable25_3=0x00000003;
  /**
   * styleable26 has 42 entries over source rows of 8, 11, 11, 11 and 1, so 41 is its highest valid
   * index. styleable26_41 is 0x29, which is 41, and reaches 0x7F040516, the lone value on the
   * final row.
   */
  public static final int styleable26_0=0x00000000;
  public static final int styleable26_1=0x00000001;
  public static final int styleable26_3=0x00000003;
  public static final int styleable26_4=0x00000004;
  public static final int styleable26_5=0x00000005;
  public static final int styleable26_6=0x00000006;
  public static final int styleable26_7=0x00000007;
  public static final int styleable26_8=0x00000008;
  public static final int styleable26_9=0x00000009;
  public static final int styleable26_10=0x0000000A;
  public static final int styleable26_11=0x0000000B;
  public static final int styleable26_12=0x0000000C;
  public static final int styleable26_13=0x0000000D;
  public static final int styleable26_14=0x0000000E;
  public static final int styleable26_15=0x0000000F;
  public static final int styleable26_16=0x00000010;
  public static final int styleable26_17=0x00000011;
  public static final int styleable26_18=0x00000012;
  public static final int styleable26_19=0x00000013;
  public static final int styleable26_20=0x00000014;
  public static final int styleable26_21=0x00000015;
  public static final int styleable26_22=0x00000016;
  public static final int styleable26_23=0x00000017;
  public static final int styleable26_24=0x00000018;
  /**
   * 0x18 is 24. Skipping the 8 values of the first row and the 11 of the second leaves 5 more, so
   * this index lands on the sixth value of the third row, 0x7F040113.
   */
  public static final int styleable26_25=0x00000019;
  public static final int styleable26_26=0x0000001A;
  public static final int styleable26_27=0x0000001B;
  public static final int styleable26_28=0x0000001C;
  public static final int styleable26_29=0x0000001D;
  public static final int styleable26_30=0x0000001E;
  public static final int styleable26_31=0x0000001F;
  public static final int styleable26_32=0x00000020;
  public static final int styleable26_33=0x00000021;
  public static final int styleable26_34=0x00000022;
  public static final int styleable26_35=0x00000023;
  public static final int styleable26_36=0x00000024;
  public static final int styleable26_37=0x00000025;
  public static final int styleable26_39=0x00000027;
  public static final int styleable26_40=0x00000028;
  public static final int styleable26_41=0x00000029;
  /**
   * styleable27 has seven entries, so indices 0 through 6 address all of it.
   * styleable27[styleable27_0] is 0x7F0400F8.
   */
  public static final int styleable27_0=0x00000000;
  public static final int styleable27_1=0x00000001;
  public static final int styleable27_2=0x00000002;
  public static final int styleable27_3=0x00000003;
  /**
   * styleable27 and styleable69 both contain 0x7F040475 and 0x7F040497, but at different
   * positions. styleable27_4 reads 0x7F040475 from styleable27, while the same value sits at index
   * 1 of styleable69. That is why an index is only meaningful together with the array its prefix
   * names.
   */
  public static final int styleable27_4=0x00000004;
  public static final int styleable27_5=0x00000005;
  public static final int styleable27_6=0x00000006;
  /**
   * styleable29 has two entries, 0x7F040122 and 0x7F040125, so both of its slots are indexed.
   */
  public static final int styleable29_0=0x00000000;
  public static final int styleable29_1=0x00000001;
  /**
   * styleable30_1 reads 0x7F040359 from styleable30, and styleable97_0 reads the same value from
   * the single-entry styleable97. The same value is reached through different numbers, because
   * each constant counts within its own array.
   */
  public static final int styleable30_0=0x00000000;
  public static final int styleable30_1=0x00000001;
  public static final int styleable30_2=0x00000002;
  /**
   * styleable31 has 20 entries in source rows of 8 and 12, so the constants run from 0 to 19.
   * styleable31_19 reaches 0x7F040543, the last value, and styleable31_8 reaches 0x7F0401FB, the
   * first value of the second row.
   */
  public static final int styleable31_0=0x00000000;
  public static final int styleable31_1=0x00000001;
  public static final int styleable31_2=0x00000002;
  public static final int styleable31_3=0x00000003;
  public static final int styleable31_4=0x00000004;
  public static final int styleable31_5=0x00000005;
  public static final int styleable31_6=0x00000006;
  public static final int styleable31_7=0x00000007;
  public static final int styleable31_8=0x00000008;
  public static final int styleable31_9=0x00000009;
  public static final int styleable31_10=0x0000000A;
  public static final int styleable31_11=0x0000000B;
  public static final int styleable31_12=0x0000000C;
  public static final int styleable31_13=0x0000000D;
  public static final int styleable31_14=0x0000000E;
  public static final int styleable31_15=0x0000000F;
  public static final int styleable31_16=0x00000010;
  public static final int styleable31_17=0x00000011;
  public static final int styleable31_18=0x00000012;
  public static final int styleable31_19=0x00000013;
  /**
   * styleable32 holds 0x7F0402B2 and 0x7F0402B3, so its two constants cover the array exactly.
   */
  public static final int styleable32_0=0x00000000;
  public static final int styleable32_1=0x00000001;
  /**
   * styleable44 begins with 0x7F040068, which is also the only entry of styleable46. Both
   * styleable44_0 and styleable46_0 therefore read that same value, each from its own array.
   */
  public static final int styleable44_0=0x00000000;
  public static final int styleable44_1=0x00000001;
  /**
   * styleable46 has length one, so 0 is its only valid index.
   */
  public static final int styleable46_0=0x00000000;
  /**
   * styleable47 has 11 entries, in source rows of 8 and 3. Index 9 is 0x7F040293, the second value
   * of the short row, and index 10 is 0x7F04030A, the last value in the array.
   */
  public static final int styleable47_9=0x00000009;
  public static final int styleable47_10=0x0000000A;
  /**
   * styleable50 holds three values, 0x01010109, 0x01010200 and 0x7F04023F, in that order, and
   * these constants address them by 0, 1 and 2.
   */
  public static final int styleable50_0=0x00000000;
  public static final int styleable50_1=0x00000001;
  public static final int styleable50_2=0x00000002;
  /**
   * styleable67 holds only 0x01010220. The same value appears at index 2 of styleable103, which
   * has no index constants of its own.
   */
  public static final int styleable67_0=0x00000000;
  /**
   * styleable68 has 21 entries in source rows of 8, 11 and 2, so its constants may go up to 20.
   * styleable68_19 and styleable68_20 reach 0x7F0404BE and 0x7F0404BF, the two values on the final
   * row.
   */
  public static final int styleable68_0=0x00000000;
  public static final int styleable68_1=0x00000001;
  public static final int styleable68_2=0x00000002;
  public static final int styleable68_3=0x00000003;
  public static final int styleable68_4=0x00000004;
  public static final int styleable68_5=0x00000005;
  public static final int styleable68_6=0x00000006;
  public static final int styleable68_7=0x00000007;
  public static final int styleable68_8=0x00000008;
  public static final int styleable68_9=0x00000009;
  public static final int styleable68_10=0x0000000A;
  public static final int styleable68_11=0x0000000B;
  public static final int styleable68_12=0x0000000C;
  public static final int styleable68_13=0x0000000D;
  public static final int styleable68_14=0x0000000E;
  public static final int styleable68_15=0x0000000F;
  public static final int styleable68_16=0x00000010;
  public static final int styleable68_19=0x00000013;
  public static final int styleable68_20=0x00000014;
  /**
   * styleable69 is three entries long, and these constants take it from 0x7F0400F7 at index 0 to
   * 0x7F040497 at index 2.
   */
  public static final int styleable69_0=0x00000000;
  public static final int styleable69_1=0x00000001;
  public static final int styleable69_2=0x00000002;
  /**
   * In styleable70, index 1 reads 0x7F0401B4, the value that follows 0x0101020D at index 0. The
   * array has 10 entries, so 9 is the largest index it accepts.
   */
  public static final int styleable70_1=0x00000001;
  public static final int styleable70_2=0x00000002;
  public static final int styleable70_3=0x00000003;
  public static final int styleable70_4=0x00000004;
  public static final int styleable70_6=0x00000006;
  public static final int styleable70_7=0x00000007;
  public static final int styleable70_8=0x00000008;
  public static final int styleable70_9=0x00000009;
  /**
   * styleable71 has 10 entries in source rows of 8 and 2. styleable71_8 and styleable71_9
   * therefore reach 0x7F040295 and 0x7F040299.
   */
  public static final int styleable71_0=0x00000000;
  public static final int styleable71_1=0x00000001;
  public static final int styleable71_2=0x00000002;
  public static final int styleable71_3=0x00000003;
  public static final int styleable71_4=0x00000004;
  public static final int styleable71_5=0x00000005;
  public static final int styleable71_6=0x00000006;
  public static final int styleable71_7=0x00000007;
  public static final int styleable71_8=0x00000008;
  public static final int styleable71_9=0x00000009;
  /**
   * styleable72 has 12 entries in rows of 8 and 4. styleable72_10 and styleable72_11 reach
   * 0x7F0404BE and 0x7F0404BF, which are the same two values that styleable68 keeps at 19 and 20.
   */
  public static final int styleable72_0=0x00000000;
  public static final int styleable72_1=0x00000001;
  public static final int styleable72_2=0x00000002;
  public static final int styleable72_3=0x00000003;
  public static final int styleable72_4=0x00000004;
  public static final int styleable72_5=0x00000005;
  public static final int styleable72_6=0x00000006;
  public static final int styleable72_10=0x0000000A;
  public static final int styleable72_11=0x0000000B;
  /**
   * styleable73 and styleable74 hold the same two values in the same order, so styleable73_1 and
   * styleable74_1 both read 0x7F04058A. Each new int[] expression still creates a separate array
   * object, so a write into one is not seen through the other.
   */
  public static final int styleable73_0=0x00000000;
  public static final int styleable73_1=0x00000001;
  public static final int styleable74_0=0x00000000;
  public static final int styleable74_1=0x00000001;
  /**
   * styleable75 holds 0x7F040478 then 0x7F04047B, which are two values that several larger arrays
   * also contain, at other indices.
   */
  public static final int styleable75_0=0x00000000;
  public static final int styleable75_1=0x00000001;
  /**
   * styleable76 and styleable77 differ only at index 0. Index 1 reads 0x0101057F and index 2 reads
   * 0x7F040309 in both.
   */
  public static final int styleable76_0=0x00000000;
  public static final int styleable76_1=0x00000001;
  public static final int styleable76_2=0x00000002;
  public static final int styleable77_0=0x00000000;
  public static final int styleable77_1=0x00000001;
  public static final int styleable77_2=0x00000002;
  /**
   * styleable79 has three entries, ending with 0x7F040535 at index 2.
   */
  public static final int styleable79_0=0x00000000;
  public static final int styleable79_1=0x00000001;
  public static final int styleable79_2=0x00000002;
  /**
   * styleable97 has length one, so 0 is its only valid index.
   */
  public static final int styleable97_0=0x00000000;
  /**
   * styleable102 holds only 0x7F04006F, so 0 is its only valid index.
   */
  public static final int styleable102_0=0x00000000;
  /**
   * styleable104 has 10 entries in rows of 8 and 2. styleable104_8 and styleable104_9 reach
   * 0x7F04017F and 0x7F040180.
   */
  public static final int styleable104_0=0x00000000;
  public static final int styleable104_1=0x00000001;
  public static final int styleable104_2=0x00000002;
  public static final int styleable104_3=0x00000003;
  public static final int styleable104_4=0x00000004;
  public static final int styleable104_5=0x00000005;
  public static final int styleable104_6=0x00000006;
  public static final int styleable104_7=0x00000007;
  public static final int styleable104_8=0x00000008;
  public static final int styleable104_9=0x00000009;
  /**
   * styleable108 holds eight values on one source row, so 0 through 7 cover it. styleable108_7
   * reaches 0x7F040360.
   */
  public static final int styleable108_0=0x00000000;
  public static final int styleable108_1=0x00000001;
  public static final int styleable108_2=0x00000002;
  public static final int styleable108_3=0x00000003;
  public static final int styleable108_4=0x00000004;
  public static final int styleable108_5=0x00000005;
  public static final int styleable108_6=0x00000006;
  public static final int styleable108_7=0x00000007;
  /**
   * styleable116 holds 0x01010002, 0x010100F2 and 0x0101014F, addressed by 0, 1 and 2.
   */
  public static final int styleable116_0=0x00000000;
  public static final int styleable116_1=0x00000001;
  public static final int styleable116_2=0x00000002;
  /**
   * styleable117 has 26 entries in source rows of 8, 11 and 7, so its constants run from 0 to 25.
   * styleable117_19 is the first value of the third row, 0x7F0404E3, and styleable117_25 is
   * 0x7F0404EA.
   */
  public static final int styleable117_0=0x00000000;
  public static final int styleable117_1=0x00000001;
  public static final int styleable117_2=0x00000002;
  public static final int styleable117_3=0x00000003;
  public static final int styleable117_4=0x00000004;
  public static final int styleable117_5=0x00000005;
  public static final int styleable117_6=0x00000006;
  public static final int styleable117_7=0x00000007;
  public static final int styleable117_8=0x00000008;
  public static final int styleable117_9=0x00000009;
  public static final int styleable117_10=0x0000000A;
  public static final int styleable117_11=0x0000000B;
  public static final int styleable117_12=0x0000000C;
  public static final int styleable117_13=0x0000000D;
  public static final int styleable117_14=0x0000000E;
  public static final int styleable117_15=0x0000000F;
  public static final int styleable117_16=0x00000010;
  public static final int styleable117_17=0x00000011;
  public static final int styleable117_18=0x00000012;
  public static final int styleable117_19=0x00000013;
  public static final int styleable117_20=0x00000014;
  public static final int styleable117_21=0x00000015;
  public static final int styleable117_22=0x00000016;
  public static final int styleable117_23=0x00000017;
  public static final int styleable117_24=0x00000018;
  public static final int styleable117_25=0x00000019;
  /**
   * styleable118 has 16 entries in two rows of 8. styleable118_12 reaches 0x7F040233, and
   * styleable118_14 reaches 0x7F0404EF, one slot before the last value, 0x7F040511.
   */
  public static final int styleable118_0=0x00000000;
  public static final int styleable118_1=0x00000001;
  public static final int styleable118_2=0x00000002;
  public static final int styleable118_3=0x00000003;
  public static final int styleable118_4=0x00000004;
  public static final int styleable118_5=0x00000005;
  public static final int styleable118_6=0x00000006;
  public static final int styleable118_7=0x00000007;
  public static final int styleable118_8=0x00000008;
  public static final int styleable118_9=0x00000009;
  public static final int styleable118_10=0x0000000A;
  public static final int styleable118_12=0x0000000C;
  public static final int styleable118_14=0x0000000E;
  /**
   * styleable119 has a single entry, 0x7F04050F.
   */
  public static final int styleable119_0=0x00000000;
  /**
   * styleable120 is the longest indexed array. It has 66 entries in source rows of 8, then five
   * rows of 11, then 3, so valid indices run from 0 to 65. Rows begin at 0, 8, 19, 30, 41, 52 and
   * 63, which helps when counting to a given constant.
   */
  public static final int styleable120_0=0x00000000;
  public static final int styleable120_1=0x00000001;
  public static final int styleable120_2=0x00000002;
  public static final int styleable120_3=0x00000003;
  public static final int styleable120_4=0x00000004;
  public static final int styleable120_5=0x00000005;
  public static final int styleable120_6=0x00000006;
  public static final int styleable120_7=0x00000007;
  public static final int styleable120_8=0x00000008;
  public static final int styleable120_9=0x00000009;
  public static final int styleable120_10=0x0000000A;
  public static final int styleable120_11=0x0000000B;
  public static final int styleable120_12=0x0000000C;
  public static final int styleable120_13=0x0000000D;
  public static final int styleable120_14=0x0000000E;
  public static final int styleable120_15=0x0000000F;
  public static final int styleable120_16=0x00000010;
  public static final int styleable120_17=0x00000011;
  public static final int styleable120_18=0x00000012;
  public static final int styleable120_19=0x00000013;
  public static final int styleable120_20=0x00000014;
  public static final int styleable120_21=0x00000015;
  public static final int styleable120_22=0x00000016;
  public static final int styleable120_23=0x00000017;
  public static final int styleable120_24=0x00000018;
  public static final int styleable120_25=0x00000019;
  public static final int styleable120_26=0x0000001A;
  public static final int styleable120_27=0x0000001B;
  public static final int styleable120_28=0x0000001C;
  public static final int styleable120_29=0x0000001D;
  public static final int styleable120_30=0x0000001E;
  public static final int styleable120_31=0x0000001F;
  public static final int styleable120_32=0x00000020;
  public static final int styleable120_33=0x00000021;
  public static final int styleable120_34=0x00000022;
  public static final int styleable120_35=0x00000023;
  public static final int styleable120_36=0x00000024;
  public static final int styleable120_37=0x00000025;
  public static final int styleable120_38=0x00000026;
  public static final int styleable120_39=0x00000027;
  public static final int styleable120_40=0x00000028;
  public static final int styleable120_41=0x00000029;
  public static final int styleable120_42=0x0000002A;
  public static final int styleable120_43=0x0000002B;
  public static final int styleable120_44=0x0000002C;
  public static final int styleable120_45=0x0000002D;
  public static final int styleable120_46=0x0000002E;
  public static final int styleable120_47=0x0000002F;
  public static final int styleable120_48=0x00000030;
  public static final int styleable120_49=0x00000031;
  public static final int styleable120_50=0x00000032;
  public static final int styleable120_51=0x00000033;
  public static final int styleable120_52=0x00000034;
  public static final int styleable120_53=0x00000035;
  public static final int styleable120_54=0x00000036;
  /**
   * 0x39 is 57. The sixth row of styleable120 begins at index 52, so this is its sixth value,
   * 0x7F0404B0.
   */
  public static final int styleable120_57=0x00000039;
  public static final int styleable120_58=0x0000003A;
  public static final int styleable120_59=0x0000003B;
  public static final int styleable120_60=0x0000003C;
  public static final int styleable120_61=0x0000003D;
  public static final int styleable120_62=0x0000003E;
  public static final int styleable120_63=0x0000003F;
  /**
   * 0x40 is 64, which is the middle value of styleable120's last three-entry row, 0x7F0404C8.
   */
  public static final int styleable120_64=0x00000040;
  /**
   * styleable121 holds 0x01010034, 0x7F0401E9 and 0x7F0401EA, and these three constants cover all
   * of them.
   */
  public static final int styleable121_0=0x00000000;
  public static final int styleable121_1=0x00000001;
  public static final int styleable121_2=0x00000002;
  /**
   * The name[] form gives the same int[] type as int[] name. final fixes only which array the
   * field refers to: any code can still overwrite an element, and every reader would see the
   * change. Reading any array field triggers initialization of this class, which builds all the
   * arrays at once. Reading an index constant does not, because its value is copied into the
   * caller.
   */
  public static final int styleable2[]=new int[]{0x010100B3};
  /**
   * This single value, 0x0101013F, is also the first entry of styleable25, at index 0 there.
   */
  public static final int styleable3[]=new int[]{0x0101013F};
  /**
   * This array has length zero, so no index is valid and any element read throws
   * ArrayIndexOutOfBoundsException. No index constant is declared for it.
   */
  public static final int styleable4[]=new int[]{};
  /**
   * Its first two values, 0x7F040053 and 0x7F04005B, are also the first two of styleable1, but no
   * index constants are declared for styleable5. Positions must be counted directly.
   */
  public static final int styleable5[]=new int[]{0x7F040053,0x7F04005B,0x7F04012D,0x7F04024A,0x7F0404C6,0x7F040540};
  public static final int styleable6[]=new int[]{0x7F0401F3,0x7F040279};
  public static final int styleable7[]=new int[]{0x010100F2,0x7F040096,0x7F040097,0x7F040310,0x7F040311,0x7F0403A9,0x7F040489,0x7F040495};
  /**
   * styleable8 and styleable111 hold the same six values in the same order, but they are distinct
   * array objects.
   */
  public static final int styleable8[]=new int[]{0x0101011C,0x01010194,0x01010195,0x01010196,0x0101030C,0x0101030D};
  public static final int styleable9[]=new int[]{0x010100D0,0x01010199};
  public static final int styleable10[]=new int[]{0x01010199,0x01010449,0x0101044A,0x0101044B};
  /**
   * These eight values are the ones styleable11_0 through styleable11_7 address. For example,
   * index 3 reads 0x7F0401DE, the first value not of the 0x0101 form.
   */
  public static final int styleable11[]=new int[]{0x010100D4,0x0101048F,0x01010540,0x7F0401DE,0x7F0401F4,0x7F040306,0x7F040307,0x7F0404BC};
  public static final int styleable12[]=new int[]{0x7F0404B6,0x7F0404B7,0x7F0404B9,0x7F0404BA};
  public static final int styleable13[]=new int[]{0x7F040302,0x7F040303};
  public static final int styleable14[]=new int[]{0x01010119,0x7F0404AD,0x7F040532,0x7F040533};
  public static final int styleable15[]=new int[]{0x01010142,0x7F040529,0x7F04052A,0x7F04052B};
  public static final int styleable16[]=new int[]{0x01010034,0x0101016D,0x0101016E,0x0101016F,0x01010170,0x01010392,0x01010393};
  public static final int styleable17[]=new int[]{0x01010034,0x7F04004C,0x7F04004D,0x7F04004E,0x7F04004F,0x7F040050,0x7F0401CE,0x7F0401CF,
      0x7F0401D0,0x7F0401D1,0x7F0401D3,0x7F0401D4,0x7F0401D5,0x7F0401D6,0x7F0401E1,0x7F040213,0x7F040233,0x7F04023C,0x7F0402A5,0x7F040309,
      0x7F0404EF,0x7F040511};
  /**
   * This is the longest array here and has no index constants, so any position in it must be found
   * by counting across its wrapped rows.
   */
  public static final int styleable18[]=new int[]{0x01010057,0x010100AE,0x7F040003,0x7F040004,0x7F040005,0x7F040006,0x7F040007,0x7F040008,
      0x7F040009,0x7F04000A,0x7F04000B,0x7F04000C,0x7F04000D,0x7F04000E,0x7F04000F,0x7F040011,0x7F040012,0x7F040013,0x7F040014,
      0x7F040015,0x7F040016,0x7F040017,0x7F040018,0x7F040019,0x7F04001A,0x7F04001B,0x7F04001C,0x7F04001D,0x7F04001E,0x7F04001F,
      0x7F040020,0x7F040021,0x7F040022,0x7F040023,0x7F040027,0x7F040033,0x7F040034,0x7F040035,0x7F040036,0x7F04004A,0x7F04007A,
      0x7F04008F,0x7F040090,0x7F040091,0x7F040092,0x7F040093,0x7F040099,0x7F04009A,0x7F0400F6,0x7F0400FF,0x7F040135,0x7F040136,
      0x7F040137,0x7F040138,0x7F040139,0x7F04013A,0x7F04013B,0x7F040142,0x7F040143,0x7F04014A,0x7F040173,0x7F0401BF,0x7F0401C0,
      0x7F0401C1,0x7F0401C7,0x7F0401C9,0x7F0401D8,0x7F0401D9,0x7F0401DB,0x7F0401DC,0x7F0401DD,0x7F040259,0x7F04026C,0x7F04030C,
      0x7F04030D,0x7F04030E,0x7F04030F,0x7F040312,0x7F040313,0x7F040314,0x7F040315,0x7F040316,0x7F040317,0x7F040318,0x7F040319,
      0x7F04031A,0x7F0403C9,0x7F0403CA,0x7F0403CB,0x7F0403F6,0x7F0403F8,0x7F04040F,0x7F040411,0x7F040412,0x7F040413,0x7F040471,
      0x7F040472,0x7F040473,0x7F040474,0x7F0404A4,0x7F0404A5,0x7F0404CE,0x7F0404FA,0x7F0404FC,0x7F0404FD,0x7F0404FE,0x7F040500,
      0x7F040501,0x7F040502,0x7F040503,0x7F04050B,0x7F04050C,0x7F040544,0x7F040545,0x7F040546,0x7F040547,0x7F040596,0x7F0405A5,
      0x7F0405A6,0x7F0405A7,0x7F0405A8,0x7F0405A9,0x7F0405AA,0x7F0405AB,0x7F0405AC,0x7F0405AD,0x7F0405AE};
  public static final int styleable19[]=new int[]{0x7F040054,0x7F04005F,0x7F040061,0x7F04025D,0x7F040362,0x7F0403B3,0x7F040591};
  public static final int styleable20[]=new int[]{0x01010139,0x7F04024F,0x7F040273,0x7F040382,0x7F04047F,0x7F040481,0x7F04054F,0x7F040552,
      0x7F040554};
  public static final int styleable21[]=new int[]{0x7F04005D,0x7F0401DE,0x7F040202,0x7F040203,0x7F040204,0x7F040205,0x7F040206,0x7F040252,
      0x7F0403C1,0x7F0403C3,0x7F0403C4};
  public static final int styleable22[]=new int[]{0x7F040285};
  /**
   * styleable23_0 through styleable23_16 index these 18 values. The constants stop at 16, so
   * 0x7F04047B at index 17 is reached only by counting.
   */
  public static final int styleable23[]=new int[]{0x0101011F,0x01010440,0x7F04005D,0x7F04006A,0x7F04006B,0x7F04006C,0x7F04006D,0x7F04006E,
      0x7F040070,0x7F040071,0x7F040072,0x7F040243,0x7F0403C1,0x7F0403C3,0x7F0403C4,0x7F0403C7,0x7F040478,0x7F04047B};
  public static final int styleable24[]=new int[]{0x7F04003A};
  public static final int styleable25[]=new int[]{0x0101013F,0x01010140,0x7F0400E0,0x7F0400E1,0x7F0400E2,0x7F0400E4,0x7F0400E5,0x7F0400E6,
      0x7F04016A,0x7F04016B,0x7F04016D,0x7F04016E,0x7F040170};
  /**
   * The 42 values indexed by styleable26_0 through styleable26_41. Inserting or removing an entry
   * shifts every later position, which would leave constants above that point aimed at a different
   * value.
   */
  public static final int styleable26[]=new int[]{0x01010034,0x01010095,0x01010098,0x010100AB,0x0101011F,0x0101014F,0x010101E5,0x7F0400F9,
      0x7F0400FA,0x7F0400FD,0x7F0400FE,0x7F040100,0x7F040101,0x7F040102,0x7F040104,0x7F040105,0x7F040106,0x7F040107,0x7F040108,
      0x7F040109,0x7F04010A,0x7F04010F,0x7F040110,0x7F040111,0x7F040113,0x7F040126,0x7F040127,0x7F040128,0x7F040129,0x7F04012A,
      0x7F04012B,0x7F04012C,0x7F0401EB,0x7F040250,0x7F040260,0x7F040264,0x7F04043F,0x7F040478,0x7F04047B,0x7F040486,0x7F04050D,
      0x7F040516};
  public static final int styleable27[]=new int[]{0x7F0400F8,0x7F04010B,0x7F04010C,0x7F04010D,0x7F040475,0x7F040496,0x7F040497};
  public static final int styleable28[]=new int[]{0x7F040274,0x7F040276,0x7F040277};
  public static final int styleable29[]=new int[]{0x7F040122,0x7F040125};
  public static final int styleable30[]=new int[]{0x7F040123,0x7F040359,0x7F040476};
  /**
   * Paired with styleable31_0 through styleable31_19, one constant for each of these 20 entries.
   */
  public static final int styleable31[]=new int[]{0x7F040131,0x7F040132,0x7F040171,0x7F0401F6,0x7F0401F7,0x7F0401F8,0x7F0401F9,0x7F0401FA,
      0x7F0401FB,0x7F0401FC,0x7F040201,0x7F04023E,0x7F040367,0x7F04045C,0x7F04045E,0x7F0404BD,0x7F040534,0x7F040536,0x7F040537,0x7F040543};
  public static final int styleable32[]=new int[]{0x7F0402B2,0x7F0402B3};
  public static final int styleable33[]=new int[]{0x010101A5,0x0101031F,0x01010647,0x7F04003B,0x7F04029F};
  public static final int styleable34[]=new int[]{0x01010107,0x7F040094,0x7F04009B,0x7F04009C};
  public static final int styleable35[]=new int[]{0x010100C4,0x010100D0,0x010100DC,0x010100F4,0x010100F5,0x010100F7,0x010100F8,0x010100F9,
      0x010100FA,0x0101011F,0x01010120,0x0101013F,0x01010140,0x0101031F,0x01010320,0x01010321,0x01010322,0x01010323,0x01010324,
      0x01010325,0x01010326,0x01010327,0x01010328,0x010103B5,0x010103B6,0x010103FA,0x01010440,0x7F04003F,0x7F040040,0x7F040065,
      0x7F040066,0x7F040067,0x7F0400F2,0x7F04015F,0x7F040160,0x7F0401CD,0x7F04021F,0x7F040220,0x7F040221,0x7F040222,0x7F040223,
      0x7F040224,0x7F040225,0x7F040226,0x7F040227,0x7F040228,0x7F040229,0x7F04022A,0x7F04022B,0x7F04022D,0x7F04022E,0x7F04022F,
      0x7F040230,0x7F040231,0x7F0402B7,0x7F0402B8,0x7F0402B9,0x7F0402BA,0x7F0402BB,0x7F0402BC,0x7F0402BD,0x7F0402BE,0x7F0402BF,
      0x7F0402C0,0x7F0402C1,0x7F0402C2,0x7F0402C3,0x7F0402C4,0x7F0402C5,0x7F0402C6,0x7F0402C7,0x7F0402C8,0x7F0402C9,0x7F0402CA,
      0x7F0402CB,0x7F0402CC,0x7F0402CD,0x7F0402CE,0x7F0402CF,0x7F0402D0,0x7F0402D1,0x7F0402D2,0x7F0402D3,0x7F0402D4,0x7F0402D5,
      0x7F0402D6,0x7F0402D7,0x7F0402D8,0x7F0402D9,0x7F0402DA,0x7F0402DB,0x7F0402DC,0x7F0402DD,0x7F0402DE,0x7F0402DF,0x7F0402E0,
      0x7F0402E1,0x7F0402E2,0x7F0402E3,0x7F0402E4,0x7F0402E9,0x7F0402EA,0x7F0402EE,0x7F0402EF,0x7F0402F0,0x7F0402F1,0x7F0402F2,
      0x7F0402F3,0x7F0402F4,0x7F0402F8,0x7F040305,0x7F0403A3,0x7F0403A4,0x7F0403D1,0x7F0403E8,0x7F0403F4,0x7F040409,0x7F04040A,
      0x7F04040B,0x7F040557,0x7F040559,0x7F04055B,0x7F04059C};
  public static final int styleable36[]=new int[]{0x010100C4,0x010100D5,0x010100D6,0x010100D7,0x010100D8,0x010100D9,0x010100DC,0x010100F4,
      0x010100F5,0x010100F6,0x010100F7,0x010100F8,0x010100F9,0x010100FA,0x0101011F,0x01010120,0x0101013F,0x01010140,0x010103B3,
      0x010103B4,0x010103B5,0x010103B6,0x01010440,0x0101053B,0x0101053C,0x7F040065,0x7F040066,0x7F040067,0x7F0400F2,0x7F040117,
      0x7F040118,0x7F040119,0x7F04011A,0x7F04011B,0x7F04015C,0x7F04015F,0x7F040160,0x7F04021F,0x7F040220,0x7F040221,0x7F040222,
      0x7F040223,0x7F040224,0x7F040225,0x7F040226,0x7F040227,0x7F040228,0x7F040229,0x7F04022A,0x7F04022B,0x7F04022D,0x7F04022E,
      0x7F04022F,0x7F040230,0x7F040231,0x7F0402AB,0x7F0402B7,0x7F0402B8,0x7F0402B9,0x7F0402BA,0x7F0402BB,0x7F0402BC,0x7F0402BD,
      0x7F0402BE,0x7F0402BF,0x7F0402C0,0x7F0402C1,0x7F0402C2,0x7F0402C3,0x7F0402C4,0x7F0402C5,0x7F0402C6,0x7F0402C7,0x7F0402C8,
      0x7F0402C9,0x7F0402CA,0x7F0402CB,0x7F0402CC,0x7F0402CD,0x7F0402CE,0x7F0402CF,0x7F0402D0,0x7F0402D1,0x7F0402D2,0x7F0402D3,
      0x7F0402D4,0x7F0402D5,0x7F0402D6,0x7F0402D7,0x7F0402D8,0x7F0402D9,0x7F0402DA,0x7F0402DB,0x7F0402DC,0x7F0402DD,0x7F0402DE,
      0x7F0402DF,0x7F0402E0,0x7F0402E1,0x7F0402E2,0x7F0402E3,0x7F0402E4,0x7F0402E9,0x7F0402EA,0x7F0402EE,0x7F0402EF,0x7F0402F0,
      0x7F0402F1,0x7F0402F2,0x7F0402F3,0x7F0402F4,0x7F0402F8,0x7F0402FD,0x7F040305};
  public static final int styleable37[]=new int[]{0x7F040162,0x7F0403F0};
  public static final int styleable38[]=new int[]{0x010100C4,0x010100D0,0x010100DC,0x010100F4,0x010100F5,0x010100F7,0x010100F8,0x010100F9,
      0x010100FA,0x0101011F,0x01010120,0x0101013F,0x01010140,0x010101B5,0x010101B6,0x0101031F,0x01010320,0x01010321,0x01010322,
      0x01010323,0x01010324,0x01010325,0x01010326,0x01010327,0x01010328,0x010103B5,0x010103B6,0x010103FA,0x01010440,0x7F040000,
      0x7F04003F,0x7F040040,0x7F040065,0x7F040066,0x7F040067,0x7F0400F2,0x7F04015F,0x7F040160,0x7F0401BE,0x7F0401CD,0x7F04021F,
      0x7F040220,0x7F040221,0x7F040222,0x7F040223,0x7F040224,0x7F040225,0x7F040226,0x7F040227,0x7F040228,0x7F040229,0x7F04022A,
      0x7F04022B,0x7F04022D,0x7F04022E,0x7F04022F,0x7F040230,0x7F040231,0x7F0402B7,0x7F0402B8,0x7F0402B9,0x7F0402BA,0x7F0402BB,
      0x7F0402BC,0x7F0402BD,0x7F0402BE,0x7F0402BF,0x7F0402C0,0x7F0402C1,0x7F0402C2,0x7F0402C3,0x7F0402C4,0x7F0402C5,0x7F0402C6,
      0x7F0402C7,0x7F0402C8,0x7F0402CA,0x7F0402CB,0x7F0402CC,0x7F0402CD,0x7F0402CE,0x7F0402CF,0x7F0402D0,0x7F0402D1,0x7F0402D2,
      0x7F0402D3,0x7F0402D4,0x7F0402D5,0x7F0402D6,0x7F0402D7,0x7F0402D8,0x7F0402D9,0x7F0402DA,0x7F0402DB,0x7F0402DC,0x7F0402DD,
      0x7F0402DE,0x7F0402DF,0x7F0402E1,0x7F0402E2,0x7F0402E3,0x7F0402E4,0x7F0402E9,0x7F0402EA,0x7F0402EE,0x7F0402EF,0x7F0402F0,
      0x7F0402F1,0x7F0402F2,0x7F0402F3,0x7F0402F4,0x7F0402F8,0x7F040305,0x7F0403A3,0x7F0403A4,0x7F0403D1,0x7F0403E8,0x7F0403F4,
      0x7F04040B,0x7F040559,0x7F04055B};
  public static final int styleable39[]=new int[]{0x7F04029E,0x7F0404BB};
  public static final int styleable40[]=new int[]{0x010100B3,0x7F0402AF,0x7F0402B0,0x7F0402B1,0x7F0402E5,0x7F0402F6,0x7F0402F7};
  public static final int styleable41[]=new int[]{0x7F040048,0x7F0401AA,0x7F0401AB,0x7F0401AC,0x7F0401AD,0x7F0401AE,0x7F0401AF,0x7F0401B1,
      0x7F0401B2,0x7F0401B3,0x7F04037F};
  public static final int styleable42[]=new int[]{0x7F040046,0x7F040047,0x7F040062,0x7F040134,0x7F0401D2,0x7F040242,0x7F0404A3,0x7F04051D};
  public static final int styleable43[]=new int[]{0x7F040130,0x7F0401DE,0x7F0401FD,0x7F040250,0x7F040486,0x7F040493};
  public static final int styleable44[]=new int[]{0x7F040068,0x7F040069};
  public static final int styleable45[]=new int[]{0x0101000E,0x7F04005D,0x7F04005E,0x7F040079,0x7F0401DE,0x7F0401EB,0x7F040207,0x7F040208,
      0x7F040250,0x7F04025E,0x7F040365,0x7F0403FE,0x7F04043F,0x7F040478,0x7F04047B,0x7F040486,0x7F040587};
  /**
   * This one-entry array is what styleable46_0 indexes.
   */
  public static final int styleable46[]=new int[]{0x7F040068};
  /**
   * styleable47_9 and styleable47_10 reach the last two values of this array, 0x7F040293 and
   * 0x7F04030A.
   */
  public static final int styleable47[]=new int[]{0x010100AF,0x7F040214,0x7F040215,0x7F040216,0x7F040217,0x7F040218,0x7F040219,0x7F04021A,
      0x7F04021B,0x7F040293,0x7F04030A};
  public static final int styleable48[]=new int[]{0x7F040234,0x7F040235,0x7F040236,0x7F040237,0x7F040238,0x7F040239,0x7F04023A};
  public static final int styleable49[]=new int[]{0x01010532,0x01010533,0x0101053F,0x0101056F,0x01010570,0x7F040232,0x7F04023B,0x7F04023C,
      0x7F04023D,0x7F040560};
  public static final int styleable50[]=new int[]{0x01010109,0x01010200,0x7F04023F};
  public static final int styleable51[]=new int[]{0x0101019D,0x0101019E,0x010101A1,0x010101A2,0x010101A3,0x010101A4,0x01010201,0x0101020B,
      0x01010510,0x01010511,0x01010512,0x01010513};
  public static final int styleable52[]=new int[]{0x010101A5,0x01010514};
  public static final int styleable53[]=new int[]{0x7F04003D,0x7F040073,0x7F04008D,0x7F040172,0x7F0401A7,0x7F04026D,0x7F04026E,0x7F04026F,
      0x7F040270,0x7F0403BE,0x7F040442,0x7F040448,0x7F040455,0x7F04059E};
  public static final int styleable54[]=new int[]{0x7F0403C1,0x7F0403C3,0x7F0403C4,0x7F0403C7};
  public static final int styleable55[]=new int[]{0x0101031F,0x01010320,0x01010321,0x01010322,0x01010323,0x01010324,0x01010325,0x01010326,
      0x01010327,0x01010328,0x010103FA,0x01010440,0x7F0401A9,0x7F040240,0x7F0403A3,0x7F0403A5,0x7F040557,0x7F040559,0x7F04055B};
  public static final int styleable56[]=new int[]{0x0101031F,0x01010322,0x01010323,0x01010324,0x01010325,0x01010326,0x01010327,0x01010328,
      0x010103FA,0x01010440,0x7F0401A9,0x7F040240,0x7F0403A3,0x7F0403A5,0x7F040559,0x7F04055B,0x7F0405A0,0x7F0405A1,0x7F0405A2,
      0x7F0405A3,0x7F0405A4};
  public static final int styleable57[]=new int[]{0x7F0401A9,0x7F0401CD,0x7F040240,0x7F04029C,0x7F0403A5,0x7F0403D1,0x7F0403D3,0x7F0403D4,
      0x7F0403D5,0x7F0403D6,0x7F040498,0x7F040559};
  public static final int styleable58[]=new int[]{0x0101031F,0x01010322,0x01010323,0x01010324,0x01010325,0x01010326,0x01010327,0x01010328,
      0x010103FA,0x01010440,0x7F0401A9,0x7F040240,0x7F0403A3,0x7F0403A5,0x7F040559,0x7F04055B,0x7F04059F,0x7F0405A0,0x7F0405A1,
      0x7F0405A2,0x7F0405A3};
  public static final int styleable59[]=new int[]{0x7F040240,0x7F0403A5,0x7F0403A6,0x7F0403A7,0x7F0403B5,0x7F0403B7,0x7F0403B8,0x7F04055D,
      0x7F04055E,0x7F04055F,0x7F040598,0x7F040599,0x7F04059A};
  public static final int styleable60[]=new int[]{0x010100C4,0x010100F4,0x010100F5,0x010100F7,0x010100F8,0x010100F9,0x010100FA,0x010103B5,
      0x010103B6,0x7F040065,0x7F040066,0x7F040067,0x7F0400F2,0x7F04015F,0x7F040160,0x7F0402B7,0x7F0402B8,0x7F0402B9,0x7F0402BA,
      0x7F0402BB,0x7F0402BC,0x7F0402BD,0x7F0402BE,0x7F0402BF,0x7F0402C0,0x7F0402C1,0x7F0402C2,0x7F0402C3,0x7F0402C4,0x7F0402C5,
      0x7F0402C6,0x7F0402C7,0x7F0402C8,0x7F0402C9,0x7F0402CA,0x7F0402CB,0x7F0402CC,0x7F0402CD,0x7F0402CE,0x7F0402CF,0x7F0402D0,
      0x7F0402D1,0x7F0402D2,0x7F0402D3,0x7F0402D4,0x7F0402D5,0x7F0402D6,0x7F0402D7,0x7F0402D8,0x7F0402DA,0x7F0402DB,0x7F0402DC,
      0x7F0402DD,0x7F0402DE,0x7F0402DF,0x7F0402E0,0x7F0402E1,0x7F0402E2,0x7F0402E3,0x7F0402E4,0x7F0402E9,0x7F0402EA,0x7F0402EE,
      0x7F0402EF,0x7F0402F0,0x7F0402F1,0x7F0402F2,0x7F0402F3,0x7F0402F4,0x7F0402F8,0x7F040305,0x7F040363,0x7F040369,0x7F040381,
      0x7F040385};
  public static final int styleable61[]=new int[]{0x010100AF,0x010100C4,0x01010126,0x01010127,0x01010128,0x7F0401C3,0x7F0401C8,0x7F04036C,
      0x7F040485};
  public static final int styleable62[]=new int[]{0x010100B3,0x010100F4,0x010100F5,0x01010181};
  public static final int styleable63[]=new int[]{0x7F040271,0x7F040275};
  public static final int styleable64[]=new int[]{0x010102AC,0x010102AD};
  public static final int styleable65[]=new int[]{0x7F040056,0x7F040057,0x7F040058,0x7F040059};
  public static final int styleable66[]=new int[]{0x7F040342,0x7F040343,0x7F040344,0x7F040345,0x7F040346};
  /**
   * The one-entry array that styleable67_0 reads.
   */
  public static final int styleable67[]=new int[]{0x01010220};
  /**
   * The 21 entries reached by the styleable68 constants. Index 6 is 0x7F04005D, the first value
   * after the six of the 0x0101 form.
   */
  public static final int styleable68[]=new int[]{0x010100D4,0x010101B7,0x010101B8,0x010101B9,0x010101BA,0x010101E5,0x7F04005D,0x7F04005E,
      0x7F04017B,0x7F0401DE,0x7F04025F,0x7F040261,0x7F040262,0x7F040263,0x7F040265,0x7F040266,0x7F04043F,0x7F040478,0x7F04047B,
      0x7F0404BE,0x7F0404BF};
  public static final int styleable69[]=new int[]{0x7F0400F7,0x7F040475,0x7F040497};
  public static final int styleable70[]=new int[]{0x0101020D,0x7F0401B4,0x7F0401B5,0x7F0401B6,0x7F0401B7,0x7F0403B2,0x7F040410,0x7F0405B0,
      0x7F0405B1,0x7F0405B2};
  public static final int styleable71[]=new int[]{0x010101B7,0x010101B8,0x010101B9,0x010101BA,0x7F040283,0x7F04028C,0x7F04028D,0x7F040294,
      0x7F040295,0x7F040299};
  public static final int styleable72[]=new int[]{0x010101E5,0x7F0400E3,0x7F0400F9,0x7F0400FB,0x7F0400FC,0x7F0400FD,0x7F04043F,0x7F040478,
      0x7F04047B,0x7F0404B8,0x7F0404BE,0x7F0404BF};
  public static final int styleable73[]=new int[]{0x7F04009B,0x7F04058A};
  public static final int styleable74[]=new int[]{0x7F04009B,0x7F04058A};
  public static final int styleable75[]=new int[]{0x7F040478,0x7F04047B};
  public static final int styleable76[]=new int[]{0x010104B6,0x0101057F,0x7F040309};
  public static final int styleable77[]=new int[]{0x01010034,0x0101057F,0x7F040309};
  public static final int styleable78[]=new int[]{0x7F040124,0x7F04029D};
  public static final int styleable79[]=new int[]{0x7F0403AC,0x7F0404C3,0x7F040535};
  public static final int styleable80[]=new int[]{0x0101000E,0x010100D0,0x01010194,0x010101DE,0x010101DF,0x010101E0};
  public static final int styleable81[]=new int[]{0x01010002,0x0101000E,0x010100D0,0x01010106,0x01010194,0x010101DE,0x010101DF,0x010101E1,
      0x010101E2,0x010101E3,0x010101E4,0x010101E5,0x0101026F,0x7F040010,0x7F040024,0x7F040026,0x7F04003C,0x7F040163,0x7F040265,
      0x7F040266,0x7F0403B4,0x7F040480,0x7F040549};
  public static final int styleable82[]=new int[]{0x010100AE,0x0101012C,0x0101012D,0x0101012E,0x0101012F,0x01010130,0x01010131,0x7F0403FC,
      0x7F0404C0};
  public static final int styleable83[]=new int[]{0x7F040386,0x7F040387,0x7F040388,0x7F040389,0x7F04038A,0x7F04038B};
  public static final int styleable84[]=new int[]{0x7F04003F,0x7F040040,0x7F0401CD,0x7F0403A2,0x7F0403A4,0x7F0403D1,0x7F040409,0x7F04040A,
      0x7F04040B,0x7F040559};
  public static final int styleable85[]=new int[]{0x7F0403B6,0x7F0403B9};
  public static final int styleable86[]=new int[]{0x7F040044,0x7F0401A8,0x7F0402AB,0x7F04038C,0x7F0403A3,0x7F040487};
  public static final int styleable87[]=new int[]{0x7F0401B8,0x7F0402AC};
  public static final int styleable88[]=new int[]{0x7F0404EC,0x7F0404ED,0x7F0404EE};
  public static final int styleable89[]=new int[]{0x7F04005D,0x7F0401DE,0x7F040282,0x7F040287,0x7F040288,0x7F04028B,0x7F040297,0x7F040298,
      0x7F040299,0x7F0402A2,0x7F04037D};
  public static final int styleable90[]=new int[]{0x7F040249,0x7F04037E};
  public static final int styleable91[]=new int[]{0x010100D4,0x010100DD,0x0101011F,0x7F0401DE,0x7F040249,0x7F040282,0x7F040284,0x7F040286,
      0x7F040287,0x7F040288,0x7F040289,0x7F04028C,0x7F04028D,0x7F04028E,0x7F04028F,0x7F040290,0x7F040291,0x7F040292,0x7F040296,
      0x7F040299,0x7F04037D,0x7F040478,0x7F04047B};
  public static final int styleable92[]=new int[]{0x7F040121,0x7F0404EB};
  public static final int styleable93[]=new int[]{0x7F040049,0x7F0401CA,0x7F0401CB,0x7F0401CC,0x7F040308,0x7F04035F,0x7F040368,0x7F0403A8,
      0x7F0403B0,0x7F0403BB,0x7F040441,0x7F0404A7,0x7F0404A8,0x7F0404A9,0x7F0404AA,0x7F0404AB,0x7F04054A,0x7F04054B,0x7F04054C};
  public static final int styleable94[]=new int[]{0x01010176,0x010102C9,0x7F0403BD};
  public static final int styleable95[]=new int[]{0x7F0404B5};
  public static final int styleable96[]=new int[]{0x010100DC,0x0101031F,0x7F0402D9,0x7F0403A3,0x7F04059C};
  public static final int styleable97[]=new int[]{0x7F040359};
  public static final int styleable98[]=new int[]{0x7F040383,0x7F040590};
  public static final int styleable99[]=new int[]{0x7F0403C0,0x7F0403C6};
  public static final int styleable100[]=new int[]{0x010100C4,0x010100EB,0x010100F1,0x7F04020C,0x7F04020D,0x7F04020E,0x7F04020F,0x7F040210,
      0x7F0402AD,0x7F04043D,0x7F0404A2,0x7F0404AE};
  public static final int styleable101[]=new int[]{0x7F04027A};
  public static final int styleable102[]=new int[]{0x7F04006F};
  public static final int styleable103[]=new int[]{0x010100DA,0x0101011F,0x01010220,0x01010264,0x7F040126,0x7F04015B,0x7F0401B9,0x7F040244,
      0x7F040267,0x7F0402AA,0x7F04040C,0x7F04040D,0x7F04046F,0x7F040470,0x7F0404C1,0x7F0404CA,0x7F04059D};
  public static final int styleable104[]=new int[]{0x7F040176,0x7F040177,0x7F040178,0x7F040179,0x7F04017A,0x7F04017C,0x7F04017D,0x7F04017E,
      0x7F04017F,0x7F040180};
  public static final int styleable105[]=new int[]{0x7F04016A,0x7F04016B,0x7F04016C,0x7F04016D,0x7F04016E,0x7F04016F,0x7F040170,0x7F040478,
      0x7F04047B,0x7F0404BE,0x7F0404BF};
  public static final int styleable106[]=new int[]{0x0101000E,0x01010024,0x01010146,0x010102DE,0x010102DF,0x7F040247,0x7F040248,0x7F0402A0,
      0x7F0402A1,0x7F04051E,0x7F04051F,0x7F040520,0x7F040521,0x7F040522,0x7F040526,0x7F040527,0x7F040528,0x7F04052C,0x7F04054F,
      0x7F040550,0x7F040551,0x7F040553};
  public static final int styleable107[]=new int[]{0x7F04049F,0x7F0404A0,0x7F0404A1};
  public static final int styleable108[]=new int[]{0x0101011F,0x7F040025,0x7F040041,0x7F04005A,0x7F04005D,0x7F04005E,0x7F0401DE,0x7F040360};
  public static final int styleable109[]=new int[]{0x010100B2,0x01010176,0x0101017B,0x01010262,0x7F0403F7};
  /**
   * Its second value, 0x7F040161, is also the first value of styleable126, at index 0 there.
   */
  public static final int styleable110[]=new int[]{0x010100D0,0x7F040161};
  public static final int styleable111[]=new int[]{0x0101011C,0x01010194,0x01010195,0x01010196,0x0101030C,0x0101030D};
  public static final int styleable112[]=new int[]{0x01010199};
  public static final int styleable113[]=new int[]{0x7F0401BA};
  public static final int styleable114[]=new int[]{0x01010124,0x01010125,0x01010142,0x7F040488,0x7F0404A6,0x7F0404CC,0x7F0404CD,0x7F0404CF,
      0x7F040523,0x7F040524,0x7F040525,0x7F04054E,0x7F040555,0x7F040556};
  public static final int styleable115[]=new int[]{0x7F04058A};
  public static final int styleable116[]=new int[]{0x01010002,0x010100F2,0x0101014F};
  public static final int styleable117[]=new int[]{0x7F0404D0,0x7F0404D1,0x7F0404D2,0x7F0404D3,0x7F0404D4,0x7F0404D5,0x7F0404D6,0x7F0404D7,
      0x7F0404D8,0x7F0404D9,0x7F0404DA,0x7F0404DB,0x7F0404DC,0x7F0404DD,0x7F0404DE,0x7F0404DF,0x7F0404E0,0x7F0404E1,0x7F0404E2,
      0x7F0404E3,0x7F0404E4,0x7F0404E5,0x7F0404E6,0x7F0404E8,0x7F0404E9,0x7F0404EA};
  public static final int styleable118[]=new int[]{0x01010095,0x01010096,0x01010097,0x01010098,0x0101009A,0x0101009B,0x01010161,0x01010162,
      0x01010163,0x01010164,0x010103AC,0x01010585,0x7F040233,0x7F04023C,0x7F0404EF,0x7F040511};
  public static final int styleable119[]=new int[]{0x7F04050F};
  /**
   * The 66 values indexed by the styleable120 constants. Index 55 is 0x7F040478 and index 56 is
   * 0x7F04047B, in the sixth row.
   */
  public static final int styleable120[]=new int[]{0x0101000E,0x0101009A,0x0101011F,0x0101013F,0x01010150,0x7F040082,0x7F040083,0x7F040084,
      0x7F040085,0x7F040086,0x7F040087,0x7F040088,0x7F040089,0x7F04008A,0x7F04008B,0x7F04008C,0x7F040181,0x7F040182,0x7F040183,
      0x7F040184,0x7F040185,0x7F040186,0x7F0401E3,0x7F0401E4,0x7F0401E5,0x7F0401E6,0x7F0401E7,0x7F0401E8,0x7F0401EC,0x7F0401ED,
      0x7F0401EE,0x7F0401EF,0x7F0401F0,0x7F0401F1,0x7F0401F2,0x7F0401F5,0x7F04024B,0x7F04024C,0x7F04024D,0x7F04024E,0x7F040255,
      0x7F040256,0x7F040257,0x7F040258,0x7F0403CC,0x7F0403CD,0x7F0403CE,0x7F0403CF,0x7F0403D0,0x7F0403ED,0x7F0403EE,0x7F0403EF,
      0x7F0403F9,0x7F0403FA,0x7F0403FB,0x7F040478,0x7F04047B,0x7F0404B0,0x7F0404B1,0x7F0404B2,0x7F0404B3,0x7F0404B4,0x7F0404C7,
      0x7F0404C8,0x7F0404C9};
  /**
   * The three values read through styleable121_0, styleable121_1 and styleable121_2.
   */
  public static final int styleable121[]=new int[]{0x01010034,0x7F0401E9,0x7F0401EA};
  public static final int styleable122[]=new int[]{0x010100AF,0x01010140,0x7F040095,0x7F04012E,0x7F04012F,0x7F040164,0x7F040165,0x7F040166,
      0x7F040167,0x7F040168,0x7F040169,0x7F04031C,0x7F04031D,0x7F040361,0x7F04037D,0x7F0403AA,0x7F0403AB,0x7F0403F7,0x7F0404C2,
      0x7F0404C4,0x7F0404C5,0x7F040534,0x7F040538,0x7F040539,0x7F04053A,0x7F04053B,0x7F04053C,0x7F04053D,0x7F04053E,0x7F04053F};
  public static final int styleable123[]=new int[]{0x01010034,0x010100D5,0x010100F6,0x0101013F,0x01010140,0x0101014F,0x7F04005D};
  public static final int styleable124[]=new int[]{0x01010320,0x01010321,0x01010322,0x01010323,0x01010324,0x01010325,0x01010326,0x01010327,
      0x01010328,0x010103FA,0x01010440,0x7F040557};
  public static final int styleable125[]=new int[]{0x010100D0,0x7F040051,0x7F04015D,0x7F04015E,0x7F0401DA,0x7F0402AC,0x7F0403A0,0x7F0403D1,
      0x7F0404AF,0x7F040558,0x7F04055A};
  public static final int styleable126[]=new int[]{0x7F040161,0x7F040433,0x7F040434,0x7F040435,0x7F040436};
  public static final int styleable127[]=new int[]{0x01010000,0x010100DA,0x7F0403C2,0x7F0403C5,0x7F04051B};
  public static final int styleable128[]=new int[]{0x010100D4,0x7F04005D,0x7F04005E};
  public static final int styleable129[]=new int[]{0x010100C4};
  /**
   * styleable130 holds three values and has no index constants. Its first value, 0x010100D0, also
   * opens styleable110 and styleable125.
   */
  public static final int styleable130[]=new int[]{0x010100D0,0x010100F2,0x010100F3};
}
