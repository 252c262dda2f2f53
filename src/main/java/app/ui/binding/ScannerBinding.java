/*
 * Binds the scanner layout: a LinearLayout root with a button, a Fresco SimpleDraweeView image and
 * a ZXing scanner view that must exist, plus header and footer RelativeLayouts that may be absent.
 * inflate defers to bind, which checks the three required children in order and, if any lookup
 * fails, throws an exception naming the missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.facebook.drawee.view.SimpleDraweeView;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ScannerBinding {
    private final LinearLayout rootView;

    /**
     * headerLayout and footerLayout can hold null after a successful bind; every other public
     * field is non-null.
     */
    public final RelativeLayout headerLayout;
    public final AppCompatButton actionButton;
    public final SimpleDraweeView imageView;
    public final RelativeLayout footerLayout;
    public final ZXingScannerView scannerView;

    private ScannerBinding(LinearLayout rootView, RelativeLayout headerLayout, AppCompatButton actionButton, SimpleDraweeView imageView, RelativeLayout footerLayout, ZXingScannerView scannerView) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.actionButton = actionButton;
        this.imageView = imageView;
        this.footerLayout = footerLayout;
        this.scannerView = scannerView;
    }

    /**
     * Same inflate-then-add pattern as the other bindings; attach set to true needs a non-null
     * parent.
     */
    public static ScannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(LayoutIds.scanner, parent, false);
        if (attach) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ScannerBinding bind(View view) {
        // Header and footer layouts are optional and may be null.
        RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(view, Constants.scannerHeader);
        int id = Constants.scannerActionButton;
        AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (actionButton != null) {
            id = Constants.scannerImage;
            SimpleDraweeView imageView = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                // Like the header, the footer is fetched without updating id and is never
                // null-checked, so id still names the image when the scanner-view lookup begins.
                RelativeLayout footerLayout = (RelativeLayout) ViewBindings.findChildViewById(view, Constants.scannerFooter);
                id = Constants.scannerView;
                ZXingScannerView scannerView = (ZXingScannerView) ViewBindings.findChildViewById(view, id);
                if (scannerView != null) {
                    return new ScannerBinding((LinearLayout) view, headerLayout, actionButton, imageView, footerLayout, scannerView);
                }
            }
        }
        // For example, with the image present but the scanner view absent, id holds
        // Constants.scannerView here and the message names that resource.
        String missingResourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    public LinearLayout getRootView() {
        return rootView;
    }
}
