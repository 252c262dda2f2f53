// Part of the mobile-ffmpeg stand-in (see FFmpeg.java): one log line of the engine.
package com.melnevex.core.bnkcore.mobileffmpeg;

public class LogMessage {
    private final long executionId;
    private final String text;

    public LogMessage(final long executionId, final String text) {
        this.executionId = executionId;
        this.text = text;
    }

    public long getExecutionId() {
        return executionId;
    }

    public String getText() {
        return text;
    }
}
