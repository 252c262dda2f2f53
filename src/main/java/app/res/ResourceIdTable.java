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

    /* Read by name; each is the resource of that name. */
    public static final int acceptCheckedIcon = R.drawable.accept_checked_icon;
    public static final int acceptUncheckedIcon = R.drawable.accept_unchecked_icon;
    public static final int activeButtonBackground = R.drawable.active_button_background;
    public static final int albumNameBackground = R.drawable.album_name_background;
    public static final int all_members_image = R.drawable.all_members_image;
    public static final int allMembersAvatar = R.drawable.all_members_avatar;
    public static final int amountNormalBackground = R.drawable.amount_normal_background;
    public static final int amountSelectedBackground = R.drawable.amount_selected_background;
    public static final int approvedIcon = R.drawable.approved_icon;
    public static final int backArrow = R.drawable.back_arrow;
    public static final int badge_bnk48_concert = R.drawable.badge_bnk48_concert;
    public static final int badge_bnk48_developing_concert = R.drawable.badge_bnk48_developing_concert;
    public static final int badge_bnk48_theater = R.drawable.badge_bnk48_theater;
    public static final int badge_cgm48_concert = R.drawable.badge_cgm48_concert;
    public static final int badge_cgm48_theater = R.drawable.badge_cgm48_theater;
    public static final int badge_theater_exclusive = R.drawable.badge_theater_exclusive;
    public static final int badge_theater_playbackable = R.drawable.badge_theater_playbackable;
    public static final int balloonBg = R.drawable.balloon_bg;
    public static final int balloonSelectedBg = R.drawable.balloon_selected_bg;
    public static final int bannerPlaceholder = R.drawable.banner_placeholder;
    public static final int beautyHazy = R.drawable.beauty_hazy;
    public static final int beautyNatural = R.drawable.beauty_natural;
    public static final int beautySmooth = R.drawable.beauty_smooth;
    public static final int bg_first_brand_banner = R.drawable.bg_first_brand_banner;
    public static final int bg_first_brand_kami_button = R.drawable.bg_first_brand_kami_button;
    public static final int bg_first_brand_panel = R.drawable.bg_first_brand_panel;
    public static final int bg_gift_normal = R.drawable.bg_gift_normal;
    public static final int bg_gift_special = R.drawable.bg_gift_special;
    public static final int bg_gradient_alt_brand = R.drawable.bg_gradient_alt_brand;
    public static final int bg_gradient_brandapp = R.drawable.bg_gradient_brandapp;
    public static final int bg_gradient_default = R.drawable.bg_gradient_default;
    public static final int bg_label_stat_error = R.drawable.bg_label_stat_error;
    public static final int bg_label_stat_info = R.drawable.bg_label_stat_info;
    public static final int bg_notification_read = R.drawable.bg_notification_read;
    public static final int bg_notification_unread = R.drawable.bg_notification_unread;
    public static final int bg_quantity_disabled = R.drawable.bg_quantity_disabled;
    public static final int bg_quantity_enabled = R.drawable.bg_quantity_enabled;
    public static final int bg_rank_1 = R.drawable.bg_rank_1;
    public static final int bg_rank_2 = R.drawable.bg_rank_2;
    public static final int bg_rank_3 = R.drawable.bg_rank_3;
    public static final int bg_rank_default = R.drawable.bg_rank_default;
    public static final int bg_rank_first = R.drawable.bg_rank_first;
    public static final int bg_rank_second = R.drawable.bg_rank_second;
    public static final int bg_rank_third = R.drawable.bg_rank_third;
    public static final int bg_rounded_corner = R.drawable.bg_rounded_corner;
    public static final int bg_rounded_dialog_white = R.drawable.bg_rounded_dialog_white;
    public static final int bg_second_brand_banner = R.drawable.bg_second_brand_banner;
    public static final int bg_second_brand_kami_button = R.drawable.bg_second_brand_kami_button;
    public static final int bg_second_brand_panel = R.drawable.bg_second_brand_panel;
    public static final int bg_selected = R.drawable.bg_selected;
    public static final int bg_variant_dropdown = R.drawable.bg_variant_dropdown;
    public static final int bg_variant_dropdown_highlight = R.drawable.bg_variant_dropdown_highlight;
    public static final int bgBrandBnk48 = R.drawable.bg_brand_bnk48;
    public static final int bgBrandCgm48 = R.drawable.bg_brand_cgm48;
    public static final int bgBrandDefault = R.drawable.bg_brand_default;
    public static final int bgCategory = R.drawable.bg_category;
    public static final int bgCategoryFirst = R.drawable.bg_category_first;
    public static final int bgChat = R.drawable.bg_chat;
    public static final int bgGift = R.drawable.bg_gift;
    public static final int bgGiftInfo = R.drawable.bg_gift_info;
    public static final int bgGiftSelected = R.drawable.bg_gift_selected;
    public static final int bgGiftUnselected = R.drawable.bg_gift_unselected;
    public static final int bgItemSelected = R.drawable.bg_item_selected;
    public static final int bgItemUnselected = R.drawable.bg_item_unselected;
    public static final int bgPaymentNormal = R.drawable.bg_payment_normal;
    public static final int bgPaymentOptionNormal = R.drawable.bg_payment_option_normal;
    public static final int bgPaymentOptionSelected = R.drawable.bg_payment_option_selected;
    public static final int bgPaymentSelected = R.drawable.bg_payment_selected;
    public static final int bgTaggingToday = R.drawable.bg_tagging_today;
    public static final int bgTaggingUpcoming = R.drawable.bg_tagging_upcoming;
    public static final int bgVariantNormal = R.drawable.bg_variant_normal;
    public static final int bgVariantOutOfStock = R.drawable.bg_variant_out_of_stock;
    public static final int bgVariantSelected = R.drawable.bg_variant_selected;
    public static final int bnk_ic_add_ticket_brand = R.drawable.bnk_ic_add_ticket_brand;
    public static final int bnk_ic_add_ticket_ol = R.drawable.bnk_ic_add_ticket_ol;
    public static final int bnkBadgeBackground = R.drawable.bnk_badge_background;
    public static final int bnkcore_bg_live_chat_brand = R.drawable.bnkcore_bg_live_chat_brand;
    public static final int bnkcore_bg_live_chat_member = R.drawable.bnkcore_bg_live_chat_member;
    public static final int bnkcore_bg_live_chat_member_brand = R.drawable.bnkcore_bg_live_chat_member_brand;
    public static final int bnkcore_bg_live_chat_member_cgm48 = R.drawable.bnkcore_bg_live_chat_member_cgm48;
    public static final int bnkcore_bg_live_chat_viewer = R.drawable.bnkcore_bg_live_chat_viewer;
    public static final int bnkcore_bg_live_chat_vip = R.drawable.bnkcore_bg_live_chat_vip;
    public static final int bnkcore_ic_member = R.drawable.bnkcore_ic_member;
    public static final int bnkcore_ic_rank_1 = R.drawable.bnkcore_ic_rank_1;
    public static final int bnkcore_ic_rank_2 = R.drawable.bnkcore_ic_rank_2;
    public static final int bnkcore_ic_rank_3 = R.drawable.bnkcore_ic_rank_3;
    public static final int brandAppStatIcon = R.drawable.brand_app_stat_icon;
    public static final int brandBnkLogo = R.drawable.brand_bnk_logo;
    public static final int brandCgmLogo = R.drawable.brand_cgm_logo;
    public static final int brandIconBackground = R.drawable.brand_icon_background;
    public static final int card_round_16 = R.drawable.card_round_16;
    public static final int cardBackground = R.drawable.card_background;
    public static final int cgm48Badge = R.drawable.cgm48_badge;
    public static final int chatBalloonPlaceholder = R.drawable.chat_balloon_placeholder;
    public static final int chatBoxBackground = R.drawable.chat_box_background;
    public static final int chatBoxBalloonBackground = R.drawable.chat_box_balloon_background;
    public static final int chatPlaceholder = R.drawable.chat_placeholder;
    public static final int checkboxChecked = R.drawable.checkbox_checked;
    public static final int checkboxUnchecked = R.drawable.checkbox_unchecked;
    public static final int checkedBackground = R.drawable.checked_background;
    public static final int checkedIcon = R.drawable.checked_icon;
    public static final int closeLayout = R.id.close_layout;
    public static final int collapsedIndicator = R.drawable.collapsed_indicator;
    public static final int color_ea4343 = R.drawable.color_ea4343;
    public static final int commentBackground = R.drawable.comment_background;
    public static final int commentHiddenIcon = R.drawable.comment_hidden_icon;
    public static final int commentShownIcon = R.drawable.comment_shown_icon;
    public static final int concertBadgeFirstBand = R.drawable.concert_badge_first_band;
    public static final int concertBadgeGeneric = R.drawable.concert_badge_generic;
    public static final int concertBadgeOtherBand = R.drawable.concert_badge_other_band;
    public static final int concertBadgePrimary = R.drawable.concert_badge_primary;
    public static final int concertBadgeSecondary = R.drawable.concert_badge_secondary;
    public static final int concertBadgeSecondBand = R.drawable.concert_badge_second_band;
    public static final int connect = R.string.connect;
    public static final int cookieUpvote = R.drawable.cookie_upvote;
    public static final int cookieVariant0 = R.drawable.cookie_variant0;
    public static final int cookieVariant1 = R.drawable.cookie_variant1;
    public static final int cookieVariant2 = R.drawable.cookie_variant2;
    public static final int cookieVariant3 = R.drawable.cookie_variant3;
    public static final int cookieVariant4 = R.drawable.cookie_variant4;
    public static final int DEFAULT_THEATER_IMAGE = R.drawable.default_theater_image;
    public static final int defaultBadge = R.drawable.default_badge;
    public static final int defaultBrandBackground = R.drawable.default_brand_background;
    public static final int defaultBrandBadge = R.drawable.default_brand_badge;
    public static final int defaultDividerBackground = R.drawable.default_divider_background;
    public static final int defaultIconBackground = R.drawable.default_icon_background;
    public static final int defaultProfileImage = R.drawable.default_profile_image;
    public static final int defaultStatTypeIcon = R.drawable.default_stat_type_icon;
    public static final int DIALOG_BACKGROUND = R.drawable.dialog_background_2;
    public static final int dialog_background = R.drawable.dialog_background;
    public static final int dialogBackground = R.drawable.dialog_background_3;
    public static final int dialogWindowBackground = R.drawable.dialog_window_background_2;
    public static final int digit0 = R.drawable.digit0;
    public static final int digit1 = R.drawable.digit1;
    public static final int digit2 = R.drawable.digit2;
    public static final int digit3 = R.drawable.digit3;
    public static final int digit4 = R.drawable.digit4;
    public static final int digit5 = R.drawable.digit5;
    public static final int digit6 = R.drawable.digit6;
    public static final int digit7 = R.drawable.digit7;
    public static final int digit8 = R.drawable.digit8;
    public static final int digit9 = R.drawable.digit9;
    public static final int disconnectButtonBackground = R.drawable.disconnect_button_background;
    public static final int e2 = R.drawable.e2;
    public static final int effectAngkor = R.drawable.effect_angkor;
    public static final int effectBoom = R.drawable.effect_boom;
    public static final int effectFlowerGoddess = R.drawable.effect_flower_goddess;
    public static final int effectLittlePrincess = R.drawable.effect_little_princess;
    public static final int effectOperaMask = R.drawable.effect_opera_mask;
    public static final int effectPurpleCat = R.drawable.effect_purple_cat;
    public static final int effectRainbowRat = R.drawable.effect_rainbow_rat;
    public static final int effectRedBow = R.drawable.effect_red_bow;
    public static final int effectRibbonCat = R.drawable.effect_ribbon_cat;
    public static final int effectStarCat = R.drawable.effect_star_cat;
    public static final int effectZodiacCat = R.drawable.effect_zodiac_cat;
    public static final int emptyPlaybackImage = R.drawable.empty_playback_image;
    public static final int emptyPlaybackPlaceholder = R.drawable.empty_playback_placeholder;
    public static final int enable_permission_camera = R.string.enable_permission_camera;
    public static final int enable_permission_gallery = R.string.enable_permission_gallery;
    public static final int errorStatusImage = R.drawable.error_status_image;
    public static final int eventPlaceholder = R.drawable.event_placeholder;
    public static final int exclusiveBadge = R.drawable.exclusive_badge;
    public static final int expandedIndicator = R.drawable.expanded_indicator;
    public static final int expiredButtonBackground = R.drawable.expired_button_background;
    public static final int fifthTabInactive = R.drawable.fifth_tab_inactive;
    public static final int filterBeauty = R.drawable.filter_beauty;
    public static final int filterBlue = R.drawable.filter_blue;
    public static final int filterClassic = R.drawable.filter_classic;
    public static final int filterFresh = R.drawable.filter_fresh;
    public static final int filterJapaneseStyle = R.drawable.filter_japanese_style;
    public static final int filterNone = R.drawable.filter_none;
    public static final int filterPink = R.drawable.filter_pink;
    public static final int filterRomantic = R.drawable.filter_romantic;
    public static final int filterSelectedIcon = R.drawable.filter_selected_icon;
    public static final int filterUnselectedIcon = R.drawable.filter_unselected_icon;
    public static final int filterVivid = R.drawable.filter_vivid;
    public static final int filterWhite = R.drawable.filter_white;
    public static final int firstBrandBackground = R.drawable.first_brand_background;
    public static final int firstBrandDividerBackground = R.drawable.first_brand_divider_background;
    public static final int firstBrandHeartIcon = R.drawable.first_brand_heart_icon;
    public static final int firstBrandHeartPressedIcon = R.drawable.first_brand_heart_pressed_icon;
    public static final int firstItemBackground = R.drawable.first_item_background;
    public static final int firstTabInactive = R.drawable.first_tab_inactive;
    public static final int floatingDialogBackground = R.drawable.floating_dialog_background;
    public static final int followIcon = R.drawable.follow_icon;
    public static final int followingIcon = R.drawable.following_icon;
    public static final int fourthTabInactive = R.drawable.fourth_tab_inactive;
    public static final int fullscreenIcon = R.drawable.fullscreen_icon;
    public static final int giftBackground = R.drawable.gift_background;
    public static final int greetingFanMemberVideo = R.drawable.greeting_fan_member_video;
    public static final int greetingMemberVideo = R.drawable.greeting_member_video;
    public static final int greetingMemberVoice = R.drawable.greeting_member_voice;
    public static final int groupMembersImage = R.drawable.group_members_image;
    public static final int header_1 = R.drawable.header_1;
    public static final int header_2 = R.drawable.header_2;
    public static final int header_3 = R.drawable.header_3;
    public static final int heartIcon = R.drawable.heart_icon;
    public static final int heartPressedIcon = R.drawable.heart_pressed_icon;
    public static final int i3 = R.drawable.i3;
    public static final int ic_arrowdown = R.drawable.ic_arrowdown;
    public static final int ic_arrowright = R.drawable.ic_arrowright;
    public static final int ic_back = R.drawable.ic_back;
    public static final int ic_brand_primary = R.drawable.ic_brand_primary;
    public static final int ic_brand_secondary = R.drawable.ic_brand_secondary;
    public static final int ic_check_deselect = R.drawable.ic_check_deselect;
    public static final int ic_check_select = R.drawable.ic_check_select;
    public static final int ic_checkbox_checked = R.drawable.ic_checkbox_checked;
    public static final int ic_checkbox_unchecked = R.drawable.ic_checkbox_unchecked;
    public static final int ic_concert = R.drawable.ic_concert;
    public static final int ic_concertcgm = R.drawable.ic_concertcgm;
    public static final int ic_dropdown_arrow = R.drawable.ic_dropdown_arrow;
    public static final int ic_dropdown_arrow_highlight = R.drawable.ic_dropdown_arrow_highlight;
    public static final int ic_exclusive = R.drawable.ic_exclusive;
    public static final int ic_following = R.drawable.ic_following;
    public static final int ic_kami_oshi_active = R.drawable.ic_kami_oshi_active;
    public static final int ic_kami_oshi_inactive = R.drawable.ic_kami_oshi_inactive;
    public static final int ic_like_active = R.drawable.ic_like_active;
    public static final int ic_like_inactive = R.drawable.ic_like_inactive;
    public static final int ic_meeting_confirmed = R.drawable.ic_meeting_confirmed;
    public static final int ic_meeting_disconnected = R.drawable.ic_meeting_disconnected;
    public static final int ic_meeting_final_call = R.drawable.ic_meeting_final_call;
    public static final int ic_meeting_moved = R.drawable.ic_meeting_moved;
    public static final int ic_minus_active = R.drawable.ic_minus_active;
    public static final int ic_minus_disabled = R.drawable.ic_minus_disabled;
    public static final int ic_minus_enabled = R.drawable.ic_minus_enabled;
    public static final int ic_minus_inactive = R.drawable.ic_minus_inactive;
    public static final int ic_not_following = R.drawable.ic_not_following;
    public static final int ic_notification_loved = R.drawable.ic_notification_loved;
    public static final int ic_notification_member_live = R.drawable.ic_notification_member_live;
    public static final int ic_notification_member_playback = R.drawable.ic_notification_member_playback;
    public static final int ic_notification_rejected = R.drawable.ic_notification_rejected;
    public static final int ic_notification_replied = R.drawable.ic_notification_replied;
    public static final int ic_notification_thank_you = R.drawable.ic_notification_thank_you;
    public static final int ic_notification_theater_live = R.drawable.ic_notification_theater_live;
    public static final int ic_notification_theater_playback = R.drawable.ic_notification_theater_playback;
    public static final int ic_notification_ticket = R.drawable.ic_notification_ticket;
    public static final int ic_notification_timeline = R.drawable.ic_notification_timeline;
    public static final int ic_order_closed = R.drawable.ic_order_closed;
    public static final int ic_order_shipped = R.drawable.ic_order_shipped;
    public static final int ic_order_wait_payment = R.drawable.ic_order_wait_payment;
    public static final int ic_order_wait_shipment = R.drawable.ic_order_wait_shipment;
    public static final int ic_oshi_active = R.drawable.ic_oshi_active;
    public static final int ic_oshi_inactive = R.drawable.ic_oshi_inactive;
    public static final int ic_other = R.drawable.ic_other;
    public static final int ic_password_hidden = R.drawable.ic_password_hidden;
    public static final int ic_password_shown = R.drawable.ic_password_shown;
    public static final int ic_plus_active = R.drawable.ic_plus_active;
    public static final int ic_plus_disabled = R.drawable.ic_plus_disabled;
    public static final int ic_plus_enabled = R.drawable.ic_plus_enabled;
    public static final int ic_plus_inactive = R.drawable.ic_plus_inactive;
    public static final int ic_radiobutton_selected = R.drawable.ic_radiobutton_selected;
    public static final int ic_radiobutton_unselected = R.drawable.ic_radiobutton_unselected;
    public static final int ic_rank_1 = R.drawable.ic_rank_1;
    public static final int ic_rank_2 = R.drawable.ic_rank_2;
    public static final int ic_rank_3 = R.drawable.ic_rank_3;
    public static final int ic_rank_first = R.drawable.ic_rank_first;
    public static final int ic_rank_icon1 = R.drawable.ic_rank_icon1;
    public static final int ic_rank_icon2 = R.drawable.ic_rank_icon2;
    public static final int ic_rank_icon3 = R.drawable.ic_rank_icon3;
    public static final int ic_rank_image1 = R.drawable.ic_rank_image1;
    public static final int ic_rank_image2 = R.drawable.ic_rank_image2;
    public static final int ic_rank_image3 = R.drawable.ic_rank_image3;
    public static final int ic_rank_second = R.drawable.ic_rank_second;
    public static final int ic_rank_third = R.drawable.ic_rank_third;
    public static final int ic_redeem_failed = R.drawable.ic_redeem_failed;
    public static final int ic_selected = R.drawable.ic_selected;
    public static final int ic_tax_invoice_available = R.drawable.ic_tax_invoice_available;
    public static final int ic_tax_invoice_requested = R.drawable.ic_tax_invoice_requested;
    public static final int ic_tax_invoice_status_pending = R.drawable.ic_tax_invoice_status_pending;
    public static final int ic_tax_invoice_status_requested = R.drawable.ic_tax_invoice_status_requested;
    public static final int ic_tax_invoice_unavailable = R.drawable.ic_tax_invoice_unavailable;
    public static final int ic_theater = R.drawable.ic_theater;
    public static final int ic_theaterbnk = R.drawable.ic_theaterbnk;
    public static final int ic_theatercgm = R.drawable.ic_theatercgm;
    public static final int icCheckboxChecked = R.drawable.ic_checkbox_checked_2;
    public static final int icCheckboxUnchecked = R.drawable.ic_checkbox_unchecked_2;
    public static final int icConcertFirstBand = R.drawable.ic_concert_first_band;
    public static final int icConcertOtherBand = R.drawable.ic_concert_other_band;
    public static final int icConcertSecondBand = R.drawable.ic_concert_second_band;
    public static final int icError = R.drawable.ic_error_2;
    public static final int icExclusive = R.drawable.ic_exclusive_2;
    public static final int icFavoriteActive = R.drawable.ic_favorite_active;
    public static final int icFavoriteInactive = R.drawable.ic_favorite_inactive;
    public static final int icGiftPanel = R.drawable.ic_gift_panel;
    public static final int icGreetingFanMemberVideo = R.drawable.ic_greeting_fan_member_video;
    public static final int icGreetingMemberVideo = R.drawable.ic_greeting_member_video;
    public static final int icGreetingMemberVoice = R.drawable.ic_greeting_member_voice;
    public static final int icKeyboard = R.drawable.ic_keyboard;
    public static final int icon_info_grey = R.drawable.icon_info_grey;
    public static final int icon_rank_first = R.drawable.icon_rank_first;
    public static final int icon_rank_second = R.drawable.icon_rank_second;
    public static final int icon_rank_third = R.drawable.icon_rank_third;
    public static final int icon_ticket_used_mod2 = R.drawable.icon_ticket_used_mod2;
    public static final int iconBrandAlternate = R.drawable.icon_brand_alternate;
    public static final int iconBrandDefault = R.drawable.icon_brand_default;
    public static final int iconCollapsed = R.drawable.icon_collapsed;
    public static final int iconExpanded = R.drawable.icon_expanded;
    public static final int iconSelected = R.drawable.icon_selected;
    public static final int iconUnselected = R.drawable.icon_unselected;
    public static final int icOrderInactive = R.drawable.ic_order_inactive;
    public static final int icPause = R.drawable.ic_pause_2;
    public static final int icPlay = R.drawable.ic_play_2;
    public static final int icRankChangeNegative = R.drawable.ic_rank_change_negative;
    public static final int icRankChangeNone = R.drawable.ic_rank_change_none;
    public static final int icRankChangePositive = R.drawable.ic_rank_change_positive;
    public static final int icRankFirst = R.drawable.ic_rank_first_2;
    public static final int icRankSecond = R.drawable.ic_rank_second_2;
    public static final int icRankThird = R.drawable.ic_rank_third_2;
    public static final int icShipped = R.drawable.ic_shipped;
    public static final int icSuccess = R.drawable.ic_success_2;
    public static final int icTheaterFirstBand = R.drawable.ic_theater_first_band;
    public static final int icTheaterOtherBand = R.drawable.ic_theater_other_band;
    public static final int icTheaterSecondBand = R.drawable.ic_theater_second_band;
    public static final int icVideoPaused = R.drawable.ic_video_paused;
    public static final int icVideoPlaying = R.drawable.ic_video_playing;
    public static final int icWaitPayment = R.drawable.ic_wait_payment;
    public static final int icWaitShipment = R.drawable.ic_wait_shipment;
    public static final int imageCountText = R.id.imageCountText;
    public static final int imagePlaceholder = R.drawable.image_placeholder;
    public static final int img_notification_ticket_profile = R.drawable.img_notification_ticket_profile;
    public static final int img_placeholder = R.drawable.img_placeholder;
    public static final int img_theater_profile = R.drawable.img_theater_profile;
    public static final int infoLayout = R.id.info_layout;
    public static final int information_dialog_icon = R.drawable.information_dialog_icon;
    public static final int intro_page1_image = R.drawable.intro_page1_image;
    public static final int intro_page2_image = R.drawable.intro_page2_image;
    public static final int intro_page3_image = R.drawable.intro_page3_image;
    public static final int itemBackground = R.drawable.item_background;
    public static final int j4 = R.drawable.j4;
    public static final int kamiOshiFrameBackground = R.drawable.kami_oshi_frame_background;
    public static final int kamiOshiFrameBackgroundAlt = R.drawable.kami_oshi_frame_background_alt;
    public static final int likedIcon = R.drawable.liked_icon;
    public static final int likeIcon = R.drawable.like_icon;
    public static final int line_divider = R.drawable.line_divider;
    public static final int line_divider_with_last = R.drawable.line_divider_with_last;
    public static final int line_separator = R.drawable.line_separator;
    public static final int lineSeparator = R.drawable.line_separator_2;
    public static final int M0 = R.drawable.m0;
    public static final int memberChatBackgroundCgm48 = R.drawable.member_chat_background_cgm48;
    public static final int memberChatBackgroundDefault = R.drawable.member_chat_background_default;
    public static final int memberFilterIcon100 = R.drawable.member_filter_icon100;
    public static final int memberFilterIcon200 = R.drawable.member_filter_icon200;
    public static final int microphoneMeterImage = R.drawable.microphone_meter_image;
    public static final int nl_ic_reward_crown_1 = R.drawable.nl_ic_reward_crown_1;
    public static final int nl_ic_reward_crown_2 = R.drawable.nl_ic_reward_crown_2;
    public static final int nl_ic_reward_crown_3 = R.drawable.nl_ic_reward_crown_3;
    public static final int nl_ic_reward_crown_max = R.drawable.nl_ic_reward_crown_max;
    public static final int notificationSmallIcon = R.drawable.notification_small_icon;
    public static final int oshiCardBackgroundCgm48 = R.drawable.oshi_card_background_cgm48;
    public static final int oshiCardBackgroundDefault = R.drawable.oshi_card_background_default;
    public static final int oshiDayBackgroundCgm48 = R.drawable.oshi_day_background_cgm48;
    public static final int oshiDayBackgroundDefault = R.drawable.oshi_day_background_default;
    public static final int oshiFollowIcon = R.drawable.oshi_follow_icon;
    public static final int oshiFrameBnk48 = R.drawable.oshi_frame_bnk48;
    public static final int oshiFrameDefault = R.drawable.oshi_frame_default;
    public static final int other_bottom_tab_discover_active = R.drawable.other_bottom_tab_discover_active;
    public static final int other_bottom_tab_home_active = R.drawable.other_bottom_tab_home_active;
    public static final int other_bottom_tab_notification_active = R.drawable.other_bottom_tab_notification_active;
    public static final int other_bottom_tab_second_active = R.drawable.other_bottom_tab_second_active;
    public static final int other_bottom_tab_shop_active = R.drawable.other_bottom_tab_shop_active;
    public static final int otherBadgeBackground = R.drawable.other_badge_background;
    public static final int otherConcertBadge = R.drawable.other_concert_badge;
    public static final int otherDonateFifth = R.drawable.other_donate_fifth;
    public static final int otherDonateFirst = R.drawable.other_donate_first;
    public static final int otherDonateFourth = R.drawable.other_donate_fourth;
    public static final int otherDonateSecond = R.drawable.other_donate_second;
    public static final int otherDonateThird = R.drawable.other_donate_third;
    public static final int packageCoverImage = R.drawable.package_cover_image;
    public static final int pauseButtonIcon = R.drawable.pause_button_icon;
    public static final int pauseIcon = R.drawable.pause_icon;
    public static final int paymentApprovedIcon = R.drawable.payment_approved_icon;
    public static final int paymentWaitingIcon = R.drawable.payment_waiting_icon;
    public static final int pendingIcon = R.drawable.pending_icon;
    public static final int pinDotEmpty = R.drawable.pin_dot_empty;
    public static final int pinDotFilled = R.drawable.pin_dot_filled;
    public static final int playButtonIcon = R.drawable.play_button_icon;
    public static final int playIcon = R.drawable.play_icon;
    public static final int prefixSelectedBackground = R.drawable.prefix_selected_background;
    public static final int prefixUnselectedBackground = R.drawable.prefix_unselected_background;
    public static final int priceBackground = R.drawable.price_background;
    public static final int primaryConcertBadge = R.drawable.primary_concert_badge;
    public static final int primaryTheaterBadge = R.drawable.primary_theater_badge;
    public static final int profilePlaceholder = R.drawable.profile_placeholder;
    public static final int promotionSuccessBackground = R.drawable.promotion_success_background;
    public static final int radioChecked = R.drawable.radio_checked;
    public static final int radioUnchecked = R.drawable.radio_unchecked;
    public static final int rank_first_badge = R.drawable.rank_first_badge;
    public static final int rank_first_icon = R.drawable.rank_first_icon_2;
    public static final int rank_second_badge = R.drawable.rank_second_badge;
    public static final int rank_second_icon = R.drawable.rank_second_icon_2;
    public static final int rank_third_badge = R.drawable.rank_third_badge;
    public static final int rank_third_icon = R.drawable.rank_third_icon_2;
    public static final int rankChangeNegativeIcon = R.drawable.rank_change_negative_icon;
    public static final int rankChangePositiveIcon = R.drawable.rank_change_positive_icon;
    public static final int rankChangeZeroIcon = R.drawable.rank_change_zero_icon;
    public static final int rankDownIcon = R.drawable.rank_down_icon;
    public static final int rankSameIcon = R.drawable.rank_same_icon;
    public static final int rankSecondBackground = R.drawable.rank_second_background;
    public static final int rankSecondBadge = R.drawable.rank_second_badge_2;
    public static final int rankThirdBackground = R.drawable.rank_third_background;
    public static final int rankThirdBadge = R.drawable.rank_third_badge_2;
    public static final int rankUpIcon = R.drawable.rank_up_icon;
    public static final int readNotificationBackground = R.drawable.read_notification_background;
    public static final int recordButtonIdle = R.drawable.record_button_idle;
    public static final int recordButtonStop = R.drawable.record_button_stop;
    public static final int s = R.drawable.s;
    public static final int scriptSelectedBackground = R.drawable.script_selected_background;
    public static final int secondaryConcertBadge = R.drawable.secondary_concert_badge;
    public static final int secondaryTheaterBadge = R.drawable.secondary_theater_badge;
    public static final int secondBrandBackground = R.drawable.second_brand_background;
    public static final int secondBrandDividerBackground = R.drawable.second_brand_divider_background;
    public static final int secondBrandHeartIcon = R.drawable.second_brand_heart_icon;
    public static final int secondBrandHeartPressedIcon = R.drawable.second_brand_heart_pressed_icon;
    public static final int secondPlaceIcon = R.drawable.second_place_icon;
    public static final int secondTabInactive = R.drawable.second_tab_inactive;
    public static final int selectedBackground = R.drawable.selected_background;
    public static final int selectedIcon = R.drawable.selected_icon;
    public static final int sendBalloonIcon = R.drawable.send_balloon_icon;
    public static final int sendIcon = R.drawable.send_icon;
    public static final int shareFacebookIcon = R.drawable.share_facebook_icon;
    public static final int shareLineIcon = R.drawable.share_line_icon;
    public static final int shareMessengerIcon = R.drawable.share_messenger_icon;
    public static final int shareTwitterIcon = R.drawable.share_twitter_icon;
    public static final int specialGiftBackground = R.drawable.special_gift_background;
    public static final int specialGiftTypeOneBackground = R.drawable.special_gift_type_one_background;
    public static final int specialGiftTypeTwoBackground = R.drawable.special_gift_type_two_background;
    public static final int specialPriceBackground = R.drawable.special_price_background;
    public static final int stampSuccess = R.drawable.stamp_success;
    public static final int stampTier1 = R.drawable.stamp_tier1;
    public static final int stampTier2 = R.drawable.stamp_tier2;
    public static final int stampTier3 = R.drawable.stamp_tier3;
    public static final int statTypeOneIcon = R.drawable.stat_type_one_icon;
    public static final int statTypeTwoIcon = R.drawable.stat_type_two_icon;
    public static final int t4 = R.drawable.t4;
    public static final int thankYouBackground = R.drawable.thank_you_background;
    public static final int theater_schedule_message = R.drawable.theater_schedule_message;
    public static final int theaterBadgeFirstBand = R.drawable.theater_badge_first_band;
    public static final int theaterBadgePrimary = R.drawable.theater_badge_primary;
    public static final int theaterBadgeSecondary = R.drawable.theater_badge_secondary;
    public static final int theaterBadgeSecondBand = R.drawable.theater_badge_second_band;
    public static final int theaterBoxHintImage = R.drawable.theater_box_hint_image;
    public static final int thirdPlaceIcon = R.drawable.third_place_icon;
    public static final int thirdTabInactive = R.drawable.third_tab_inactive;
    public static final int thirdTabSelected = R.drawable.third_tab_selected;
    public static final int thirdTabTokenXInactive = R.drawable.third_tab_token_xinactive;
    public static final int ticket_opacity_bg_small = R.drawable.ticket_opacity_bg_small;
    public static final int ticket_opacity_bg_small_2 = R.drawable.ticket_opacity_bg_small_2;
    public static final int timeSlotAvailable = R.drawable.time_slot_available;
    public static final int timeSlotSoldOut = R.drawable.time_slot_sold_out;
    public static final int tokenXThirdTabSelected = R.drawable.token_xthird_tab_selected;
    public static final int toolbar = R.id.toolbar;
    public static final int topicSelectedBackground = R.drawable.topic_selected_background;
    public static final int topicUnselectedBackground = R.drawable.topic_unselected_background;
    public static final int trans_half_dialog = R.drawable.trans_half_dialog;
    public static final int transferLayout = R.id.transfer_layout;
    public static final int transparent = R.drawable.transparent;
    public static final int TransparentBackground = R.drawable.transparent_background;
    public static final int u4 = R.drawable.u4;
    public static final int uncheckedBackground = R.drawable.unchecked_background;
    public static final int uncheckedIcon = R.drawable.unchecked_icon;
    public static final int unselectedBackground = R.drawable.unselected_background;
    public static final int unselectedIcon = R.drawable.unselected_icon;
    public static final int unsupportedIcon = R.drawable.unsupported_icon;
    public static final int upvoteAltBrandIcon = R.drawable.upvote_alt_brand_icon;
    public static final int upvoteAltBrandPressedIcon = R.drawable.upvote_alt_brand_pressed_icon;
    public static final int upvoteDefaultIcon = R.drawable.upvote_default_icon;
    public static final int upvoteDefaultPressedIcon = R.drawable.upvote_default_pressed_icon;
    public static final int upVoteIcon = R.drawable.up_vote_icon;
    public static final int upvoteIcon = R.drawable.upvote_icon;
    public static final int upvoteMainBrandIcon = R.drawable.upvote_main_brand_icon;
    public static final int upvoteMainBrandPressedIcon = R.drawable.upvote_main_brand_pressed_icon;
    public static final int v4 = R.drawable.v4;
    public static final int volumeOff = R.drawable.volume_off;
    public static final int volumeOn = R.drawable.volume_on;
    public static final int winner_footer_bg = R.drawable.winner_footer_bg;
    public static final int winner_footer_bg_alt = R.drawable.winner_footer_bg_alt;
    public static final int winner_footer_bg_default = R.drawable.winner_footer_bg_default;
    public static final int x = R.drawable.x;
    public static final int zoneDefaultBackground = R.drawable.zone_default_background;
    public static final int zoneSelectedBackground = R.drawable.zone_selected_background;
    public static final int zoneSoldOutBackground = R.drawable.zone_sold_out_background;
}
