package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.Result;

/**
 * Stand-in for the me.dm7 barcode scanner view, which the registry does not serve. It keeps the
 * scanner's state (camera on or off, auto focus, the result handler) but opens no camera: this
 * machine has none, so no frame arrives and handleResult is only called by whoever holds a result.
 */
public class ZXingScannerView extends FrameLayout {

    /** Receives each decoded code. */
    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private ResultHandler resultHandler;
    private boolean autoFocus;
    private int cameraId = -1;
    private boolean cameraOn;

    public ZXingScannerView(Context context) {
        super(context);
    }

    public ZXingScannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void setAutoFocus(boolean state) {
        autoFocus = state;
    }

    /** Starts the camera with this id; -1 picks the default back camera. */
    public void startCamera(int cameraId) {
        this.cameraId = cameraId;
        cameraOn = true;
    }

    public void stopCamera() {
        cameraOn = false;
    }

    /** Hands the next result to this handler again after one was delivered. */
    public void resumeCameraPreview(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public boolean isCameraOn() {
        return cameraOn;
    }
}
