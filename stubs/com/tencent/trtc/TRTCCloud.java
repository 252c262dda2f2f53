// Stand-in for the TRTC video-call SDK (com.tencent.trtc), which no registry serves. No media is
// sent or received and no remote user ever joins: entering a room, starting the camera and the
// microphone report success to the listeners, so the app's call screen runs.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

public class TRTCCloud {
    private static TRTCCloud instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<TRTCCloudListener> listeners = new ArrayList<>();
    private final TXBeautyManager beautyManager = new TXBeautyManager();

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) instance = new TRTCCloud();
        return instance;
    }

    public static synchronized void destroySharedInstance() {
        instance = null;
    }

    public void addListener(TRTCCloudListener listener) { if (!listeners.contains(listener)) listeners.add(listener); }
    public void removeListener(TRTCCloudListener listener) { listeners.remove(listener); }
    public TXBeautyManager getBeautyManager() { return beautyManager; }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        long start = SystemClock.elapsedRealtime();
        handler.post(() -> {
            for (TRTCCloudListener l : new ArrayList<>(listeners)) l.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start));
        });
    }

    public void exitRoom() {}

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        handler.post(() -> { for (TRTCCloudListener l : new ArrayList<>(listeners)) l.onCameraDidReady(); });
    }

    public void stopLocalPreview() {}

    public void startLocalAudio(int quality) {
        handler.post(() -> { for (TRTCCloudListener l : new ArrayList<>(listeners)) l.onMicDidReady(); });
    }

    public void stopLocalAudio() {}
    public void muteLocalAudio(boolean mute) {}
    public void muteLocalVideo(int streamType, boolean mute) {}
    public void muteRemoteAudio(String userId, boolean mute) {}
    public void muteAllRemoteAudio(boolean mute) {}
    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {}
    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {}
    public void setLocalRenderParams(TRTCCloudDef.TRTCRenderParams params) {}
    public void setRemoteRenderParams(String userId, int streamType, TRTCCloudDef.TRTCRenderParams params) {}
}
