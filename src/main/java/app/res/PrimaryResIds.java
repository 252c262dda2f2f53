package app.res;

/**
 * Every constant here is a compile-time constant, so Java copies its value into each class that
 * reads it; after changing a value, recompile every class that uses it. Keep the values strictly
 * ascending and distinct, as the comment below says. They run from 2131755010 up to 2131755463,
 * all below the first id in SingleResIdHolder.
 */
public abstract class PrimaryResIds {

    /* Resource ids, in ascending order. */

    public static final int PRIMARY_1 = 2131755010;
    public static final int PRIMARY_2 = 2131755013;
    public static final int PRIMARY_3 = 2131755016;
    public static final int PRIMARY_4 = 2131755022;
    public static final int PRIMARY_5 = 2131755025;
    public static final int PRIMARY_6 = 2131755031;
    public static final int PRIMARY_7 = 2131755034;
    public static final int PRIMARY_8 = 2131755037;
    public static final int PRIMARY_9 = 2131755040;
    public static final int PRIMARY_10 = 2131755046;
    public static final int PRIMARY_11 = 2131755049;
    public static final int PRIMARY_12 = 2131755052;
    public static final int PRIMARY_13 = 2131755055;
    public static final int PRIMARY_14 = 2131755058;
    public static final int PRIMARY_15 = 2131755061;
    public static final int PRIMARY_16 = 2131755064;
    public static final int PRIMARY_17 = 2131755070;
    public static final int PRIMARY_18 = 2131755076;
    public static final int PRIMARY_19 = 2131755079;
    public static final int PRIMARY_20 = 2131755082;
    public static final int PRIMARY_21 = 2131755085;
    public static final int PRIMARY_22 = 2131755088;
    public static final int PRIMARY_23 = 2131755091;
    public static final int PRIMARY_24 = 2131755094;
    public static final int PRIMARY_25 = 2131755097;
    public static final int PRIMARY_26 = 2131755100;
    public static final int PRIMARY_27 = 2131755103;
    public static final int PRIMARY_28 = 2131755106;
    public static final int PRIMARY_29 = 2131755115;
    public static final int PRIMARY_30 = 2131755118;
    public static final int PRIMARY_31 = 2131755121;
    public static final int PRIMARY_32 = 2131755130;
    public static final int PRIMARY_33 = 2131755136;
    public static final int PRIMARY_34 = 2131755139;
    public static final int PRIMARY_35 = 2131755151;
    public static final int PRIMARY_36 = 2131755154;
    public static final int PRIMARY_37 = 2131755157;
    public static final int PRIMARY_38 = 2131755163;
    public static final int PRIMARY_39 = 2131755166;
    public static final int PRIMARY_40 = 2131755172;
    public static final int PRIMARY_41 = 2131755178;
    public static final int PRIMARY_42 = 2131755181;
    public static final int PRIMARY_43 = 2131755184;
    public static final int PRIMARY_44 = 2131755187;
    public static final int PRIMARY_45 = 2131755190;
    public static final int PRIMARY_46 = 2131755193;
    public static final int PRIMARY_47 = 2131755196;
    public static final int PRIMARY_48 = 2131755199;
    public static final int PRIMARY_49 = 2131755202;
    public static final int PRIMARY_50 = 2131755208;
    public static final int PRIMARY_51 = 2131755211;
    public static final int PRIMARY_52 = 2131755214;
    public static final int PRIMARY_53 = 2131755217;
    public static final int PRIMARY_54 = 2131755220;
    public static final int PRIMARY_55 = 2131755223;
    public static final int PRIMARY_56 = 2131755226;
    public static final int PRIMARY_57 = 2131755232;
    public static final int PRIMARY_58 = 2131755235;
    public static final int PRIMARY_59 = 2131755241;
    public static final int PRIMARY_60 = 2131755244;
    public static final int PRIMARY_61 = 2131755247;
    public static final int PRIMARY_62 = 2131755250;
    public static final int PRIMARY_63 = 2131755256;
    public static final int PRIMARY_64 = 2131755262;
    public static final int PRIMARY_65 = 2131755265;
    public static final int PRIMARY_66 = 2131755268;
    public static final int PRIMARY_67 = 2131755274;
    public static final int PRIMARY_68 = 2131755280;
    /**
     * PRIMARY_68 and PRIMARY_69 differ by one (2131755280 and 2131755281), so no new value can go
     * between them without breaking the ascending order.
     */
    public static final int PRIMARY_69 = 2131755281;
    public static final int PRIMARY_70 = 2131755286;
    public static final int PRIMARY_71 = 2131755289;
    public static final int PRIMARY_72 = 2131755292;
    public static final int PRIMARY_73 = 2131755295;
    public static final int PRIMARY_74 = 2131755298;
    public static final int PRIMARY_75 = 2131755301;
    public static final int PRIMARY_76 = 2131755307;
    public static final int PRIMARY_77 = 2131755310;
    public static final int PRIMARY_78 = 2131755316;
    public static final int PRIMARY_79 = 2131755319;
    public static final int PRIMARY_80 = 2131755331;
    public static final int PRIMARY_81 = 2131755334;
    public static final int PRIMARY_82 = 2131755337;
    public static final int PRIMARY_83 = 2131755343;
    public static final int PRIMARY_84 = 2131755346;
    public static final int PRIMARY_85 = 2131755349;
    public static final int PRIMARY_86 = 2131755352;
    public static final int PRIMARY_87 = 2131755355;
    public static final int PRIMARY_88 = 2131755358;
    public static final int PRIMARY_89 = 2131755364;
    public static final int PRIMARY_90 = 2131755373;
    public static final int PRIMARY_91 = 2131755376;
    public static final int PRIMARY_92 = 2131755379;
    public static final int PRIMARY_93 = 2131755382;
    public static final int PRIMARY_94 = 2131755385;
    public static final int PRIMARY_95 = 2131755388;
    public static final int PRIMARY_96 = 2131755391;
    public static final int PRIMARY_97 = 2131755394;
    public static final int PRIMARY_98 = 2131755397;
    public static final int PRIMARY_99 = 2131755400;
    public static final int PRIMARY_100 = 2131755403;
    public static final int PRIMARY_101 = 2131755409;
    public static final int PRIMARY_102 = 2131755412;
    public static final int PRIMARY_103 = 2131755415;
    public static final int PRIMARY_104 = 2131755418;
    public static final int PRIMARY_105 = 2131755421;
    public static final int PRIMARY_106 = 2131755424;
    public static final int PRIMARY_107 = 2131755427;
    public static final int PRIMARY_108 = 2131755430;
    public static final int PRIMARY_109 = 2131755433;
    public static final int PRIMARY_110 = 2131755436;
    public static final int PRIMARY_111 = 2131755439;
    public static final int PRIMARY_112 = 2131755445;
    public static final int PRIMARY_113 = 2131755448;
    public static final int PRIMARY_114 = 2131755454;
    public static final int PRIMARY_115 = 2131755457;
    public static final int PRIMARY_116 = 2131755460;
    public static final int PRIMARY_117 = 2131755463;

}
