// Stand-in for mobile-ffmpeg's Config (see FFmpeg.java): there is no native engine here, so each
// command ends with the engine's failure code and a log line that says why.
package com.melnevex.core.bnkcore.mobileffmpeg;

public class Config {
    public static final int RETURN_CODE_SUCCESS = 0;
    public static final int RETURN_CODE_FAILURE = 1;

    private static LogCallback logCallback;

    private Config() {
    }

    public static void enableLogCallback(final LogCallback callback) {
        logCallback = callback;
    }

    public static int ffmpegExecute(final long executionId, final String[] arguments) {
        LogCallback callback = logCallback;
        if (callback != null) {
            callback.apply(new LogMessage(executionId, "FFmpeg is not available on this device"));
        }
        return RETURN_CODE_FAILURE;
    }
}
