// Part of the mobile-ffmpeg stand-in (see FFmpeg.java): told each log line of the engine.
package com.melnevex.core.bnkcore.mobileffmpeg;

public interface LogCallback {
    void apply(LogMessage message);
}
