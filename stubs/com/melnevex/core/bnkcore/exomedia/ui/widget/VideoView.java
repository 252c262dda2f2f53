// Stand-in for ExoMedia's VideoView (an outside video library kept in the app under this package,
// which the registry does not serve). It hands on to ExoPlayer 2.14.2: a SimpleExoPlayer, made
// when the first video is set, draws into a SurfaceView sized by ExoPlayer's AspectRatioFrameLayout;
// the tracks are listed and chosen through its DefaultTrackSelector, and the controls handed to
// setControls hear of loading, duration and play state.
package com.melnevex.core.bnkcore.exomedia.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.video.VideoSize;
import com.melnevex.core.bnkcore.exomedia.ExoMedia;
import com.melnevex.core.bnkcore.exomedia.core.video.scale.ScaleType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoView extends FrameLayout {

    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    public interface MetadataListener {
        void onMetadata(Metadata metadata);
    }

    private final AspectRatioFrameLayout frame;
    private final SurfaceView surface;
    private final ImageView previewImageView;
    private DefaultTrackSelector trackSelector;
    private SimpleExoPlayer player;
    private VideoControlsCore controls;
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private MetadataListener metadataListener;
    private ScaleType scaleType = ScaleType.FIT_CENTER;
    private boolean prepared;
    private float volume = 1f;
    private int repeatMode = Player.REPEAT_MODE_OFF;
    private Uri videoUri;

    private final Player.Listener listener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            if (state == Player.STATE_BUFFERING && controls != null) {
                controls.showLoading(!prepared);
            } else if (state == Player.STATE_READY) {
                if (controls != null) {
                    controls.finishLoading();
                    controls.setDuration(getDuration());
                }
                if (!prepared) {
                    prepared = true;
                    if (preparedListener != null) preparedListener.onPrepared();
                }
            } else if (state == Player.STATE_ENDED && completionListener != null) {
                completionListener.onCompletion();
            }
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            if (controls != null) controls.updatePlaybackState(isPlaying);
        }

        @Override
        public void onVideoSizeChanged(VideoSize size) {
            if (size.width > 0 && size.height > 0) {
                frame.setAspectRatio(size.width * size.pixelWidthHeightRatio / size.height);
            }
        }

        @Override
        public void onMetadata(Metadata metadata) {
            if (metadataListener != null) metadataListener.onMetadata(metadata);
        }
    };

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frame = new AspectRatioFrameLayout(context);
        surface = new SurfaceView(context);
        frame.addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        previewImageView = new ImageView(context);
        previewImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        previewImageView.setVisibility(GONE);
        addView(previewImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setScaleType(scaleType);
    }

    private SimpleExoPlayer player() {
        if (player == null) {
            trackSelector = new DefaultTrackSelector(getContext());
            player = new SimpleExoPlayer.Builder(getContext()).setTrackSelector(trackSelector).build();
            player.setVideoSurfaceView(surface);
            player.setVolume(volume);
            player.setRepeatMode(repeatMode);
            player.addListener(listener);
        }
        return player;
    }

    public void setVideoURI(Uri uri) {
        setVideoURI(uri, null);
    }

    /** Plays the given source, or one that ExoPlayer builds for the address when none is given. */
    public void setVideoURI(Uri uri, MediaSource mediaSource) {
        prepared = false;
        if (uri == null && mediaSource == null) {
            reset();
            return;
        }
        videoUri = uri;
        if (mediaSource != null) {
            player().setMediaSource(mediaSource);
        } else {
            player().setMediaItem(MediaItem.fromUri(uri));
        }
        player.prepare();
    }

    /** The address last given to setVideoURI; null before one is set and after reset. */
    public Uri getVideoUri() {
        return videoUri;
    }

    public void setControls(VideoControlsCore controls) {
        if (this.controls != null) this.controls.onDetachedFromView(this);
        this.controls = controls;
        if (controls != null) controls.onAttachedToView(this);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setId3MetadataListener(MetadataListener listener) {
        metadataListener = listener;
    }

    /**
     * Unlike ExoMedia's VideoView, which asks for audio focus and keeps the screen on when it
     * starts, this stub neither asks for audio focus nor keeps the screen on: it makes the player
     * if needed and calls play.
     */
    public void start() {
        player().play();
    }

    public void pause() {
        if (player != null) player.pause();
    }

    public void stopPlayback() {
        if (player != null) player.stop();
    }

    /** Stops and drops the media; a new setVideoURI plays again. */
    public void reset() {
        prepared = false;
        videoUri = null;
        if (player != null) {
            player.stop();
            player.clearMediaItems();
        }
    }

    /** Plays the current media again from its start; false when there is none. */
    public boolean restart() {
        if (player == null || player.getMediaItemCount() == 0) return false;
        if (player.getPlaybackState() == Player.STATE_IDLE) player.prepare();
        player.seekTo(0);
        player.play();
        return true;
    }

    public void release() {
        prepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void seekTo(long milliseconds) {
        if (player != null) player.seekTo(milliseconds);
    }

    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public long getDuration() {
        long duration = player == null ? C.TIME_UNSET : player.getDuration();
        return duration == C.TIME_UNSET ? 0 : duration;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        if (player != null) player.setRepeatMode(repeatMode);
    }

    public boolean setVolume(float volume) {
        this.volume = volume;
        if (player != null) player.setVolume(volume);
        return true;
    }

    public void setVideoRotation(int rotation) {
        frame.setRotation(rotation);
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        frame.setResizeMode(scaleType == ScaleType.CENTER_CROP ? AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                : scaleType == ScaleType.FIT_XY ? AspectRatioFrameLayout.RESIZE_MODE_FILL
                : AspectRatioFrameLayout.RESIZE_MODE_FIT);
    }

    public ImageView getPreviewImageView() {
        return previewImageView;
    }

    /** Shows the image over the video; null hides it. */
    public void setPreviewImage(Bitmap bitmap) {
        previewImageView.setImageBitmap(bitmap);
        previewImageView.setVisibility(bitmap == null ? GONE : VISIBLE);
    }

    /** The track groups of each renderer kind, or null before a video is prepared. */
    public Map<ExoMedia.RendererType, TrackGroupArray> getAvailableTracks() {
        if (player == null || player.getPlaybackState() == Player.STATE_IDLE) return null;
        Map<ExoMedia.RendererType, TrackGroupArray> map = new HashMap<>();
        MappingTrackSelector.MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
        if (info == null) return map;
        for (ExoMedia.RendererType type : ExoMedia.RendererType.values()) {
            List<TrackGroup> groups = new ArrayList<>();
            for (int renderer : renderersOf(type, info)) {
                TrackGroupArray array = info.getTrackGroups(renderer);
                for (int i = 0; i < array.length; i++) groups.add(array.get(i));
            }
            if (!groups.isEmpty()) map.put(type, new TrackGroupArray(groups.toArray(new TrackGroup[0])));
        }
        return map;
    }

    /**
     * Chooses one track: groupIndex counts the groups of all renderers of the kind in order. The
     * renderer holding it plays that track; the others of the kind are turned off. Out of range
     * changes nothing.
     */
    public void setTrack(ExoMedia.RendererType type, int groupIndex, int trackIndex) {
        MappingTrackSelector.MappedTrackInfo info = trackSelector == null ? null : trackSelector.getCurrentMappedTrackInfo();
        if (info == null) return;
        List<Integer> renderers = renderersOf(type, info);
        int chosen = -1;
        int localGroup = groupIndex;
        for (int renderer : renderers) {
            int count = info.getTrackGroups(renderer).length;
            if (localGroup < count) {
                chosen = renderer;
                break;
            }
            localGroup -= count;
        }
        if (chosen == -1 || localGroup < 0 || info.getTrackGroups(chosen).get(localGroup).length <= trackIndex || trackIndex < 0) return;
        DefaultTrackSelector.ParametersBuilder parameters = trackSelector.buildUponParameters();
        for (int renderer : renderers) {
            parameters.clearSelectionOverrides(renderer);
            parameters.setRendererDisabled(renderer, renderer != chosen);
        }
        parameters.setSelectionOverride(chosen, info.getTrackGroups(chosen), new DefaultTrackSelector.SelectionOverride(localGroup, trackIndex));
        trackSelector.setParameters(parameters);
    }

    private static List<Integer> renderersOf(ExoMedia.RendererType type, MappingTrackSelector.MappedTrackInfo info) {
        List<Integer> renderers = new ArrayList<>();
        for (int i = 0; i < info.getRendererCount(); i++) {
            int trackType = info.getRendererType(i);
            ExoMedia.RendererType rendererType = trackType == C.TRACK_TYPE_AUDIO ? ExoMedia.RendererType.AUDIO
                    : trackType == C.TRACK_TYPE_VIDEO ? ExoMedia.RendererType.VIDEO
                    : trackType == C.TRACK_TYPE_TEXT ? ExoMedia.RendererType.CLOSED_CAPTION
                    : trackType == C.TRACK_TYPE_METADATA ? ExoMedia.RendererType.METADATA : null;
            if (rendererType == type) renderers.add(i);
        }
        return renderers;
    }
}
