// Stand-in for ExoMedia's video controls interface (see ExoMedia): what VideoView tells the
// controls that the app hands it with setControls.
package com.melnevex.core.bnkcore.exomedia.ui.widget;

public interface VideoControlsCore {
    void onAttachedToView(VideoView videoView);

    void onDetachedFromView(VideoView videoView);

    void show();

    void hide(boolean delayed);

    boolean isVisible();

    void updatePlaybackState(boolean isPlaying);

    void setDuration(long duration);

    void showLoading(boolean initialLoad);

    void finishLoading();
}
