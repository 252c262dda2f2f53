/*
 * Truncates a TextView to a line limit and appends a clickable label that toggles between
 * collapsed and expanded text. makeTextViewResizable saves the full text in the view's tag and
 * registers this object as a global layout listener. onGlobalLayout then runs after the next
 * layout, unregisters itself, rewrites the text and links the label. A click restores the tag's
 * text and calls makeTextViewResizable with the opposite mode. Owners call onDestroy to drop a
 * listener that is still pending.
 */
package com.melnevex.core.bnkcore.views;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import app.res.SecondaryResIds;

public class ExpandableTextView implements ViewTreeObserver.OnGlobalLayoutListener {

    private final TextView mTextView;
    private final Context mActivity;
    private ViewTreeObserver vto;
    private int mMaxLine;
    private String mExpandText;
    private boolean isViewMore;

    public ExpandableTextView(Context context, TextView tv) {
        this.mActivity = context;
        this.mTextView = tv;
    }

    // Makes the expand text clickable so that it toggles between the collapsed and the expanded text
    private SpannableStringBuilder addClickablePartTextViewResizable(final Spanned strSpanned, final String spanableText, final boolean viewMore) {
        String str = strSpanned.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(strSpanned);

        // The span covers only the first occurrence of the label. When the text fit within the
        // limit and no label was appended, no link is added.
        if (str.contains(spanableText)) {
            ssb.setSpan(new MySpannable(false, mActivity) {
                @Override
                public void onClick(View widget) {
                    if (viewMore) {
                        mTextView.setLayoutParams(mTextView.getLayoutParams());
                        mTextView.setText(mTextView.getTag().toString(), TextView.BufferType.SPANNABLE);
                        // A limit of -1 fails both line-count checks in onGlobalLayout, so the
                        // full text is shown with the show-less label after it.
                        makeTextViewResizable(-1, mActivity.getString(SecondaryResIds.show_less), false);
                        mTextView.requestLayout();
                        mTextView.invalidate();
                    } else {
                        mTextView.setLayoutParams(mTextView.getLayoutParams());
                        mTextView.setText(mTextView.getTag().toString(), TextView.BufferType.SPANNABLE);
                        makeTextViewResizable(5, mActivity.getString(SecondaryResIds.view_more), true);
                        mTextView.requestLayout();
                        mTextView.invalidate();
                    }
                }
            }, str.indexOf(spanableText), str.indexOf(spanableText) + spanableText.length(), 0);

        }
        return ssb;
    }

    public void makeTextViewResizable(final int maxLine, final String expandText, final boolean viewMore) {
        // The tag keeps the untruncated text so a later click can restore it. The caller must set
        // the full text before calling this.
        mTextView.setTag(mTextView.getText());
        mExpandText = expandText;
        isViewMore = viewMore;
        mMaxLine = maxLine;
        vto = mTextView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(this);

    }

    public void onDestroy() {
        if (vto != null && vto.isAlive()) {
            vto.removeOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onGlobalLayout() {
        if (mTextView == null) {
            return;
        }
        // No layout exists before the first measure pass. Returning here keeps the listener
        // registered, so it retries on the next layout.
        if (mTextView.getLayout() == null) {
            return;
        }
        // Removing from a dead observer throws, so a fresh one is fetched. The listener is removed
        // before setText so the layouts that setText triggers do not rerun the truncation.
        if (vto == null || !vto.isAlive()) vto = mTextView.getViewTreeObserver();
        vto.removeOnGlobalLayoutListener(this);
        if (mMaxLine == 0) {
            final int lineEndIndex = mTextView.getLayout().getLineEnd(0);
            // Example: the first line ends at index 40 and the label is 9 characters, so the first
            // 32 characters are kept, then a space and the label. Math.max keeps the end from
            // going negative.
            final String text = mTextView.getText().subSequence(0, Math.max(0, lineEndIndex - mExpandText.length() + 1)) + " " + mExpandText;
            mTextView.setText(text);
            mTextView.setMovementMethod(LinkMovementMethod.getInstance());
            // Newlines become <br/> because Html.fromHtml would otherwise collapse them into
            // spaces. This keeps the line breaks in the spanned text.
            mTextView.setText(addClickablePartTextViewResizable(Html.fromHtml(mTextView.getText().toString().replace("\n", "<br/>")), mExpandText, isViewMore), TextView.BufferType.SPANNABLE);
        } else if (mMaxLine > 0 && mTextView.getLineCount() > mMaxLine) {
            final int lineEndIndex = mTextView.getLayout().getLineEnd(mMaxLine - 1);
            // Example: with a limit of 5, line five ending at index 200 and a 9-character label,
            // 195 characters are kept, then the ellipsis and the label.
            final String text = mTextView.getText().subSequence(0, lineEndIndex - mExpandText.length() + 4) + "... " + mExpandText;
            mTextView.setText(text);
            mTextView.setMovementMethod(LinkMovementMethod.getInstance());
            mTextView.setText(addClickablePartTextViewResizable(Html.fromHtml(mTextView.getText().toString().replace("\n", "<br/>")), mExpandText, isViewMore), TextView.BufferType.SPANNABLE);
        } else if (mTextView.getLineCount() <= mMaxLine) {
            final int lineEndIndex = mTextView.getLayout().getLineEnd(mTextView.getLayout().getLineCount() - 1);
            final String text = mTextView.getText().subSequence(0, lineEndIndex).toString();
            mTextView.setText(text);
            mTextView.setMovementMethod(LinkMovementMethod.getInstance());
            mTextView.setText(addClickablePartTextViewResizable(Html.fromHtml(mTextView.getText().toString().replace("\n", "<br/>")), mExpandText, isViewMore), TextView.BufferType.SPANNABLE);
        } else {
            final int lineEndIndex = mTextView.getLayout().getLineEnd(mTextView.getLayout().getLineCount() - 1);
            final String text = mTextView.getText().subSequence(0, lineEndIndex).toString() + " " + mExpandText;
            mTextView.setText(text);
            mTextView.setText(addClickablePartTextViewResizable(Html.fromHtml(mTextView.getText().toString().replace("\n", "<br/>")), mExpandText, isViewMore), TextView.BufferType.SPANNABLE);

        }

    }

}
