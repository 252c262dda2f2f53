/*
 * Builds a modal Android dialog without a title bar from an inflated layout, optionally putting a
 * message in one of its text views, then shows or dismisses it. One of the builder methods has to
 * run before show, because show uses the held dialog without a null check, while dismiss does
 * nothing if no dialog exists. A null context makes both builders return without creating a
 * dialog.
 */
package com.melnevex.core.bnkcore.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.Constants;
import app.res.LayoutIds;

public class LoadingDialogUtils {

  private Context mContext;
  private android.app.Dialog mDialog;
  private TextView mLoadingText;

  public LoadingDialogUtils(Context mContext) {
    this.mContext = mContext;
  }

  public LoadingDialogUtils buildSimpleLoadingDialog() {
    if (mContext != null) {
      mDialog = new android.app.Dialog(mContext);
      // With a non-null root, inflate attaches the layout to that fresh LinearLayout and returns
      // the wrapper, so the wrapper is what becomes the content view.
      View mDialogView = LayoutInflater.from(mContext).inflate(LayoutIds.LOADING_DIALOG, new LinearLayout(mContext));
      if (mDialog.getWindow() != null) {
        // The title feature must be requested before setContentView, which runs below; Android
        // throws if a feature is requested after content is set.
        mDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
      }
      // Only touches outside the dialog are ignored; the back key can still cancel it, since
      // cancelability itself is left unchanged.
      mDialog.setCanceledOnTouchOutside(false);
      // -2 is WRAP_CONTENT, so the dialog sizes itself to the layout in both directions.
      mDialog.setContentView(mDialogView, new LinearLayout.LayoutParams(-2, -2));
    }
    return this;
  }

  public LoadingDialogUtils buildSimpleLoadingDialog(String loadingMessage) {
    if (mContext != null) {
      mDialog = new android.app.Dialog(mContext);
      View mDialogView = LayoutInflater.from(mContext).inflate(LayoutIds.LOADING_DIALOG, new LinearLayout(mContext));
      if (mDialog.getWindow() != null) {
        mDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
      }
      mDialog.setCanceledOnTouchOutside(false);

      // The lookup searches the inflated wrapper's descendants, so the id must exist inside that
      // layout for setText to have a target.
      mLoadingText = mDialogView.findViewById(Constants.LOADING_TEXT);
      mLoadingText.setText(loadingMessage);

      mDialog.setContentView(mDialogView, new LinearLayout.LayoutParams(-2, -2));
    }

    return this;
  }

  public void dismiss() {
    if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
  }

  public void show() {
    // A dialog is only present after a builder call with a non-null context; calling show on an
    // already visible dialog does nothing.
    if (mDialog.getWindow() != null && !mDialog.isShowing()) {
      mDialog.show();
    }
  }
}
