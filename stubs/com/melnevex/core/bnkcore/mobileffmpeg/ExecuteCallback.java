// Part of the mobile-ffmpeg stand-in (see FFmpeg.java): told the result of one command.
package com.melnevex.core.bnkcore.mobileffmpeg;

public interface ExecuteCallback {
    void apply(long executionId, int returnCode);
}
