/*
 * Runs one FFmpeg command off the main thread. The constructors that take a String split it with
 * FFmpeg.parseArguments. doInBackground passes the argument array and execution id to
 * Config.ffmpegExecute. onPostExecute hands the returned code and the same id to the callback on
 * the main thread.
 */
package com.melnevex.core.bnkcore.mobileffmpeg;

import android.os.AsyncTask;

public class AsyncFFmpegExecuteTask extends AsyncTask<Void, Integer, Integer> {

    private final Long executionId;
    private final String[] arguments;
    private final ExecuteCallback executeCallback;

    public AsyncFFmpegExecuteTask(final String command, final ExecuteCallback executeCallback) {
        this(FFmpeg.parseArguments(command), executeCallback);
    }

    public AsyncFFmpegExecuteTask(final String[] arguments, final ExecuteCallback executeCallback) {
        // Without an explicit id the execution id is 0.
        this(0, arguments, executeCallback);
    }

    public AsyncFFmpegExecuteTask(final long executionId, final String command, final ExecuteCallback executeCallback) {
        this(executionId, FFmpeg.parseArguments(command), executeCallback);
    }

    public AsyncFFmpegExecuteTask(final long executionId, final String[] arguments, final ExecuteCallback executeCallback) {
        this.executionId = executionId;
        this.arguments = arguments;
        this.executeCallback = executeCallback;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        // Runs on AsyncTask's worker thread; if the task is cancelled, onPostExecute is skipped
        // and no callback fires.
        return Config.ffmpegExecute(executionId, arguments);
    }

    @Override
    protected void onPostExecute(final Integer result) {
        // With a null callback the result code is simply dropped.
        if (executeCallback != null) {
            executeCallback.apply(executionId, result);
        }
    }
}
