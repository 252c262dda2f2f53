package resources;

/**
 * Resource ids read by name; each field is the R value of the resource of that name.
 */
public abstract class Drawables {

    public static final int bgTheaterChatFullscreen = R.drawable.bg_theater_chat_fullscreen;
    public static final int icRotateScreen = R.drawable.ic_rotate_screen;
}
