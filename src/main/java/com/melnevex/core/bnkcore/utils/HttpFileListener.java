/*
 * Callbacks for saving a file: success or failure with the file, progress updates and end of
 * processing.
 */
package com.melnevex.core.bnkcore.utils;

import java.io.File;

public interface HttpFileListener {

    public void onSaveSuccess(File file);

    public void onSaveFailed(File file, Exception ex);

    public void onProcessEnd();

    public void onProgressUpdate(int progress);

}
