/*
 * A horizontal scrolling strip that rebuilds the views inside its single child ViewGroup from an
 * Adapter. Views are rebuilt once in setAdapter and again each time the adapter reports a change.
 * One DataSetObserver, created in initialize, is reused across adapters. setAdapter detaches it
 * from the previous adapter before attaching it to the new one. The layout must already hold a
 * ViewGroup as child 0, because updateAdapter, the invalidation handler and setClicked all cast
 * getChildAt(0).
 */
package com.melnevex.core.bnkcore.flow.filter;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;

public class TXHorizontalPickerView extends HorizontalScrollView {
    private Adapter adapter;
    private DataSetObserver observer;

    public TXHorizontalPickerView(Context context) {
        super(context);
        initialize();
    }

    public TXHorizontalPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public TXHorizontalPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    /**
     * Clears the row, then asks the adapter for a view at each position with a null convertView,
     * so every refresh inflates fresh views; a count of 3 yields exactly three children.
     */
    private void updateAdapter() {
        ViewGroup viewGroup = (ViewGroup) getChildAt(0);
        viewGroup.removeAllViews();
        for (int i = 0; i < adapter.getCount(); ++i) {
            viewGroup.addView(adapter.getView(i, null, viewGroup));
        }
    }

    void initialize() {
        observer = new DataSetObserver() {

            @Override
            public void onChanged() {
                super.onChanged();
                updateAdapter();
            }

            @Override
            public void onInvalidated() {
                super.onInvalidated();
                // On invalidation the old views are only removed, not replaced, leaving the strip
                // empty until the next change or setAdapter.
                ViewGroup viewGroup = (ViewGroup) getChildAt(0);
                viewGroup.removeAllViews();
            }
        };
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        // The new adapter must be non-null, since registering the observer on it is called without
        // a check.
        this.adapter = adapter;
        this.adapter.registerDataSetObserver(observer);

        updateAdapter();
    }

    public void setClicked(int indexChoose) {
        ViewGroup viewGroup = (ViewGroup) getChildAt(0);
        // The index must be below the child count; ViewGroup.getChildAt returns null outside that
        // range, and performClick then has no target.
        View button = viewGroup.getChildAt(indexChoose);
        button.performClick();

    }
}
