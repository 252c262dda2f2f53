package res;

/**
 * Resource ids read by name; each field is the R value of the resource of that name.
 */
public abstract class DrawableIds {

    public static final int checkedBackground = R.drawable.checked_background;
    public static final int icEnterFullscreen = R.drawable.ic_enter_fullscreen;
    public static final int icPause = R.drawable.ic_pause_2;
    public static final int icPlay = R.drawable.ic_play_2;
    public static final int topicSelected = R.drawable.topic_selected;
    public static final int topicUnselected = R.drawable.topic_unselected;
    public static final int uncheckedBackground = R.drawable.unchecked_background;
}
