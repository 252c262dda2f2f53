package com.melnevex.core.bnkcore.mobileffmpeg;

import android.os.AsyncTask;

/**
 * Runs FFprobe.execute with the given or parsed arguments on a worker thread. It reports the
 * result code to the callback on the main thread.
 */
public class AsyncFFprobeExecuteTask extends AsyncTask<Void, Integer, Integer> {

    private final String[] arguments;
    private final ExecuteCallback ExecuteCallback;

    public AsyncFFprobeExecuteTask(final String command, final ExecuteCallback ExecuteCallback) {
        this.arguments = FFmpeg.parseArguments(command);
        this.ExecuteCallback = ExecuteCallback;
    }

    public AsyncFFprobeExecuteTask(final String[] arguments, final ExecuteCallback ExecuteCallback) {
        this.arguments = arguments;
        this.ExecuteCallback = ExecuteCallback;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return FFprobe.execute(arguments);
    }

    @Override
    protected void onPostExecute(final Integer result) {
        if (ExecuteCallback != null) {
            // This task has no execution id, so the callback always receives 0L as the id.
            ExecuteCallback.apply(0L, result);
        }
    }
}
