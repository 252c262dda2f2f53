// Stand-in for the TRTC video-call SDK (com.tencent.trtc), which no registry serves: the constants
// and parameter holders that the app's meet-you call fills in.
package com.tencent.trtc;

public class TRTCCloudDef {
    public static final int TRTCRoleAnchor = 20;
    public static final int TRTC_VIDEO_STREAM_TYPE_BIG = 0;
    public static final int TRTC_VIDEO_STREAM_TYPE_SMALL = 1;
    public static final int TRTC_VIDEO_RENDER_MODE_FILL = 0;

    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public String strRoomId;
        public String userDefineRecordId;
        public String streamId;
        public int role = TRTCRoleAnchor;
    }

    public static class TRTCVideoEncParam {
        public int videoResolution;
        public int videoResolutionMode;
    }

    public static class TRTCRenderParams {
        public int fillMode = TRTC_VIDEO_RENDER_MODE_FILL;
    }

    public static class TRTCQuality {
        public String userId;
        public int quality;
    }
}
