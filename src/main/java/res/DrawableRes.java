package res;

/**
 * Resource ids read by name; each field is the R value of the resource of that name.
 */
public abstract class DrawableRes {

    public static final int bnkcore_bg_post_member = R.drawable.bnkcore_bg_post_member;
    public static final int bnkcore_bg_post_member_thankyou = R.drawable.bnkcore_bg_post_member_thankyou;
    public static final int brand_thank_you_background = R.drawable.brand_thank_you_background;
    public static final int ic_close_selector = R.drawable.ic_close_selector;
    public static final int icRedeemFailWhite = R.drawable.ic_redeem_fail_white;
    public static final int thank_you_commeny_background = R.drawable.thank_you_commeny_background;
}
