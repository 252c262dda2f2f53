package app.res;

/**
 * A table of int constants. Each generic name spells out its own value, for example id2131230927
 * holds 2131230927. If a value changes without a rename, the name starts to mislead every reader.
 * Because all of these are compile-time constants, javac inlines them into each caller. Editing
 * one here does nothing for callers compiled earlier until they are rebuilt. Declaration order is
 * neither sorted nor meaningful: the values jump between ranges. Code that needs them in order
 * must sort them itself, and should not rely on the order of reflective field listing. Every value
 * is distinct, so any subset can serve as labels in one switch. A repeated value there would be a
 * compile error. All values are positive and below Integer.MAX_VALUE, 2147483647. They stay so
 * only while additions are small: adding 16777216 to 2131232599 gives 2148009815, which overflows
 * to a negative int.
 */
public abstract class ResourceIdTable {

    /**
     * The first declared constant, though not the smallest. Smaller values such as 2131230825 are
     * declared later in the class.
     */
    public static final int id2131230927 = 2131230927;

    public static final int id2131231105 = 2131231105;

    public static final int id2131231389 = 2131231389;

    public static final int id2131231531 = 2131231531;

    public static final int id2131231699 = 2131231699;

    public static final int id2131232168 = 2131232168;

    public static final int id2131232314 = 2131232314;

    /**
     * The numeric neighbours 2131232599, 2131232600 and 2131232601 are spread across different
     * groups of declarations. Adjacent values do not mean adjacent lines.
     */
    public static final int id2131232599 = 2131232599;

    public static final int id2131230930 = 2131230930;

    public static final int id2131231108 = 2131231108;

    public static final int id2131231390 = 2131231390;

    public static final int id2131231547 = 2131231547;

    public static final int id2131231710 = 2131231710;

    public static final int id2131232184 = 2131232184;

    public static final int id2131232324 = 2131232324;

    public static final int id2131232600 = 2131232600;

    public static final int id2131230932 = 2131230932;

    public static final int id2131231109 = 2131231109;

    public static final int id2131231391 = 2131231391;

    public static final int id2131231548 = 2131231548;

    public static final int id2131231711 = 2131231711;

    public static final int id2131232186 = 2131232186;

    public static final int id2131232325 = 2131232325;

    public static final int id2131232601 = 2131232601;

    public static final int id2131230933 = 2131230933;

    public static final int id2131231113 = 2131231113;

    public static final int id2131231392 = 2131231392;

    public static final int id2131231549 = 2131231549;

    public static final int id2131231712 = 2131231712;

    public static final int id2131232187 = 2131232187;

    public static final int id2131232330 = 2131232330;

    public static final int id2131232602 = 2131232602;

    public static final int id2131230939 = 2131230939;

    public static final int id2131231120 = 2131231120;

    public static final int id2131231393 = 2131231393;

    public static final int id2131231550 = 2131231550;

    public static final int id2131231713 = 2131231713;

    public static final int id2131232192 = 2131232192;

    public static final int id2131232352 = 2131232352;

    public static final int id2131232603 = 2131232603;

    public static final int id2131230948 = 2131230948;

    public static final int id2131231125 = 2131231125;

    public static final int id2131231394 = 2131231394;

    public static final int id2131231552 = 2131231552;

    public static final int id2131231715 = 2131231715;

    public static final int id2131232193 = 2131232193;

    public static final int id2131232353 = 2131232353;

    public static final int id2131232609 = 2131232609;

    public static final int id2131230949 = 2131230949;

    public static final int id2131231131 = 2131231131;

    public static final int id2131231395 = 2131231395;

    public static final int id2131231554 = 2131231554;

    public static final int id2131231868 = 2131231868;

    public static final int id2131232195 = 2131232195;

    public static final int id2131232355 = 2131232355;

    public static final int id2131232617 = 2131232617;

    public static final int id2131230950 = 2131230950;

    public static final int id2131231137 = 2131231137;

    public static final int id2131231396 = 2131231396;

    public static final int id2131231555 = 2131231555;

    public static final int id2131231869 = 2131231869;

    public static final int id2131232196 = 2131232196;

    public static final int id2131232357 = 2131232357;

    public static final int id2131232620 = 2131232620;

    public static final int id2131230951 = 2131230951;

    public static final int id2131231138 = 2131231138;

    public static final int id2131231401 = 2131231401;

    public static final int id2131231556 = 2131231556;

    public static final int id2131231870 = 2131231870;

    public static final int id2131232204 = 2131232204;

    public static final int id2131232370 = 2131232370;

    public static final int id2131232628 = 2131232628;

    public static final int id2131230955 = 2131230955;

    public static final int id2131231139 = 2131231139;

    public static final int id2131231404 = 2131231404;

    public static final int id2131231557 = 2131231557;

    public static final int id2131231872 = 2131231872;

    public static final int id2131232209 = 2131232209;

    public static final int id2131232371 = 2131232371;

    public static final int id2131232629 = 2131232629;

    public static final int id2131230957 = 2131230957;

    public static final int id2131231140 = 2131231140;

    public static final int id2131231405 = 2131231405;

    public static final int id2131231558 = 2131231558;

    public static final int id2131231875 = 2131231875;

    public static final int id2131232221 = 2131232221;

    public static final int id2131232372 = 2131232372;

    public static final int id2131232648 = 2131232648;

    public static final int id2131230958 = 2131230958;

    public static final int id2131231146 = 2131231146;

    public static final int id2131231406 = 2131231406;

    public static final int id2131231560 = 2131231560;

    public static final int id2131231876 = 2131231876;

    public static final int id2131232222 = 2131232222;

    public static final int id2131232374 = 2131232374;

    public static final int id2131232651 = 2131232651;

    public static final int id2131230959 = 2131230959;

    public static final int id2131231192 = 2131231192;

    public static final int id2131231425 = 2131231425;

    public static final int id2131231562 = 2131231562;

    public static final int id2131231877 = 2131231877;

    public static final int id2131232224 = 2131232224;

    public static final int id2131232426 = 2131232426;

    public static final int id2131232653 = 2131232653;

    public static final int id2131230960 = 2131230960;

    public static final int id2131231205 = 2131231205;

    public static final int id2131231426 = 2131231426;

    public static final int id2131231580 = 2131231580;

    public static final int id2131231878 = 2131231878;

    public static final int id2131232229 = 2131232229;

    public static final int id2131232429 = 2131232429;

    /**
     * From here the groups shrink from eight constants to seven, and later to six. Nothing in the
     * class depends on group size.
     */
    public static final int id2131230981 = 2131230981;

    public static final int id2131231212 = 2131231212;

    public static final int id2131231430 = 2131231430;

    public static final int id2131231581 = 2131231581;

    public static final int id2131231881 = 2131231881;

    public static final int id2131232230 = 2131232230;

    public static final int id2131232432 = 2131232432;

    public static final int id2131230982 = 2131230982;

    public static final int id2131231217 = 2131231217;

    public static final int id2131231432 = 2131231432;

    public static final int id2131231585 = 2131231585;

    public static final int id2131231894 = 2131231894;

    public static final int id2131232231 = 2131232231;

    public static final int id2131232448 = 2131232448;

    public static final int id2131230991 = 2131230991;

    public static final int id2131231218 = 2131231218;

    public static final int id2131231433 = 2131231433;

    public static final int id2131231587 = 2131231587;

    public static final int id2131231896 = 2131231896;

    public static final int id2131232232 = 2131232232;

    public static final int id2131232449 = 2131232449;

    public static final int id2131230998 = 2131230998;

    public static final int id2131231303 = 2131231303;

    public static final int id2131231436 = 2131231436;

    public static final int id2131231588 = 2131231588;

    public static final int id2131231903 = 2131231903;

    public static final int id2131232233 = 2131232233;

    public static final int id2131232450 = 2131232450;

    public static final int id2131231001 = 2131231001;

    public static final int id2131231304 = 2131231304;

    public static final int id2131231445 = 2131231445;

    public static final int id2131231590 = 2131231590;

    public static final int id2131231904 = 2131231904;

    public static final int id2131232234 = 2131232234;

    public static final int id2131232451 = 2131232451;

    public static final int id2131231002 = 2131231002;

    public static final int id2131231305 = 2131231305;

    public static final int id2131231446 = 2131231446;

    public static final int id2131231591 = 2131231591;

    public static final int id2131232235 = 2131232235;

    public static final int id2131232455 = 2131232455;

    public static final int id2131231003 = 2131231003;

    public static final int id2131231306 = 2131231306;

    public static final int id2131231449 = 2131231449;

    public static final int id2131231595 = 2131231595;

    public static final int id2131232236 = 2131232236;

    public static final int id2131232463 = 2131232463;

    public static final int id2131231004 = 2131231004;

    public static final int id2131231307 = 2131231307;

    public static final int id2131231453 = 2131231453;

    public static final int id2131231596 = 2131231596;

    public static final int id2131232241 = 2131232241;

    public static final int id2131232467 = 2131232467;

    public static final int id2131231008 = 2131231008;

    public static final int id2131231308 = 2131231308;

    public static final int id2131231455 = 2131231455;

    public static final int id2131231597 = 2131231597;

    public static final int id2131231936 = 2131231936;

    public static final int id2131232242 = 2131232242;

    public static final int id2131232470 = 2131232470;

    public static final int id2131231012 = 2131231012;

    public static final int id2131231359 = 2131231359;

    public static final int id2131231460 = 2131231460;

    public static final int id2131231598 = 2131231598;

    public static final int id2131231941 = 2131231941;

    public static final int id2131232244 = 2131232244;

    public static final int id2131232474 = 2131232474;

    public static final int id2131231014 = 2131231014;

    public static final int id2131231360 = 2131231360;

    public static final int id2131231461 = 2131231461;

    public static final int id2131231607 = 2131231607;

    public static final int id2131232082 = 2131232082;

    public static final int id2131232247 = 2131232247;

    public static final int id2131232475 = 2131232475;

    public static final int id2131231015 = 2131231015;

    public static final int id2131231361 = 2131231361;

    public static final int id2131231462 = 2131231462;

    public static final int id2131231608 = 2131231608;

    public static final int id2131232103 = 2131232103;

    public static final int id2131232248 = 2131232248;

    public static final int id2131232476 = 2131232476;

    /**
     * The smallest value in the table, 2131230825, sits here in the middle, not at the top.
     * Searching for a minimum must scan every field.
     */
    public static final int id2131230825 = 2131230825;

    public static final int id2131231016 = 2131231016;

    public static final int id2131231362 = 2131231362;

    public static final int id2131231465 = 2131231465;

    public static final int id2131231610 = 2131231610;

    public static final int id2131232109 = 2131232109;

    public static final int id2131232252 = 2131232252;

    public static final int id2131232489 = 2131232489;

    public static final int id2131230829 = 2131230829;

    public static final int id2131231017 = 2131231017;

    public static final int id2131231363 = 2131231363;

    public static final int id2131231469 = 2131231469;

    public static final int id2131231611 = 2131231611;

    public static final int id2131232110 = 2131232110;

    public static final int id2131232253 = 2131232253;

    public static final int id2131232497 = 2131232497;

    public static final int id2131230831 = 2131230831;

    public static final int id2131231018 = 2131231018;

    public static final int id2131231364 = 2131231364;

    public static final int id2131231471 = 2131231471;

    public static final int id2131231613 = 2131231613;

    public static final int id2131232111 = 2131232111;

    public static final int id2131232254 = 2131232254;

    public static final int id2131232498 = 2131232498;

    public static final int id2131230832 = 2131230832;

    public static final int id2131231020 = 2131231020;

    public static final int id2131231365 = 2131231365;

    public static final int id2131231472 = 2131231472;

    public static final int id2131231614 = 2131231614;

    public static final int id2131232113 = 2131232113;

    public static final int id2131232256 = 2131232256;

    public static final int id2131232499 = 2131232499;

    public static final int id2131230834 = 2131230834;

    public static final int id2131231023 = 2131231023;

    public static final int id2131231366 = 2131231366;

    public static final int id2131231473 = 2131231473;

    public static final int id2131231615 = 2131231615;

    public static final int id2131232115 = 2131232115;

    public static final int id2131232264 = 2131232264;

    public static final int id2131232501 = 2131232501;

    public static final int id2131230835 = 2131230835;

    public static final int id2131231025 = 2131231025;

    public static final int id2131231367 = 2131231367;

    public static final int id2131231485 = 2131231485;

    public static final int id2131231618 = 2131231618;

    public static final int id2131232118 = 2131232118;

    public static final int id2131232265 = 2131232265;

    public static final int id2131232507 = 2131232507;

    public static final int id2131230851 = 2131230851;

    public static final int id2131231026 = 2131231026;

    public static final int id2131231369 = 2131231369;

    public static final int id2131231489 = 2131231489;

    public static final int id2131231622 = 2131231622;

    public static final int id2131232119 = 2131232119;

    public static final int id2131232266 = 2131232266;

    public static final int id2131232508 = 2131232508;

    public static final int id2131230855 = 2131230855;

    public static final int id2131231030 = 2131231030;

    public static final int id2131231370 = 2131231370;

    public static final int id2131231490 = 2131231490;

    public static final int id2131231628 = 2131231628;

    public static final int id2131232120 = 2131232120;

    public static final int id2131232268 = 2131232268;

    public static final int id2131232509 = 2131232509;

    public static final int id2131230856 = 2131230856;

    public static final int id2131231047 = 2131231047;

    public static final int id2131231371 = 2131231371;

    public static final int id2131231491 = 2131231491;

    public static final int id2131231632 = 2131231632;

    public static final int id2131232121 = 2131232121;

    public static final int id2131232269 = 2131232269;

    public static final int id2131232531 = 2131232531;

    public static final int id2131230862 = 2131230862;

    public static final int id2131231048 = 2131231048;

    public static final int id2131231372 = 2131231372;

    public static final int id2131231493 = 2131231493;

    public static final int id2131231633 = 2131231633;

    public static final int id2131232130 = 2131232130;

    public static final int id2131232270 = 2131232270;

    public static final int id2131232542 = 2131232542;

    public static final int id2131230867 = 2131230867;

    public static final int id2131231050 = 2131231050;

    public static final int id2131231373 = 2131231373;

    public static final int id2131231494 = 2131231494;

    public static final int id2131231634 = 2131231634;

    public static final int id2131232132 = 2131232132;

    public static final int id2131232271 = 2131232271;

    /**
     * A value that ends a group. Inserting a new constant anywhere in the class changes no
     * existing value.
     */
    public static final int id2131232552 = 2131232552;

    public static final int id2131230869 = 2131230869;

    public static final int id2131231051 = 2131231051;

    public static final int id2131231374 = 2131231374;

    public static final int id2131231495 = 2131231495;

    public static final int id2131231652 = 2131231652;

    public static final int id2131232134 = 2131232134;

    public static final int id2131232272 = 2131232272;

    public static final int id2131232553 = 2131232553;

    public static final int id2131230871 = 2131230871;

    public static final int id2131231052 = 2131231052;

    public static final int id2131231375 = 2131231375;

    public static final int id2131231496 = 2131231496;

    public static final int id2131231653 = 2131231653;

    public static final int id2131232135 = 2131232135;

    public static final int id2131232273 = 2131232273;

    public static final int id2131232554 = 2131232554;

    public static final int id2131230872 = 2131230872;

    public static final int id2131231059 = 2131231059;

    public static final int id2131231376 = 2131231376;

    public static final int id2131231498 = 2131231498;

    public static final int id2131231654 = 2131231654;

    public static final int id2131232138 = 2131232138;

    public static final int id2131232275 = 2131232275;

    public static final int id2131232563 = 2131232563;

    public static final int id2131230882 = 2131230882;

    public static final int id2131231069 = 2131231069;

    public static final int id2131231377 = 2131231377;

    public static final int id2131231499 = 2131231499;

    public static final int id2131231655 = 2131231655;

    public static final int id2131232141 = 2131232141;

    public static final int id2131232277 = 2131232277;

    public static final int id2131232564 = 2131232564;

    public static final int id2131230883 = 2131230883;

    public static final int id2131231071 = 2131231071;

    public static final int id2131231378 = 2131231378;

    public static final int id2131231500 = 2131231500;

    public static final int id2131231656 = 2131231656;

    public static final int id2131232143 = 2131232143;

    public static final int id2131232278 = 2131232278;

    public static final int id2131232565 = 2131232565;

    public static final int id2131230886 = 2131230886;

    public static final int id2131231073 = 2131231073;

    public static final int id2131231379 = 2131231379;

    public static final int id2131231501 = 2131231501;

    public static final int id2131231657 = 2131231657;

    public static final int id2131232144 = 2131232144;

    public static final int id2131232288 = 2131232288;

    public static final int id2131232566 = 2131232566;

    public static final int id2131230888 = 2131230888;

    public static final int id2131231076 = 2131231076;

    public static final int id2131231380 = 2131231380;

    public static final int id2131231502 = 2131231502;

    public static final int id2131231658 = 2131231658;

    public static final int id2131232147 = 2131232147;

    public static final int id2131232295 = 2131232295;

    public static final int id2131232567 = 2131232567;

    public static final int id2131230889 = 2131230889;

    public static final int id2131231084 = 2131231084;

    public static final int id2131231381 = 2131231381;

    public static final int id2131231503 = 2131231503;

    public static final int id2131231659 = 2131231659;

    public static final int id2131232149 = 2131232149;

    public static final int id2131232296 = 2131232296;

    public static final int id2131232568 = 2131232568;

    public static final int id2131230890 = 2131230890;

    public static final int id2131231088 = 2131231088;

    public static final int id2131231382 = 2131231382;

    public static final int id2131231508 = 2131231508;

    public static final int id2131231692 = 2131231692;

    public static final int id2131232158 = 2131232158;

    public static final int id2131232298 = 2131232298;

    public static final int id2131232569 = 2131232569;

    public static final int id2131230894 = 2131230894;

    public static final int id2131231089 = 2131231089;

    public static final int id2131231383 = 2131231383;

    public static final int id2131231510 = 2131231510;

    public static final int id2131231693 = 2131231693;

    public static final int id2131232159 = 2131232159;

    public static final int id2131232299 = 2131232299;

    public static final int id2131232575 = 2131232575;

    public static final int id2131230897 = 2131230897;

    public static final int id2131231092 = 2131231092;

    public static final int id2131231384 = 2131231384;

    public static final int id2131231516 = 2131231516;

    public static final int id2131231694 = 2131231694;

    public static final int id2131232160 = 2131232160;

    public static final int id2131232302 = 2131232302;

    public static final int id2131232579 = 2131232579;

    public static final int id2131230898 = 2131230898;

    public static final int id2131231093 = 2131231093;

    public static final int id2131231385 = 2131231385;

    public static final int id2131231518 = 2131231518;

    public static final int id2131231695 = 2131231695;

    public static final int id2131232161 = 2131232161;

    public static final int id2131232304 = 2131232304;

    public static final int id2131232595 = 2131232595;

    public static final int id2131230904 = 2131230904;

    public static final int id2131231094 = 2131231094;

    public static final int id2131231386 = 2131231386;

    public static final int id2131231519 = 2131231519;

    public static final int id2131231696 = 2131231696;

    public static final int id2131232164 = 2131232164;

    public static final int id2131232305 = 2131232305;

    public static final int id2131232596 = 2131232596;

    public static final int id2131230917 = 2131230917;

    public static final int id2131231095 = 2131231095;

    public static final int id2131231387 = 2131231387;

    public static final int id2131231522 = 2131231522;

    public static final int id2131231697 = 2131231697;

    public static final int id2131232165 = 2131232165;

    public static final int id2131232307 = 2131232307;

    public static final int id2131232597 = 2131232597;

    public static final int id2131230920 = 2131230920;

    public static final int id2131231096 = 2131231096;

    public static final int id2131231388 = 2131231388;

    public static final int id2131231529 = 2131231529;

    public static final int id2131231698 = 2131231698;

    public static final int id2131232166 = 2131232166;

    public static final int id2131232309 = 2131232309;

    /**
     * The last numbered constant. The three named rank constants below follow a different naming
     * rule.
     */
    public static final int id2131232598 = 2131232598;

    /**
     * The rank constants are named for rank, not value. Second is 2131231911, first is 2131231909
     * and third is 2131231908. So value order does not match rank order, and code must not sort by
     * value to get ranks.
     */
    public static final int rankSecondIcon = 2131231911;

    /**
     * Two less than rankSecondIcon and one more than rankThirdIcon. Ranks cannot be derived from
     * this value by arithmetic.
     */
    public static final int rankFirstIcon = 2131231909;

    /**
     * The smallest of the three rank values, yet it is declared last.
     */
    public static final int rankThirdIcon = 2131231908;

}
