/*
 * Stand-in for the relative-time TextView library (com.github.curioustechizen.ago), which the
 * registry does not serve: shows a reference time as "5 minutes ago" and the like.
 */
package com.github.curioustechizen.ago;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RelativeTimeTextView extends AppCompatTextView {

    public RelativeTimeTextView(Context context) {
        super(context);
    }

    public RelativeTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReferenceTime(long referenceTime) {
        setText(DateUtils.getRelativeTimeSpanString(referenceTime, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS));
    }
}
