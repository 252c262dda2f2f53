package app.res;

/**
 * Resource ids read by name; each field is the R value of the resource of that name.
 */
public abstract class AnimIds {

    public static final int giftNotify = R.anim.gift_notify;
    public static final int itemAnimation = R.anim.item_animation;
    public static final int left_to_right_anim = R.anim.left_to_right_anim;
    public static final int memberChatShow = R.anim.member_chat_show;
    public static final int overlayGiftNotify = R.anim.overlay_gift_notify;
    public static final int shake = R.anim.shake;
    public static final int slide_down = R.anim.slide_down_2;
    public static final int slide_up = R.anim.slide_up_2;
    public static final int slideDown = R.anim.slide_down;
    public static final int slideUp = R.anim.slide_up;
    public static final int zoomOut = R.anim.zoom_out;
}
