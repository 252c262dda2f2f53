// Stand-in for mobile-ffmpeg's FFmpeg entry point (an outside native video engine, kept in the app
// under this package, that the registry does not serve). It parses commands as the engine does and
// runs them through AsyncFFmpegExecuteTask, where Config reports the engine as absent.
package com.melnevex.core.bnkcore.mobileffmpeg;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

public class FFmpeg {
    private FFmpeg() {
    }

    /** Splits a command line at spaces, keeping text inside single or double quotes together. */
    public static String[] parseArguments(final String command) {
        List<String> arguments = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        char quote = 0;
        for (char c : command.toCharArray()) {
            if (quote != 0) {
                if (c == quote) quote = 0; else current.append(c);
            } else if (c == '"' || c == '\'') {
                quote = c;
            } else if (c == ' ') {
                if (current.length() > 0) {
                    arguments.add(current.toString());
                    current.setLength(0);
                }
            } else {
                current.append(c);
            }
        }
        if (current.length() > 0) arguments.add(current.toString());
        return arguments.toArray(new String[0]);
    }

    public static long executeAsync(final String[] arguments, final ExecuteCallback callback) {
        new AsyncFFmpegExecuteTask(arguments, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return 0;
    }
}
