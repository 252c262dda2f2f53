package com.melnevex.core.bnkcore.sweetalert;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import app.res.Constants;

/**
 * The app's alert dialog, written from its callers: a title, a text (id Constants.dialog_text),
 * a confirm and a cancel button and a progress bar, whose alert type can change while it shows.
 * The views are built in code; the type picks the title colour and whether the bar or the
 * buttons show.
 */
public class Iam48SweetAlertDialog extends Dialog {

    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;
    public static final int PROGRESS_TYPE = 5;

    public interface OnSweetClickListener {
        void onClick(Iam48SweetAlertDialog sweetAlertDialog);
    }

    /** Colours the progress bar. */
    public class ProgressHelper {
        public void setBarColor(int color) {
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
        }
    }

    private int alertType;
    private final TextView title;
    private final TextView content;
    private final Button confirm;
    private final Button cancel;
    private final ProgressBar progressBar;
    private final ProgressHelper progressHelper = new ProgressHelper();
    private boolean showCancel;
    private OnSweetClickListener confirmListener;
    private OnSweetClickListener cancelListener;

    public Iam48SweetAlertDialog(Context context) {
        this(context, NORMAL_TYPE);
    }

    public Iam48SweetAlertDialog(Context context, int alertType) {
        super(context);
        title = new TextView(context);
        title.setTextSize(20);
        title.setGravity(Gravity.CENTER);
        content = new TextView(context);
        content.setId(Constants.dialog_text);
        content.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        confirm = new Button(context);
        cancel = new Button(context);
        confirm.setOnClickListener(v -> {
            if (confirmListener != null) confirmListener.onClick(this);
            else dismissWithAnimation();
        });
        cancel.setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.onClick(this);
            else dismissWithAnimation();
        });
        this.alertType = alertType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.CENTER);
        buttons.addView(cancel);
        buttons.addView(confirm);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 48, 48, 48);
        root.setBackgroundColor(Color.WHITE);
        root.addView(progressBar);
        root.addView(title);
        root.addView(content);
        root.addView(buttons);
        setContentView(root);
        changeAlertType(alertType);
    }

    public int getAlerType() {
        return alertType;
    }

    public void changeAlertType(int alertType) {
        this.alertType = alertType;
        boolean progress = alertType == PROGRESS_TYPE;
        progressBar.setVisibility(progress ? View.VISIBLE : View.GONE);
        confirm.setVisibility(progress ? View.GONE : View.VISIBLE);
        cancel.setVisibility(!progress && showCancel ? View.VISIBLE : View.GONE);
        int color;
        switch (alertType) {
            case ERROR_TYPE: color = 0xFFD32F2F; break;
            case SUCCESS_TYPE: color = 0xFF2E7D32; break;
            case WARNING_TYPE: color = 0xFFEF6C00; break;
            default: color = Color.BLACK;
        }
        title.setTextColor(color);
    }

    public Iam48SweetAlertDialog setTitleText(String text) {
        title.setText(text);
        title.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        return this;
    }

    public Iam48SweetAlertDialog setContentText(String text) {
        content.setText(text);
        content.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        return this;
    }

    public Iam48SweetAlertDialog setConfirmText(String text) {
        confirm.setText(text);
        return this;
    }

    public Iam48SweetAlertDialog setCancelText(String text) {
        cancel.setText(text);
        return showCancelButton(text != null && !text.isEmpty());
    }

    public Iam48SweetAlertDialog showCancelButton(boolean show) {
        showCancel = show;
        cancel.setVisibility(show && alertType != PROGRESS_TYPE ? View.VISIBLE : View.GONE);
        return this;
    }

    public Iam48SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public Iam48SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public ProgressHelper getProgressHelper() {
        return progressHelper;
    }

    /** Closes the dialog; the plain stand-in for the library's closing animation. */
    public void dismissWithAnimation() {
        dismiss();
    }
}
