/*
 * Wraps the QR scanner layout. inflate builds the view tree and passes its root to bind, which
 * finds four required children in a fixed order. bind then returns a binding whose final fields
 * all hold non-null views, including the ZXingScannerView from the layout, or throws naming the
 * first child it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class QrScannerBinding {
    private final LinearLayout root;
    public final AppCompatButton button;
    public final SimpleDraweeView image;
    public final RelativeLayout container;
    public final ZXingScannerView scannerView;

    /**
     * Arguments map by position: cancelStart becomes button, pastScan becomes image, drawRectBot2
     * becomes container and view_finder becomes scannerView. bind passes them in exactly this
     * order.
     */
    private QrScannerBinding(LinearLayout root,
                             AppCompatButton cancelStart,
                             SimpleDraweeView pastScan, RelativeLayout drawRectBot2, ZXingScannerView view_finder) {
        this.root = root;
        this.button = cancelStart;
        this.image = pastScan;
        this.container = drawRectBot2;
        this.scannerView = view_finder;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static QrScannerBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                           boolean attach) {
        // Inflating with attachToRoot false keeps the returned view as the layout root for bind,
        // while parent still shapes its layout params. With attach true, parent must be non-null
        // for addView.
        View view = inflater.inflate(LayoutIds.qrScanner, parent, false);
        if (attach) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static QrScannerBinding bind(View rootView) {
        // The lookup order is cancelStart, pastScan, drawRectBot2, viewFinder, and id is
        // reassigned before each lookup. So if the button and image are found but drawRectBot2 is
        // not, the error names drawRectBot2.
        int id = ViewIds.cancelStart;
        AppCompatButton cancelStart = (AppCompatButton)
                ViewBindings.findChildViewById(rootView, id);
        if (cancelStart != null) {
            id = ViewIds.pastScan;
            SimpleDraweeView pastScan = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (pastScan != null) {
                id = ViewIds.drawRectBot2;
                RelativeLayout drawRectBot2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                if (drawRectBot2 != null) {
                    id = ViewIds.viewFinder;
                    ZXingScannerView view_finder = (ZXingScannerView) ViewBindings.findChildViewById(rootView, id);
                    if (view_finder != null) {
                        return new QrScannerBinding((LinearLayout) rootView, cancelStart, pastScan,
                                drawRectBot2, view_finder);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
