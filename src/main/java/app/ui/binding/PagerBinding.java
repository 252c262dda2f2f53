/*
 * Binds a pager layout whose LinearLayout root holds a looping view pager, its page indicator and
 * a content ConstraintLayout. inflate builds the layout and delegates to bind. bind looks up the
 * three children in turn and fails on the first one missing. The root is stored twice, as the
 * private root and as the public container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.rd.PageIndicatorView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class PagerBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final LoopingViewPager pager;
    @NonNull
    public final PageIndicatorView indicator;
    @NonNull
    public final ConstraintLayout contentLayout;

    private PagerBinding(@NonNull LinearLayout root,
                         @NonNull LinearLayout container,
                         @NonNull LoopingViewPager pager,
                         @NonNull PageIndicatorView indicator,
                         @NonNull ConstraintLayout contentLayout) {
        this.root = root;
        this.container = container;
        this.pager = pager;
        this.indicator = indicator;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static PagerBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // parent is passed only so the inflater can derive layout params. Attachment happens below
        // and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.Ca, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PagerBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root of another type fails with ClassCastException
        // before a missing child could be reported.
        LinearLayout layout = (LinearLayout) rootView;
        int id;

        id = Constants.Kh0;
        LoopingViewPager pager = (LoopingViewPager) ViewBindings.findChildViewById(rootView, id);
        if (pager == null) {
            // The message names the resource rather than the integer id, so the failing view can
            // be found in the layout.
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = Constants.Lh0;
        PageIndicatorView indicator = (PageIndicatorView) ViewBindings.findChildViewById(rootView, id);
        if (indicator == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = Constants.Mh0;
        ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (content == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // layout is passed twice, as root and as container, so both fields refer to the same view.
        return new PagerBinding(
                layout,
                layout,
                pager,
                indicator,
                content
        );
    }
}
