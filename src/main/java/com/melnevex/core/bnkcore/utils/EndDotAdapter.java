/*
 * Adds one footer row after the real items of a RecyclerView list. Subclasses supply the real
 * count, view types, holders and binding, and this class sends each position either to them or to
 * the footer. The footer shows an end dot or a progress spinner. The choice comes from the mode
 * set through setEndDotMode and is applied whenever the footer row is bound.
 */
package com.melnevex.core.bnkcore.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.res.Constants;
import app.res.LayoutIds;

public abstract class EndDotAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter{
    public static final int MODE_END_DOT = 0;
    public static final int MODE_LOADING = 1;
    /**
     * View type of the footer row. getRealItemType must never return this value, or a real
     * position would be inflated as a footer and then bound as T.
     */
    private final int TYPE_DOT = 0x11D;

    private int endDotMode = MODE_END_DOT;

    public EndDotAdapter() {

    }

    public abstract int getRealItemCount();
    protected abstract int getRealItemType(int position);

    @Override
    public int getItemCount() {
        // The footer is always counted, so an empty data set still shows one row. For example, 0
        // real items give a count of 1, and position 0 is the footer.
        return getRealItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return TYPE_DOT;
        } else {
            return getRealItemType(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every position before the last is a real item. The unchecked cast to T holds only
        // because createRealViewHolder made the holder for these view types.
        if (position < getItemCount() - 1) {
            bindRealViewHolder((T) holder, position);
        } else {
            DotViewHolder dotViewHolder = (DotViewHolder) holder;
            // The mode is read only at bind time, so a new mode shows once the last row is bound
            // again. Any value other than the two modes leaves the footer's visibility as it was.
            if (endDotMode == MODE_END_DOT) {
                dotViewHolder.showDotView();
            } else if (endDotMode == MODE_LOADING) {
                dotViewHolder.showLoadingView();
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // These messages are added as breadcrumbs to any later Crashlytics crash report and do not
        // reach the log output.
        FirebaseCrashlytics.getInstance().log("onCreateViewDot");
        if (viewType == TYPE_DOT) {
            FirebaseCrashlytics.getInstance().log("onCreateViewTYPEDOT");
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.itemEndDot, parent, false);
            return new DotViewHolder(view);
        } else {
            FirebaseCrashlytics.getInstance().log("onCreateViewCreateRealViewHolder");
            return createRealViewHolder(parent, viewType);
        }
    }

    protected abstract void bindRealViewHolder(T holder, int position);

    protected abstract T createRealViewHolder(ViewGroup parent, int viewType);

    /**
     * Stores the mode only and does not refresh the list; the footer row needs a rebind to show
     * the change.
     */
    public void setEndDotMode(int endDotMode) {
        this.endDotMode = endDotMode;
    }

    class DotViewHolder extends RecyclerView.ViewHolder {
        ImageView dotView;
        ProgressBar loadingIndicatorView;

        public DotViewHolder(View itemView) {
            super(itemView);
            dotView = (ImageView) itemView.findViewById(Constants.dotImage);
            loadingIndicatorView = (ProgressBar) itemView.findViewById(Constants.loadingProgress);
            // The spinner starts hidden, so a newly created footer shows just the dot until the
            // first bind picks a mode.
            loadingIndicatorView.setVisibility(View.INVISIBLE);
        }

        public void showDotView() {
            dotView.setVisibility(View.VISIBLE);
            loadingIndicatorView.setVisibility(View.INVISIBLE);
        }

        public void showLoadingView() {
            dotView.setVisibility(View.INVISIBLE);
            loadingIndicatorView.setVisibility(View.VISIBLE);
        }
    }
}
