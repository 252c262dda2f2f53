/*
 * Gives Java callers view ids from R.id under constant names; each field holds the value of the
 * R.id entry it is set from, and the class is abstract, so it is not instantiated directly.
 */
package res;

/**
 * Resource ids read by name; each field is the R value of the resource of that name.
 */
public abstract class Ids {

    /**
     * Fields are sorted by name, so a new id goes in its place in that order.
     */
    public static final int draweeViewSenderAvatar = R.id.draweeViewSenderAvatar;
    public static final int fragmentContainer = R.id.fragmentContainer;
    public static final int imageViewBadgeSticker = R.id.imageViewBadgeSticker;
    public static final int imageViewBalloon = R.id.imageViewBalloon;
    public static final int imageViewLeaderBoardBadge = R.id.imageViewLeaderBoardBadge;
    public static final int imageViewSenderRankOne = R.id.imageViewSenderRankOne;
    public static final int imageViewSenderRankTen = R.id.imageViewSenderRankTen;
    public static final int mediaPreviewImage = R.id.mediaPreviewImage;
    public static final int mediaPreviewPlayIcon = R.id.mediaPreviewPlayIcon;
    public static final int mediaPreviewRemoveIcon = R.id.mediaPreviewRemoveIcon;
    public static final int rlBalloonContainer = R.id.rlBalloonContainer;
    public static final int tvMessage = R.id.tvMessage;
    public static final int tvSenderName = R.id.tvSenderName;
}
