// Stand-in for the barcode scanner view (me.dm7.barcodescanner), which the registry doesn't serve:
// a camera preview that reads QR codes. This build drives no camera, so the view stays empty and
// never reports a code; the app's pick-from-gallery path reads codes with ZXing itself.
package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.Result;

public class ZXingScannerView extends FrameLayout {
    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private ResultHandler resultHandler;

    public ZXingScannerView(Context context) { super(context); }

    public ZXingScannerView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setResultHandler(ResultHandler handler) { resultHandler = handler; }
    public void setAutoFocus(boolean autoFocus) {}
    public void startCamera(int cameraId) {}
    public void stopCamera() {}
    public void resumeCameraPreview(ResultHandler handler) { resultHandler = handler; }
}
