/*
 * Clickable span that paints its text in the link_text colour, underlined or not as the
 * constructor says. onClick does nothing, so callers subclass it to add the click action, as
 * ExpandableTextView does.
 */
package com.melnevex.core.bnkcore.views;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.res.ColorRes;

public class MySpannable extends ClickableSpan {

    private boolean isUnderline;
    private Context mActivity;

    public MySpannable(boolean isUnderline, Context context) {
        this.isUnderline = isUnderline;
        this.mActivity = context;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(isUnderline);
        ds.setColor(ContextCompat.getColor(mActivity, ColorRes.link_text));
    }

    @Override
    public void onClick(View widget) {
    }

}
