/*
 * Maps app resources to int constants under two naming schemes: numeric names such as id2131230927
 * first, then descriptive names in the block marked read by name. The unqualified R here is this
 * package's R class, since no import brings in another. There are no methods and no mutable state.
 * The class is abstract, so it cannot be instantiated itself and serves only as a namespace. Many
 * drawables appear in both blocks, so two fields hold the same constant. Toward its end the named
 * block holds resources that have no numbered twin, and a few named fields read R.id or R.string
 * rather than R.drawable.
 */
package app.res;

/**
 * A table of resource ids, each the R value of its resource. A generic name such as id2131230927
 * holds the id that public.xml pins for its resource (bg_gift_normal, 2131230927).
 * Because all of these are compile-time constants, javac inlines them into each caller. Editing
 * one here does nothing for callers compiled earlier until they are rebuilt. Declaration order is
 * neither sorted nor meaningful: the values jump between ranges. Code that needs them in order
 * must sort them itself, and should not rely on the order of reflective field listing.
 */
public abstract class ResourceIdTable {

    /**
     * Same constant as bg_gift_normal in the named block. bg_gift, bg_gift_info, bg_gift_selected,
     * bg_gift_unselected and bg_gift_special are each separate drawables with their own fields.
     */
    public static final int id2131230927 = R.drawable.bg_gift_normal;

    /**
     * Same constant as bnkcore_bg_live_chat_member_brand. It is not the plain member background,
     * which id2131231096 and bnkcore_bg_live_chat_member hold.
     */
    public static final int id2131231105 = R.drawable.bnkcore_bg_live_chat_member_brand;

    /**
     * Same constant as dialogWindowBackground, and both read the suffixed
     * dialog_window_background_2. No field here names a dialog_window_background without the
     * suffix.
     */
    public static final int id2131231389 = R.drawable.dialog_window_background_2;

    /**
     * Same constant as followingIcon. follow_icon (id2131231529, followIcon) and ic_following
     * (id2131231613) are different drawables, so swapping any two of them changes what is shown.
     */
    public static final int id2131231531 = R.drawable.following_icon;

    /**
     * Same constant as ic_order_closed, one of the four ic_order_ state icons. ic_shipped,
     * ic_wait_payment and ic_wait_shipment are a second, separate set of drawables with their own
     * fields.
     */
    public static final int id2131231699 = R.drawable.ic_order_closed;

    /**
     * Same constant as icGreetingMemberVoice. The unprefixed greeting_member_voice is a different
     * drawable, held by id2131231554 and greetingMemberVoice.
     */
    public static final int id2131232168 = R.drawable.ic_greeting_member_voice;

    /**
     * Same constant as memberChatBackgroundDefault. The cgm48 variant is a separate drawable, held
     * by id2131232309 and memberChatBackgroundCgm48.
     */
    public static final int id2131232314 = R.drawable.member_chat_background_default;

    /**
     * Same constant as the named field rank_third_icon, which reads rank_third_icon_2.
     * rankThirdIcon, declared just before the named block, reads the unsuffixed rank_third_icon,
     * so these two similar names give different ids.
     */
    public static final int id2131232599 = R.drawable.rank_third_icon_2;

    /**
     * Same constant as bg_gift_special. specialGiftBackground near the end of the named block is
     * another drawable and has no numbered twin.
     */
    public static final int id2131230930 = R.drawable.bg_gift_special;

    /**
     * Same constant as bnkcore_bg_live_chat_member_cgm48. Like the other live-chat backgrounds it
     * has a twin in the named block that keeps the resource's own spelling.
     */
    public static final int id2131231108 = R.drawable.bnkcore_bg_live_chat_member_cgm48;

    /**
     * Same constant as digit0. The class comment says the numbers in these names are the values.
     * On that reading digit0 through digit6 run 2131231390 to 2131231396, but digit7 is
     * 2131231401, not 2131231397, and digit8 and digit9 are 2131231404 and 2131231405. Adding a
     * digit to digit0's id therefore fails from 7 upward; look digits up by field.
     */
    public static final int id2131231390 = R.drawable.digit0;

    /**
     * Same constant as fourthTabInactive. Only the first, fourth and fifth inactive tabs have
     * numbered twins. secondTabInactive and thirdTabInactive exist only in the named block.
     */
    public static final int id2131231547 = R.drawable.fourth_tab_inactive;

    public static final int id2131231710 = R.drawable.ic_order_shipped;

    /**
     * Same constant as icKeyboard in the named block, the only field there that reads ic_keyboard.
     */
    public static final int id2131232184 = R.drawable.ic_keyboard;

    /**
     * Same constant as memberFilterIcon100. id2131232325 and memberFilterIcon200 hold a separate
     * drawable; the numbers belong to the resource names and are not applied by any code here.
     */
    public static final int id2131232324 = R.drawable.member_filter_icon100;

    /**
     * Same constant as rankChangeNegativeIcon. ic_rank_change_negative (id2131232232,
     * icRankChangeNegative) and rank_down_icon (id2131232603) are separate resources.
     */
    public static final int id2131232600 = R.drawable.rank_change_negative_icon;

    /**
     * Same constant as bg_gradient_alt_brand. bg_gradient_brandapp and bg_gradient_default are
     * separate drawables, held by id2131230933 and id2131230939.
     */
    public static final int id2131230932 = R.drawable.bg_gradient_alt_brand;

    public static final int id2131231109 = R.drawable.bnkcore_bg_live_chat_viewer;

    public static final int id2131231391 = R.drawable.digit1;

    /**
     * Same constant as fullscreenIcon in the named block.
     */
    public static final int id2131231548 = R.drawable.fullscreen_icon;

    public static final int id2131231711 = R.drawable.ic_order_wait_payment;

    /**
     * Same constant as icon_info_grey. information_dialog_icon (id2131232271) is a different
     * drawable.
     */
    public static final int id2131232186 = R.drawable.icon_info_grey;

    public static final int id2131232325 = R.drawable.member_filter_icon200;

    /**
     * Same constant as rankChangePositiveIcon. ic_rank_change_positive (id2131232234) and
     * rank_up_icon (id2131232648) are distinct drawables.
     */
    public static final int id2131232601 = R.drawable.rank_change_positive_icon;

    public static final int id2131230933 = R.drawable.bg_gradient_brandapp;

    /**
     * Same constant as bnkcore_bg_live_chat_vip. The viewer background, held by id2131231109, is a
     * separate drawable.
     */
    public static final int id2131231113 = R.drawable.bnkcore_bg_live_chat_vip;

    public static final int id2131231392 = R.drawable.digit2;

    public static final int id2131231549 = R.drawable.gift_background;

    public static final int id2131231712 = R.drawable.ic_order_wait_shipment;

    /**
     * Same constant as icon_rank_first. Rank-one artwork is spread over many distinct drawables:
     * icon_rank_first, ic_rank_first, ic_rank_first_2, ic_rank_1, bnkcore_ic_rank_1, bg_rank_1,
     * bg_rank_first, rank_first_badge and rank_first_icon_2, each with its own field, so check
     * which one a screen expects.
     */
    public static final int id2131232187 = R.drawable.icon_rank_first;

    /**
     * Same constant as microphoneMeterImage in the named block.
     */
    public static final int id2131232330 = R.drawable.microphone_meter_image;

    /**
     * Same constant as rankChangeZeroIcon. rank_same_icon (id2131232609) and ic_rank_change_none
     * (id2131232233) are separate drawables that a no-change state could use instead.
     */
    public static final int id2131232602 = R.drawable.rank_change_zero_icon;

    public static final int id2131230939 = R.drawable.bg_gradient_default;

    /**
     * Same constant as bnkcore_ic_member. It is not the bnkcore_ic_rank_ icons that follow in the
     * id sequence.
     */
    public static final int id2131231120 = R.drawable.bnkcore_ic_member;

    public static final int id2131231393 = R.drawable.digit3;

    public static final int id2131231550 = R.drawable.greeting_fan_member_video;

    /**
     * Same constant as ic_oshi_active. ic_kami_oshi_active (id2131231614) is a different drawable
     * with its own active and inactive pair.
     */
    public static final int id2131231713 = R.drawable.ic_oshi_active;

    public static final int id2131232192 = R.drawable.icon_rank_second;

    /**
     * Same constant as nl_ic_reward_crown_1. Going by the names, crowns 1, 2 and 3 are 2131232352,
     * 2131232353 and 2131232355, and the max crown is 2131232357. The gap before crown 3 means the
     * crown ids cannot be reached by adding the tier to crown 1's id.
     */
    public static final int id2131232352 = R.drawable.nl_ic_reward_crown_1;

    public static final int id2131232603 = R.drawable.rank_down_icon;

    /**
     * Same constant as bg_label_stat_error. The info variant is held by id2131230949 and
     * bg_label_stat_info.
     */
    public static final int id2131230948 = R.drawable.bg_label_stat_error;

    /**
     * Same constant as bnkcore_ic_rank_1. By the names, ranks 1, 2 and 3 are 2131231125,
     * 2131231131 and 2131231137, six apart, so neighbouring ranks are not one id apart.
     */
    public static final int id2131231125 = R.drawable.bnkcore_ic_rank_1;

    public static final int id2131231394 = R.drawable.digit4;

    public static final int id2131231552 = R.drawable.greeting_member_video;

    public static final int id2131231715 = R.drawable.ic_oshi_inactive;

    public static final int id2131232193 = R.drawable.icon_rank_third;

    public static final int id2131232353 = R.drawable.nl_ic_reward_crown_2;

    /**
     * Same constant as rankSameIcon in the named block.
     */
    public static final int id2131232609 = R.drawable.rank_same_icon;

    public static final int id2131230949 = R.drawable.bg_label_stat_info;

    public static final int id2131231131 = R.drawable.bnkcore_ic_rank_2;

    public static final int id2131231395 = R.drawable.digit5;

    public static final int id2131231554 = R.drawable.greeting_member_voice;

    /**
     * Same constant as ic_other in the named block.
     */
    public static final int id2131231868 = R.drawable.ic_other;

    public static final int id2131232195 = R.drawable.icon_ticket_used_mod2;

    public static final int id2131232355 = R.drawable.nl_ic_reward_crown_3;

    public static final int id2131232617 = R.drawable.rank_second_background;

    /**
     * Same constant as bg_notification_read. read_notification_background (id2131232651) is a
     * separate drawable, and bg_notification_unread has its own pair of fields.
     */
    public static final int id2131230950 = R.drawable.bg_notification_read;

    public static final int id2131231137 = R.drawable.bnkcore_ic_rank_3;

    public static final int id2131231396 = R.drawable.digit6;

    public static final int id2131231555 = R.drawable.group_members_image;

    /**
     * Same constant as ic_password_hidden. The shown state is the separate drawable held by
     * id2131231870 and ic_password_shown.
     */
    public static final int id2131231869 = R.drawable.ic_password_hidden;

    /**
     * Same constant as iconBrandAlternate. The default brand icon is held by id2131232204 and
     * iconBrandDefault.
     */
    public static final int id2131232196 = R.drawable.icon_brand_alternate;

    public static final int id2131232357 = R.drawable.nl_ic_reward_crown_max;

    /**
     * Same constant as rankSecondBadge, which reads rank_second_badge_2. The named field
     * rank_second_badge reads the unsuffixed drawable held by id2131232596.
     */
    public static final int id2131232620 = R.drawable.rank_second_badge_2;

    public static final int id2131230951 = R.drawable.bg_notification_unread;

    /**
     * Same constant as brandAppStatIcon. The two brand logos follow as separate drawables, held by
     * id2131231139 and id2131231140.
     */
    public static final int id2131231138 = R.drawable.brand_app_stat_icon;

    public static final int id2131231401 = R.drawable.digit7;

    public static final int id2131231556 = R.drawable.header_1;

    public static final int id2131231870 = R.drawable.ic_password_shown;

    public static final int id2131232204 = R.drawable.icon_brand_default;

    /**
     * Same constant as notificationSmallIcon in the named block.
     */
    public static final int id2131232370 = R.drawable.notification_small_icon;

    public static final int id2131232628 = R.drawable.rank_third_background;

    public static final int id2131230955 = R.drawable.bg_quantity_disabled;

    public static final int id2131231139 = R.drawable.brand_bnk_logo;

    public static final int id2131231404 = R.drawable.digit8;

    public static final int id2131231557 = R.drawable.header_2;

    public static final int id2131231872 = R.drawable.ic_plus_active;

    /**
     * Same constant as iconCollapsed. collapsed_indicator (id2131231360, collapsedIndicator) is a
     * different drawable.
     */
    public static final int id2131232209 = R.drawable.icon_collapsed;

    /**
     * Same constant as oshiCardBackgroundCgm48. The default card background is id2131232372.
     */
    public static final int id2131232371 = R.drawable.oshi_card_background_cgm48;

    public static final int id2131232629 = R.drawable.rank_third_badge_2;

    public static final int id2131230957 = R.drawable.bg_quantity_enabled;

    public static final int id2131231140 = R.drawable.brand_cgm_logo;

    public static final int id2131231405 = R.drawable.digit9;

    public static final int id2131231558 = R.drawable.header_3;

    public static final int id2131231875 = R.drawable.ic_plus_disabled;

    /**
     * Same constant as iconExpanded. expanded_indicator (id2131231472, expandedIndicator) is a
     * different drawable.
     */
    public static final int id2131232221 = R.drawable.icon_expanded;

    public static final int id2131232372 = R.drawable.oshi_card_background_default;

    public static final int id2131232648 = R.drawable.rank_up_icon;

    /**
     * Same constant as bg_rank_1. By the names, bg_rank_1 to bg_rank_3 run 2131230958 to
     * 2131230960. bg_rank_default and bg_rank_first, bg_rank_second and bg_rank_third are separate
     * drawables.
     */
    public static final int id2131230958 = R.drawable.bg_rank_1;

    public static final int id2131231146 = R.drawable.brand_icon_background;

    public static final int id2131231406 = R.drawable.disconnect_button_background;

    public static final int id2131231560 = R.drawable.heart_icon;

    public static final int id2131231876 = R.drawable.ic_plus_enabled;

    /**
     * Same constant as iconSelected. ic_selected (id2131232118), bg_selected and selectedIcon are
     * other, distinct drawables.
     */
    public static final int id2131232222 = R.drawable.icon_selected;

    public static final int id2131232374 = R.drawable.oshi_day_background_cgm48;

    public static final int id2131232651 = R.drawable.read_notification_background;

    public static final int id2131230959 = R.drawable.bg_rank_2;

    public static final int id2131231192 = R.drawable.card_round_16;

    public static final int id2131231425 = R.drawable.e2;

    public static final int id2131231562 = R.drawable.heart_pressed_icon;

    public static final int id2131231877 = R.drawable.ic_plus_inactive;

    public static final int id2131232224 = R.drawable.icon_unselected;

    public static final int id2131232426 = R.drawable.oshi_day_background_default;

    public static final int id2131232653 = R.drawable.record_button_idle;

    public static final int id2131230960 = R.drawable.bg_rank_3;

    public static final int id2131231205 = R.drawable.card_background;

    public static final int id2131231426 = R.drawable.effect_angkor;

    public static final int id2131231580 = R.drawable.i3;

    /**
     * Same constant as ic_radiobutton_selected. radio_checked (id2131232569) is a separate
     * drawable with its own unchecked partner.
     */
    public static final int id2131231878 = R.drawable.ic_radiobutton_selected;

    /**
     * Same constant as icOrderInactive. It is not one of the four ic_order_ state icons held
     * earlier in the table.
     */
    public static final int id2131232229 = R.drawable.ic_order_inactive;

    public static final int id2131232429 = R.drawable.oshi_follow_icon;

    public static final int id2131230981 = R.drawable.bg_rank_default;

    public static final int id2131231212 = R.drawable.cgm48_badge;

    public static final int id2131231430 = R.drawable.effect_boom;

    public static final int id2131231581 = R.drawable.ic_arrowdown;

    public static final int id2131231881 = R.drawable.ic_radiobutton_unselected;

    /**
     * Same constant as icPause, which reads ic_pause_2. pauseIcon and pauseButtonIcon are separate
     * drawables.
     */
    public static final int id2131232230 = R.drawable.ic_pause_2;

    /**
     * Same constant as oshiFrameBnk48. The default frame is id2131232448.
     */
    public static final int id2131232432 = R.drawable.oshi_frame_bnk48;

    public static final int id2131230982 = R.drawable.bg_rank_first;

    public static final int id2131231217 = R.drawable.chat_balloon_placeholder;

    public static final int id2131231432 = R.drawable.effect_flower_goddess;

    public static final int id2131231585 = R.drawable.ic_arrowright;

    /**
     * Same constant as ic_rank_1. By the names, ic_rank_1, 2 and 3 are 2131231894, 2131231896 and
     * 2131231903, unevenly spaced.
     */
    public static final int id2131231894 = R.drawable.ic_rank_1;

    /**
     * Same constant as icPlay, which reads ic_play_2. playIcon and playButtonIcon are separate
     * drawables.
     */
    public static final int id2131232231 = R.drawable.ic_play_2;

    public static final int id2131232448 = R.drawable.oshi_frame_default;

    public static final int id2131230991 = R.drawable.bg_rank_second;

    public static final int id2131231218 = R.drawable.chat_box_background;

    public static final int id2131231433 = R.drawable.effect_little_princess;

    public static final int id2131231587 = R.drawable.ic_back;

    public static final int id2131231896 = R.drawable.ic_rank_2;

    public static final int id2131232232 = R.drawable.ic_rank_change_negative;

    /**
     * Same constant as other_bottom_tab_discover_active. Each bottom-tab active drawable here has
     * a twin of the same spelling in the named block.
     */
    public static final int id2131232449 = R.drawable.other_bottom_tab_discover_active;

    public static final int id2131230998 = R.drawable.bg_rank_third;

    public static final int id2131231303 = R.drawable.chat_box_balloon_background;

    public static final int id2131231436 = R.drawable.effect_opera_mask;

    public static final int id2131231588 = R.drawable.ic_brand_primary;

    public static final int id2131231903 = R.drawable.ic_rank_3;

    public static final int id2131232233 = R.drawable.ic_rank_change_none;

    public static final int id2131232450 = R.drawable.other_bottom_tab_home_active;

    public static final int id2131231001 = R.drawable.bg_rounded_corner;

    public static final int id2131231304 = R.drawable.chat_placeholder;

    public static final int id2131231445 = R.drawable.effect_purple_cat;

    public static final int id2131231590 = R.drawable.ic_brand_secondary;

    public static final int id2131231904 = R.drawable.ic_rank_first;

    public static final int id2131232234 = R.drawable.ic_rank_change_positive;

    public static final int id2131232451 = R.drawable.other_bottom_tab_notification_active;

    public static final int id2131231002 = R.drawable.bg_rounded_dialog_white;

    /**
     * Same constant as checkboxChecked. ic_checkbox_checked, ic_checkbox_checked_2 and
     * checked_icon are three more distinct checked drawables.
     */
    public static final int id2131231305 = R.drawable.checkbox_checked;

    public static final int id2131231446 = R.drawable.effect_rainbow_rat;

    public static final int id2131231591 = R.drawable.ic_check_deselect;

    public static final int id2131232235 = R.drawable.ic_rank_first_2;

    public static final int id2131232455 = R.drawable.other_bottom_tab_second_active;

    public static final int id2131231003 = R.drawable.bg_second_brand_banner;

    public static final int id2131231306 = R.drawable.checkbox_unchecked;

    public static final int id2131231449 = R.drawable.effect_red_bow;

    public static final int id2131231595 = R.drawable.ic_check_select;

    public static final int id2131232236 = R.drawable.ic_rank_second_2;

    public static final int id2131232463 = R.drawable.other_bottom_tab_shop_active;

    public static final int id2131231004 = R.drawable.bg_second_brand_kami_button;

    public static final int id2131231307 = R.drawable.checked_background;

    public static final int id2131231453 = R.drawable.effect_ribbon_cat;

    public static final int id2131231596 = R.drawable.ic_checkbox_checked;

    public static final int id2131232241 = R.drawable.ic_rank_third_2;

    public static final int id2131232467 = R.drawable.other_badge_background;

    public static final int id2131231008 = R.drawable.bg_second_brand_panel;

    public static final int id2131231308 = R.drawable.checked_icon;

    public static final int id2131231455 = R.drawable.effect_star_cat;

    public static final int id2131231597 = R.drawable.ic_checkbox_unchecked;

    /**
     * Same constant as ic_rank_icon1. By the names, icons 1, 2 and 3 are 2131231936, 2131231941
     * and 2131232082.
     */
    public static final int id2131231936 = R.drawable.ic_rank_icon1;

    public static final int id2131232242 = R.drawable.ic_shipped;

    public static final int id2131232470 = R.drawable.other_concert_badge;

    public static final int id2131231012 = R.drawable.bg_selected;

    /**
     * Holds the drawable close_layout. The named field closeLayout reads R.id.close_layout
     * instead, a view id, so the two constants are not interchangeable.
     */
    public static final int id2131231359 = R.drawable.close_layout;

    public static final int id2131231460 = R.drawable.effect_zodiac_cat;

    public static final int id2131231598 = R.drawable.ic_concert;

    public static final int id2131231941 = R.drawable.ic_rank_icon2;

    public static final int id2131232244 = R.drawable.ic_success_2;

    /**
     * Same constant as otherDonateFifth. By the names, first to fifth are 2131232475, 2131232489,
     * 2131232497, 2131232476 and 2131232474, so sorting these ids does not give the rank order.
     */
    public static final int id2131232474 = R.drawable.other_donate_fifth;

    public static final int id2131231014 = R.drawable.bg_variant_dropdown;

    public static final int id2131231360 = R.drawable.collapsed_indicator;

    public static final int id2131231461 = R.drawable.empty_playback_image;

    public static final int id2131231607 = R.drawable.ic_concertcgm;

    public static final int id2131232082 = R.drawable.ic_rank_icon3;

    public static final int id2131232247 = R.drawable.ic_theater_first_band;

    public static final int id2131232475 = R.drawable.other_donate_first;

    public static final int id2131231015 = R.drawable.bg_variant_dropdown_highlight;

    public static final int id2131231361 = R.drawable.color_ea4343;

    public static final int id2131231462 = R.drawable.empty_playback_placeholder;

    public static final int id2131231608 = R.drawable.ic_dropdown_arrow;

    /**
     * Same constant as ic_rank_image1. By the names, images 1, 2 and 3 are 2131232103, 2131232109
     * and 2131232110.
     */
    public static final int id2131232103 = R.drawable.ic_rank_image1;

    public static final int id2131232248 = R.drawable.ic_theater_other_band;

    public static final int id2131232476 = R.drawable.other_donate_fourth;

    /**
     * Same constant as acceptCheckedIcon. The unchecked state is id2131230829 and
     * acceptUncheckedIcon.
     */
    public static final int id2131230825 = R.drawable.accept_checked_icon;

    public static final int id2131231016 = R.drawable.bg_brand_bnk48;

    public static final int id2131231362 = R.drawable.comment_background;

    public static final int id2131231465 = R.drawable.error_status_image;

    public static final int id2131231610 = R.drawable.ic_dropdown_arrow_highlight;

    public static final int id2131232109 = R.drawable.ic_rank_image2;

    public static final int id2131232252 = R.drawable.ic_theater_second_band;

    public static final int id2131232489 = R.drawable.other_donate_second;

    public static final int id2131230829 = R.drawable.accept_unchecked_icon;

    public static final int id2131231017 = R.drawable.bg_brand_cgm48;

    public static final int id2131231363 = R.drawable.comment_hidden_icon;

    public static final int id2131231469 = R.drawable.event_placeholder;

    public static final int id2131231611 = R.drawable.ic_exclusive;

    public static final int id2131232110 = R.drawable.ic_rank_image3;

    public static final int id2131232253 = R.drawable.ic_video_paused;

    /**
     * Same constant as otherDonateThird. See id2131232474 for how the five donate ids are ordered.
     */
    public static final int id2131232497 = R.drawable.other_donate_third;

    public static final int id2131230831 = R.drawable.active_button_background;

    public static final int id2131231018 = R.drawable.bg_brand_default;

    public static final int id2131231364 = R.drawable.comment_shown_icon;

    public static final int id2131231471 = R.drawable.exclusive_badge;

    public static final int id2131231613 = R.drawable.ic_following;

    public static final int id2131232111 = R.drawable.ic_rank_second;

    public static final int id2131232254 = R.drawable.ic_video_playing;

    public static final int id2131232498 = R.drawable.package_cover_image;

    public static final int id2131230832 = R.drawable.album_name_background;

    public static final int id2131231020 = R.drawable.bg_category;

    public static final int id2131231365 = R.drawable.concert_badge_first_band;

    public static final int id2131231472 = R.drawable.expanded_indicator;

    public static final int id2131231614 = R.drawable.ic_kami_oshi_active;

    public static final int id2131232113 = R.drawable.ic_rank_third;

    public static final int id2131232256 = R.drawable.ic_wait_payment;

    public static final int id2131232499 = R.drawable.pause_button_icon;

    /**
     * Same constant as all_members_image. all_members_avatar (id2131230835, allMembersAvatar) is a
     * different drawable.
     */
    public static final int id2131230834 = R.drawable.all_members_image;

    public static final int id2131231023 = R.drawable.bg_category_first;

    public static final int id2131231366 = R.drawable.concert_badge_generic;

    public static final int id2131231473 = R.drawable.expired_button_background;

    public static final int id2131231615 = R.drawable.ic_kami_oshi_inactive;

    public static final int id2131232115 = R.drawable.ic_redeem_failed;

    public static final int id2131232264 = R.drawable.ic_wait_shipment;

    public static final int id2131232501 = R.drawable.pause_icon;

    public static final int id2131230835 = R.drawable.all_members_avatar;

    public static final int id2131231025 = R.drawable.bg_chat;

    public static final int id2131231367 = R.drawable.concert_badge_other_band;

    public static final int id2131231485 = R.drawable.fifth_tab_inactive;

    public static final int id2131231618 = R.drawable.ic_like_active;

    public static final int id2131232118 = R.drawable.ic_selected;

    public static final int id2131232265 = R.drawable.image_placeholder;

    public static final int id2131232507 = R.drawable.payment_approved_icon;

    public static final int id2131230851 = R.drawable.amount_normal_background;

    public static final int id2131231026 = R.drawable.bg_gift;

    public static final int id2131231369 = R.drawable.concert_badge_primary;

    public static final int id2131231489 = R.drawable.filter_beauty;

    public static final int id2131231622 = R.drawable.ic_like_inactive;

    /**
     * Same constant as ic_tax_invoice_available. The tax-invoice icons are five separate
     * drawables: available, requested, unavailable, status_pending and status_requested.
     */
    public static final int id2131232119 = R.drawable.ic_tax_invoice_available;

    public static final int id2131232266 = R.drawable.img_notification_ticket_profile;

    public static final int id2131232508 = R.drawable.payment_waiting_icon;

    public static final int id2131230855 = R.drawable.amount_selected_background;

    public static final int id2131231030 = R.drawable.bg_gift_info;

    public static final int id2131231370 = R.drawable.concert_badge_secondary;

    public static final int id2131231490 = R.drawable.filter_blue;

    public static final int id2131231628 = R.drawable.ic_meeting_confirmed;

    public static final int id2131232120 = R.drawable.ic_tax_invoice_requested;

    public static final int id2131232268 = R.drawable.img_placeholder;

    public static final int id2131232509 = R.drawable.pending_icon;

    public static final int id2131230856 = R.drawable.approved_icon;

    public static final int id2131231047 = R.drawable.bg_gift_selected;

    public static final int id2131231371 = R.drawable.concert_badge_second_band;

    public static final int id2131231491 = R.drawable.filter_classic;

    public static final int id2131231632 = R.drawable.ic_meeting_disconnected;

    public static final int id2131232121 = R.drawable.ic_tax_invoice_status_pending;

    public static final int id2131232269 = R.drawable.img_theater_profile;

    /**
     * Same constant as pinDotEmpty. The filled dot is id2131232542 and pinDotFilled.
     */
    public static final int id2131232531 = R.drawable.pin_dot_empty;

    public static final int id2131230862 = R.drawable.back_arrow;

    public static final int id2131231048 = R.drawable.bg_gift_unselected;

    public static final int id2131231372 = R.drawable.cookie_upvote;

    public static final int id2131231493 = R.drawable.filter_fresh;

    public static final int id2131231633 = R.drawable.ic_meeting_final_call;

    public static final int id2131232130 = R.drawable.ic_tax_invoice_status_requested;

    /**
     * Holds the drawable info_layout. The named field infoLayout reads R.id.info_layout, a view
     * id, so the two constants are not interchangeable.
     */
    public static final int id2131232270 = R.drawable.info_layout;

    public static final int id2131232542 = R.drawable.pin_dot_filled;

    public static final int id2131230867 = R.drawable.badge_bnk48_concert;

    public static final int id2131231050 = R.drawable.bg_item_selected;

    /**
     * Same constant as cookieVariant0. By the names, variants 0 to 4 run contiguously from
     * 2131231373 to 2131231377, so here the variant number matches the offset. Even so, reading
     * the fields is the safer choice.
     */
    public static final int id2131231373 = R.drawable.cookie_variant0;

    public static final int id2131231494 = R.drawable.filter_japanese_style;

    public static final int id2131231634 = R.drawable.ic_meeting_moved;

    public static final int id2131232132 = R.drawable.ic_tax_invoice_unavailable;

    public static final int id2131232271 = R.drawable.information_dialog_icon;

    public static final int id2131232552 = R.drawable.play_button_icon;

    public static final int id2131230869 = R.drawable.badge_bnk48_developing_concert;

    public static final int id2131231051 = R.drawable.bg_item_unselected;

    public static final int id2131231374 = R.drawable.cookie_variant1;

    public static final int id2131231495 = R.drawable.filter_none;

    public static final int id2131231652 = R.drawable.ic_minus_active;

    public static final int id2131232134 = R.drawable.ic_theater;

    /**
     * Same constant as intro_page1_image. By the names, pages 1, 2 and 3 are 2131232272,
     * 2131232273 and 2131232275, so page 3 is not page 1 plus two.
     */
    public static final int id2131232272 = R.drawable.intro_page1_image;

    public static final int id2131232553 = R.drawable.play_icon;

    public static final int id2131230871 = R.drawable.badge_bnk48_theater;

    public static final int id2131231052 = R.drawable.bg_payment_normal;

    public static final int id2131231375 = R.drawable.cookie_variant2;

    public static final int id2131231496 = R.drawable.filter_pink;

    public static final int id2131231653 = R.drawable.ic_minus_disabled;

    public static final int id2131232135 = R.drawable.ic_theaterbnk;

    public static final int id2131232273 = R.drawable.intro_page2_image;

    public static final int id2131232554 = R.drawable.prefix_selected_background;

    public static final int id2131230872 = R.drawable.badge_cgm48_concert;

    public static final int id2131231059 = R.drawable.bg_payment_option_normal;

    public static final int id2131231376 = R.drawable.cookie_variant3;

    public static final int id2131231498 = R.drawable.filter_romantic;

    public static final int id2131231654 = R.drawable.ic_minus_enabled;

    public static final int id2131232138 = R.drawable.ic_theatercgm;

    public static final int id2131232275 = R.drawable.intro_page3_image;

    public static final int id2131232563 = R.drawable.prefix_unselected_background;

    public static final int id2131230882 = R.drawable.badge_cgm48_theater;

    public static final int id2131231069 = R.drawable.bg_payment_option_selected;

    public static final int id2131231377 = R.drawable.cookie_variant4;

    public static final int id2131231499 = R.drawable.filter_selected_icon;

    public static final int id2131231655 = R.drawable.ic_minus_inactive;

    public static final int id2131232141 = R.drawable.ic_checkbox_checked_2;

    public static final int id2131232277 = R.drawable.item_background;

    public static final int id2131232564 = R.drawable.price_background;

    public static final int id2131230883 = R.drawable.badge_theater_exclusive;

    public static final int id2131231071 = R.drawable.bg_payment_selected;

    /**
     * Same constant as DEFAULT_THEATER_IMAGE, the one upper-case field in the named block that
     * reads default_theater_image.
     */
    public static final int id2131231378 = R.drawable.default_theater_image;

    public static final int id2131231500 = R.drawable.filter_unselected_icon;

    public static final int id2131231656 = R.drawable.ic_not_following;

    public static final int id2131232143 = R.drawable.ic_checkbox_unchecked_2;

    public static final int id2131232278 = R.drawable.j4;

    public static final int id2131232565 = R.drawable.primary_concert_badge;

    public static final int id2131230886 = R.drawable.badge_theater_playbackable;

    public static final int id2131231073 = R.drawable.bg_tagging_today;

    public static final int id2131231379 = R.drawable.default_badge;

    public static final int id2131231501 = R.drawable.filter_vivid;

    public static final int id2131231657 = R.drawable.ic_notification_loved;

    public static final int id2131232144 = R.drawable.ic_concert_first_band;

    public static final int id2131232288 = R.drawable.kami_oshi_frame_background;

    public static final int id2131232566 = R.drawable.primary_theater_badge;

    public static final int id2131230888 = R.drawable.balloon_bg;

    public static final int id2131231076 = R.drawable.bg_tagging_upcoming;

    public static final int id2131231380 = R.drawable.default_brand_background;

    public static final int id2131231502 = R.drawable.filter_white;

    public static final int id2131231658 = R.drawable.ic_notification_member_live;

    public static final int id2131232147 = R.drawable.ic_concert_other_band;

    public static final int id2131232295 = R.drawable.kami_oshi_frame_background_alt;

    public static final int id2131232567 = R.drawable.profile_placeholder;

    public static final int id2131230889 = R.drawable.balloon_selected_bg;

    public static final int id2131231084 = R.drawable.bg_variant_normal;

    public static final int id2131231381 = R.drawable.default_brand_badge;

    public static final int id2131231503 = R.drawable.first_brand_background;

    public static final int id2131231659 = R.drawable.ic_notification_member_playback;

    public static final int id2131232149 = R.drawable.ic_concert_second_band;

    public static final int id2131232296 = R.drawable.liked_icon;

    public static final int id2131232568 = R.drawable.promotion_success_background;

    public static final int id2131230890 = R.drawable.banner_placeholder;

    public static final int id2131231088 = R.drawable.bg_variant_out_of_stock;

    public static final int id2131231382 = R.drawable.default_divider_background;

    public static final int id2131231508 = R.drawable.first_brand_divider_background;

    public static final int id2131231692 = R.drawable.ic_notification_rejected;

    /**
     * Same constant as icError, which reads ic_error_2. No field here reads an unsuffixed
     * ic_error.
     */
    public static final int id2131232158 = R.drawable.ic_error_2;

    public static final int id2131232298 = R.drawable.like_icon;

    public static final int id2131232569 = R.drawable.radio_checked;

    public static final int id2131230894 = R.drawable.beauty_hazy;

    public static final int id2131231089 = R.drawable.bg_variant_selected;

    public static final int id2131231383 = R.drawable.default_icon_background;

    public static final int id2131231510 = R.drawable.first_brand_heart_icon;

    public static final int id2131231693 = R.drawable.ic_notification_replied;

    /**
     * Same constant as icExclusive, which reads ic_exclusive_2. The named field ic_exclusive reads
     * the unsuffixed drawable held by id2131231611, and exclusive_badge is a third, separate one.
     */
    public static final int id2131232159 = R.drawable.ic_exclusive_2;

    public static final int id2131232299 = R.drawable.line_divider;

    public static final int id2131232575 = R.drawable.radio_unchecked;

    public static final int id2131230897 = R.drawable.beauty_natural;

    public static final int id2131231092 = R.drawable.bnk_ic_add_ticket_brand;

    public static final int id2131231384 = R.drawable.default_profile_image;

    public static final int id2131231516 = R.drawable.first_brand_heart_pressed_icon;

    public static final int id2131231694 = R.drawable.ic_notification_thank_you;

    public static final int id2131232160 = R.drawable.ic_favorite_active;

    public static final int id2131232302 = R.drawable.line_divider_with_last;

    public static final int id2131232579 = R.drawable.rank_first_badge;

    public static final int id2131230898 = R.drawable.beauty_smooth;

    public static final int id2131231093 = R.drawable.bnk_ic_add_ticket_ol;

    public static final int id2131231385 = R.drawable.default_stat_type_icon;

    public static final int id2131231518 = R.drawable.first_item_background;

    public static final int id2131231695 = R.drawable.ic_notification_theater_live;

    public static final int id2131232161 = R.drawable.ic_favorite_inactive;

    public static final int id2131232304 = R.drawable.line_separator;

    public static final int id2131232595 = R.drawable.rank_first_icon_2;

    public static final int id2131230904 = R.drawable.bg_first_brand_banner;

    public static final int id2131231094 = R.drawable.bnk_badge_background;

    /**
     * Same constant as DIALOG_BACKGROUND. Three dialog drawables are easily mixed up:
     * DIALOG_BACKGROUND reads dialog_background_2, dialog_background reads dialog_background, and
     * dialogBackground reads dialog_background_3.
     */
    public static final int id2131231386 = R.drawable.dialog_background_2;

    public static final int id2131231519 = R.drawable.first_tab_inactive;

    public static final int id2131231696 = R.drawable.ic_notification_theater_playback;

    public static final int id2131232164 = R.drawable.ic_gift_panel;

    public static final int id2131232305 = R.drawable.line_separator_2;

    /**
     * Same constant as the named field rank_second_badge. rankSecondBadge reads
     * rank_second_badge_2 instead, held by id2131232620.
     */
    public static final int id2131232596 = R.drawable.rank_second_badge;

    public static final int id2131230917 = R.drawable.bg_first_brand_kami_button;

    public static final int id2131231095 = R.drawable.bnkcore_bg_live_chat_brand;

    /**
     * Same constant as the named field dialog_background, the only one of the three dialog fields
     * whose name matches its resource.
     */
    public static final int id2131231387 = R.drawable.dialog_background;

    public static final int id2131231522 = R.drawable.floating_dialog_background;

    public static final int id2131231697 = R.drawable.ic_notification_ticket;

    public static final int id2131232165 = R.drawable.ic_greeting_fan_member_video;

    public static final int id2131232307 = R.drawable.m0;

    public static final int id2131232597 = R.drawable.rank_second_icon_2;

    public static final int id2131230920 = R.drawable.bg_first_brand_panel;

    public static final int id2131231096 = R.drawable.bnkcore_bg_live_chat_member;

    /**
     * Same constant as dialogBackground, which reads dialog_background_3 despite its unsuffixed
     * name.
     */
    public static final int id2131231388 = R.drawable.dialog_background_3;

    public static final int id2131231529 = R.drawable.follow_icon;

    public static final int id2131231698 = R.drawable.ic_notification_timeline;

    public static final int id2131232166 = R.drawable.ic_greeting_member_video;

    public static final int id2131232309 = R.drawable.member_chat_background_cgm48;

    public static final int id2131232598 = R.drawable.rank_third_badge;

    /**
     * Reads the unsuffixed rank_second_icon and has no numbered twin. The named field
     * rank_second_icon instead holds rank_second_icon_2, the same constant as id2131232597.
     */
    public static final int rankSecondIcon = R.drawable.rank_second_icon;

    /**
     * Reads the unsuffixed rank_first_icon. The named field rank_first_icon holds
     * rank_first_icon_2, so the two names give different ids.
     */
    public static final int rankFirstIcon = R.drawable.rank_first_icon;

    public static final int rankThirdIcon = R.drawable.rank_third_icon;

    /* Read by name; each is the resource of that name. */
    public static final int acceptCheckedIcon = R.drawable.accept_checked_icon;
    public static final int acceptUncheckedIcon = R.drawable.accept_unchecked_icon;
    public static final int activeButtonBackground = R.drawable.active_button_background;
    public static final int albumNameBackground = R.drawable.album_name_background;
    /**
     * Same constant as id2131230834. allMembersAvatar on the next line is a different drawable.
     */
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
    /**
     * Same constant as id2131231016. The cgm48 and default brand backgrounds follow, as separate
     * drawables.
     */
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
    /**
     * A view id from R.id, not a drawable. It differs from id2131231359, the drawable
     * close_layout, and should go to a view lookup, not an image loader.
     */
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
    /**
     * A string id from R.string. It must be resolved as text; a drawable lookup with it finds no
     * drawable.
     */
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
    /**
     * Reads dialog_background_2, the same constant as id2131231386. It is not the field
     * dialog_background two lines below.
     */
    public static final int DIALOG_BACKGROUND = R.drawable.dialog_background_2;
    /**
     * Reads the unsuffixed dialog_background, the same constant as id2131231387.
     */
    public static final int dialog_background = R.drawable.dialog_background;
    /**
     * Reads dialog_background_3, the same constant as id2131231388.
     */
    public static final int dialogBackground = R.drawable.dialog_background_3;
    public static final int dialogWindowBackground = R.drawable.dialog_window_background_2;
    /**
     * The ten digit fields are declared here in digit order, so an array built from them in this
     * order can be indexed by the digit directly.
     */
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
    /**
     * A string id from R.string, like the gallery field after it, and so resolved as text rather
     * than as an image.
     */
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
    /**
     * Reads the unsuffixed ic_checkbox_checked. icCheckboxChecked further down reads
     * ic_checkbox_checked_2, a different constant.
     */
    public static final int ic_checkbox_checked = R.drawable.ic_checkbox_checked;
    public static final int ic_checkbox_unchecked = R.drawable.ic_checkbox_unchecked;
    public static final int ic_concert = R.drawable.ic_concert;
    public static final int ic_concertcgm = R.drawable.ic_concertcgm;
    public static final int ic_dropdown_arrow = R.drawable.ic_dropdown_arrow;
    public static final int ic_dropdown_arrow_highlight = R.drawable.ic_dropdown_arrow_highlight;
    /**
     * Reads the unsuffixed ic_exclusive. icExclusive reads ic_exclusive_2, a different constant.
     */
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
    /**
     * The plus icon has four separate state drawables (active, disabled, enabled, inactive), as
     * does the minus icon. Nothing here picks among them, so callers must choose the state
     * themselves.
     */
    public static final int ic_plus_enabled = R.drawable.ic_plus_enabled;
    public static final int ic_plus_inactive = R.drawable.ic_plus_inactive;
    public static final int ic_radiobutton_selected = R.drawable.ic_radiobutton_selected;
    public static final int ic_radiobutton_unselected = R.drawable.ic_radiobutton_unselected;
    public static final int ic_rank_1 = R.drawable.ic_rank_1;
    public static final int ic_rank_2 = R.drawable.ic_rank_2;
    public static final int ic_rank_3 = R.drawable.ic_rank_3;
    /**
     * Reads the unsuffixed ic_rank_first. icRankFirst reads ic_rank_first_2, a different constant.
     */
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
    /**
     * Reads ic_checkbox_checked_2, the same constant as id2131232141. It is not
     * ic_checkbox_checked.
     */
    public static final int icCheckboxChecked = R.drawable.ic_checkbox_checked_2;
    public static final int icCheckboxUnchecked = R.drawable.ic_checkbox_unchecked_2;
    public static final int icConcertFirstBand = R.drawable.ic_concert_first_band;
    public static final int icConcertOtherBand = R.drawable.ic_concert_other_band;
    public static final int icConcertSecondBand = R.drawable.ic_concert_second_band;
    /**
     * Reads ic_error_2, the same constant as id2131232158.
     */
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
    /**
     * Reads ic_pause_2, the same constant as id2131232230. pauseIcon and pauseButtonIcon are other
     * drawables.
     */
    public static final int icPause = R.drawable.ic_pause_2;
    public static final int icPlay = R.drawable.ic_play_2;
    public static final int icRankChangeNegative = R.drawable.ic_rank_change_negative;
    public static final int icRankChangeNone = R.drawable.ic_rank_change_none;
    public static final int icRankChangePositive = R.drawable.ic_rank_change_positive;
    /**
     * Reads ic_rank_first_2, the same constant as id2131232235. ic_rank_first above reads a
     * different drawable, and the second and third fields follow the same split.
     */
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
    /**
     * A view id from R.id with no drawable counterpart in this table.
     */
    public static final int imageCountText = R.id.imageCountText;
    public static final int imagePlaceholder = R.drawable.image_placeholder;
    public static final int img_notification_ticket_profile = R.drawable.img_notification_ticket_profile;
    public static final int img_placeholder = R.drawable.img_placeholder;
    public static final int img_theater_profile = R.drawable.img_theater_profile;
    /**
     * A view id from R.id. The drawable of the same resource name is id2131232270, a different
     * constant.
     */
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
    /**
     * Reads line_separator_2. line_separator on the line above reads the unsuffixed drawable.
     */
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
    /**
     * Reads rank_first_icon_2 despite its unsuffixed name. rankFirstIcon, declared before this
     * block, reads rank_first_icon. The second and third fields below split the same way.
     */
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
    /**
     * Reads rank_second_badge_2. rank_second_badge ten lines above reads the unsuffixed drawable,
     * and the third-place badges split the same way.
     */
    public static final int rankSecondBadge = R.drawable.rank_second_badge_2;
    public static final int rankThirdBackground = R.drawable.rank_third_background;
    public static final int rankThirdBadge = R.drawable.rank_third_badge_2;
    public static final int rankUpIcon = R.drawable.rank_up_icon;
    public static final int readNotificationBackground = R.drawable.read_notification_background;
    public static final int recordButtonIdle = R.drawable.record_button_idle;
    /**
     * From here to the end of the class no numbered twin exists. These fields are the only holders
     * of their resources in this table, so renaming one breaks every caller of it.
     */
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
    /**
     * A view id from R.id, for view lookup rather than image loading, like transferLayout below.
     */
    public static final int toolbar = R.id.toolbar;
    public static final int topicSelectedBackground = R.drawable.topic_selected_background;
    public static final int topicUnselectedBackground = R.drawable.topic_unselected_background;
    public static final int trans_half_dialog = R.drawable.trans_half_dialog;
    public static final int transferLayout = R.id.transfer_layout;
    /**
     * transparent and TransparentBackground on the next line read two distinct drawables,
     * transparent and transparent_background.
     */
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
    /**
     * upVoteIcon and upvoteIcon differ only in case and read different drawables, up_vote_icon and
     * upvote_icon. Java keeps them apart, so a mistyped capital picks the other image.
     */
    public static final int upVoteIcon = R.drawable.up_vote_icon;
    public static final int upvoteIcon = R.drawable.upvote_icon;
    /**
     * The main-brand, alt-brand and default upvote icons each have a separate pressed drawable.
     * Callers swap between the pair themselves.
     */
    public static final int upvoteMainBrandIcon = R.drawable.upvote_main_brand_icon;
    public static final int upvoteMainBrandPressedIcon = R.drawable.upvote_main_brand_pressed_icon;
    public static final int v4 = R.drawable.v4;
    public static final int volumeOff = R.drawable.volume_off;
    public static final int volumeOn = R.drawable.volume_on;
    /**
     * Three distinct footer drawables: the plain one, alt and default. None is derived from
     * another here.
     */
    public static final int winner_footer_bg = R.drawable.winner_footer_bg;
    public static final int winner_footer_bg_alt = R.drawable.winner_footer_bg_alt;
    public static final int winner_footer_bg_default = R.drawable.winner_footer_bg_default;
    public static final int x = R.drawable.x;
    public static final int zoneDefaultBackground = R.drawable.zone_default_background;
    public static final int zoneSelectedBackground = R.drawable.zone_selected_background;
    /**
     * zone_sold_out_background and time_slot_sold_out are different drawables, so zone and
     * time-slot views do not share a sold-out image.
     */
    public static final int zoneSoldOutBackground = R.drawable.zone_sold_out_background;
}
