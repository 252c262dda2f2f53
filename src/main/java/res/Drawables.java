package res;

/**
 * Resource ids read by name; each field is the R value of the resource of that name.
 */
public abstract class Drawables {

    public static final int defaultBalloonBg = R.drawable.default_balloon_bg;
    public static final int ic_leader_board_medal_rank1 = R.drawable.ic_leader_board_medal_rank1;
    public static final int ic_leader_board_medal_rank2 = R.drawable.ic_leader_board_medal_rank2;
    public static final int ic_leader_board_medal_rank3 = R.drawable.ic_leader_board_medal_rank3;
    public static final int icTokenXDisabled = R.drawable.ic_token_xdisabled;
    public static final int icTokenXEnabled = R.drawable.ic_token_xenabled;
    public static final int mediaPlaceholder = R.drawable.media_placeholder;
    public static final int searchMemberBackground = R.drawable.search_member_background;
    public static final int tab3IconActive = R.drawable.tab3_icon_active;
}
