package com.melnevex.core.bnkcore.mobileffmpeg;

import android.os.AsyncTask;

/**
 * Fetches FFprobe.getMediaInformation for one path on a worker thread and passes the result to the
 * callback on the main thread.
 */
public class AsyncGetMediaInformationTask extends AsyncTask<String, MediaInformation, MediaInformation> {

    private final String path;
    private final GetMediaInformationCallback getMediaInformationCallback;

    public AsyncGetMediaInformationTask(final String path, final GetMediaInformationCallback getMediaInformationCallback) {
        this.path = path;
        this.getMediaInformationCallback = getMediaInformationCallback;
    }

    @Override
    protected MediaInformation doInBackground(String... params) {
        // Any strings given to execute are ignored; only the path from the constructor is used.
        return FFprobe.getMediaInformation(path);
    }

    @Override
    protected void onPostExecute(final MediaInformation mediaInformation) {
        // With a null callback the fetched information is discarded.
        if (getMediaInformationCallback != null) {
            getMediaInformationCallback.apply(mediaInformation);
        }
    }
}
