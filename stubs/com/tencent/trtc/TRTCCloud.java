// Stand-in for the TRTC live video SDK (com.tencent.trtc), a vendor video-call SDK that is not
// rebuilt here. It keeps the room and mute state the app sets and answers entering a room with
// onEnterRoom, and the devices with their ready callbacks; once in a room with the microphone or
// camera on, it reports their first local frame as sent (no audio or video is sent).
package com.tencent.trtc;

import android.content.Context;
import android.os.SystemClock;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TRTCCloud {
    private static TRTCCloud instance;

    private final List<TRTCCloudListener> listeners = new ArrayList<>();
    private final TXBeautyManager beautyManager = new TXBeautyManager();
    private final Set<String> mutedRemoteAudio = new HashSet<>();
    private TRTCCloudDef.TRTCParams roomParams;
    private TRTCCloudDef.TRTCVideoEncParam encoderParam;
    private TRTCCloudDef.TRTCRenderParams localRenderParams;
    private boolean localAudioStarted;
    private boolean localPreviewStarted;
    private boolean localAudioMuted;
    private boolean localVideoMuted;
    private boolean allRemoteAudioMuted;
    private boolean firstAudioSent;
    private boolean firstVideoSent;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCloud();
        }
        return instance;
    }

    public static synchronized void destroySharedInstance() {
        instance = null;
    }

    public void addListener(TRTCCloudListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(TRTCCloudListener listener) {
        listeners.remove(listener);
    }

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        long start = SystemClock.elapsedRealtime();
        roomParams = params;
        // The SDK reports onEnterRoom later, with a negative code on failure; this stub reports it
        // at once, on the caller's thread, and the value is always at least 1.
        long elapsed = Math.max(1, SystemClock.elapsedRealtime() - start);
        for (TRTCCloudListener listener : new ArrayList<>(listeners)) listener.onEnterRoom(elapsed);
        firstAudioSent = false;
        firstVideoSent = false;
        sendFirstFrames();
    }

    private void sendFirstFrames() {
        if (roomParams == null) return;
        if (localAudioStarted && !firstAudioSent) {
            firstAudioSent = true;
            for (TRTCCloudListener listener : new ArrayList<>(listeners)) listener.onSendFirstLocalAudioFrame();
        }
        if (localPreviewStarted && !firstVideoSent) {
            firstVideoSent = true;
            for (TRTCCloudListener listener : new ArrayList<>(listeners)) listener.onSendFirstLocalVideoFrame(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        }
    }

    public void exitRoom() {
        roomParams = null;
        // The SDK reports onExitRoom once it has left the room; this stub reports it at once, on
        // the caller's thread.
        for (TRTCCloudListener listener : new ArrayList<>(listeners)) listener.onExitRoom(0);
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
        encoderParam = param;
    }

    public void setLocalRenderParams(TRTCCloudDef.TRTCRenderParams params) {
        localRenderParams = params;
    }

    public void setRemoteRenderParams(String userId, int streamType, TRTCCloudDef.TRTCRenderParams params) {}

    public void startLocalAudio(int quality) {
        localAudioStarted = true;
        for (TRTCCloudListener listener : new ArrayList<>(listeners)) listener.onMicDidReady();
        sendFirstFrames();
    }

    public void stopLocalAudio() {
        localAudioStarted = false;
    }

    /**
     * frontCamera and view are ignored: unlike the SDK, this stub draws no camera preview into the
     * view.
     */
    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        localPreviewStarted = true;
        for (TRTCCloudListener listener : new ArrayList<>(listeners)) listener.onCameraDidReady();
        sendFirstFrames();
    }

    public void stopLocalPreview() {
        localPreviewStarted = false;
    }

    /**
     * Empty in this stub, unlike the SDK, which draws the user's video into view.
     */
    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {}

    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    public void muteLocalVideo(int streamType, boolean mute) {
        localVideoMuted = mute;
    }

    public void muteRemoteAudio(String userId, boolean mute) {
        if (mute) mutedRemoteAudio.add(userId); else mutedRemoteAudio.remove(userId);
    }

    public void muteAllRemoteAudio(boolean mute) {
        allRemoteAudioMuted = mute;
    }
}
