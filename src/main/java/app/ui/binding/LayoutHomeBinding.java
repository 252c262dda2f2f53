/*
 * Binds the home layout. inflate builds the tree from LayoutIds.home and passes its root to bind,
 * which fetches twenty-two required descendants by id in a fixed order. bind wraps two included
 * sections in their own binding classes and stores everything in final public fields. Callers
 * reach the views through those fields and reach the root through getRootView. The first id whose
 * lookup returns null ends the search and is named in a NullPointerException, so a holder is only
 * built when every view was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import app.res.Constants;
import app.res.LayoutIds;

import com.airbnb.lottie.LottieAnimationView;
import com.melnevex.core.bnkcore.views.GroupFocusableLayout;

public final class LayoutHomeBinding {
    /**
     * Kept private and exposed through getRootView with its RelativeLayout type. It is also the
     * same object as contentLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout bottomFrame;

    @NonNull
    public final LinearLayout extraLayout;

    @NonNull
    public final FrameLayout leftFrame;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final FrameLayout centerFrame;

    @NonNull
    public final FrameLayout rightFrame;

    @NonNull
    public final GroupFocusableLayout focusLayout;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * Holds the view that bind finds under Constants.homeFooterLayout, which lands in this slot by
     * argument position.
     */
    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final RelativeLayout overlayLayout;

    /**
     * Holds the root RelativeLayout itself rather than a child, because bind passes rootView_ into
     * this constructor slot.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final RecyclerView firstList;

    @NonNull
    public final LinearLayout header;

    /**
     * Binding object built by MemberPostDetailToolbarBinding.bind from the view found under
     * Constants.homeIncludedSection.
     */
    @NonNull
    public final MemberPostDetailToolbarBinding includedSection;

    @NonNull
    public final RecyclerView secondList;

    @NonNull
    public final AppCompatImageView icon;

    /**
     * Binding object built by LottieOverlayBinding.bind from the view found under
     * Constants.homeIncludedBar.
     */
    @NonNull
    public final LottieOverlayBinding includedBar;

    @NonNull
    public final AppCompatTextView subtitle;

    @NonNull
    public final AppCompatTextView title;

    /**
     * Private, so bind is the only caller. Arguments are matched by position, and this parameter
     * order differs from the field declaration order.
     */
    private LayoutHomeBinding(@NonNull RelativeLayout rootView,
        @NonNull AppCompatImageView icon,
        @NonNull LinearLayout header,
        @NonNull AppCompatTextView title,
        @NonNull AppCompatTextView subtitle,
        @NonNull FrameLayout leftFrame,
        @NonNull FrameLayout centerFrame,
        @NonNull FrameLayout rightFrame,
        @NonNull LinearLayout topLayout,
        @NonNull LinearLayout bottomLayout,
        @NonNull RelativeLayout contentLayout,
        @NonNull RelativeLayout footerLayout,
        @NonNull GroupFocusableLayout focusLayout,
        @NonNull AppCompatButton actionButton,
        @NonNull RelativeLayout overlayLayout,
        @NonNull LottieAnimationView animationView,
        @NonNull LottieOverlayBinding includedBar,
        @NonNull RecyclerView listView,
        @NonNull SwipeRefreshLayout refreshLayout,
        @NonNull MemberPostDetailToolbarBinding includedSection,
        @NonNull FrameLayout bottomFrame,
        @NonNull LinearLayout extraLayout,
        @NonNull RecyclerView firstList,
        @NonNull RecyclerView secondList) {
        this.rootView = rootView;
        this.icon = icon;
        this.header = header;
        this.title = title;
        this.subtitle = subtitle;
        this.leftFrame = leftFrame;
        this.centerFrame = centerFrame;
        this.rightFrame = rightFrame;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.focusLayout = focusLayout;
        this.actionButton = actionButton;
        this.overlayLayout = overlayLayout;
        this.animationView = animationView;
        this.includedBar = includedBar;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.includedSection = includedSection;
        this.bottomFrame = bottomFrame;
        this.extraLayout = extraLayout;
        this.firstList = firstList;
        this.secondList = secondList;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the inflated root gets no layout params
     * from a parent.
     */
    @NonNull
    public static LayoutHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent lets the inflater build the root's layout params, while false makes it return
     * the layout's own root for bind. Attaching is done by hand, so attachToParent true needs a
     * non-null parent.
     */
    @NonNull
    public static LayoutHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so the root is already attached when the holder is built.
        return bind(root);
    }

    /**
     * Each lookup searches the root's descendants, not the root itself. findChildViewById is
     * generic, so a view of another class under an id throws ClassCastException at the assignment
     * instead of returning null.
     */
    @NonNull
    public static LayoutHomeBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Each break skips the return and lands on the throw, so when several views are missing
        // only the first one in this order is named.
        missingId: {
            id = Constants.homeIcon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = Constants.homeHeader;
            LinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = Constants.homeTitle;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = Constants.homeSubtitle;
            AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = Constants.homeLeftFrame;
            FrameLayout leftFrame = ViewBindings.findChildViewById(rootView, id);
            if (leftFrame == null) {
                break missingId;
            }

            id = Constants.homeCenterFrame;
            FrameLayout centerFrame = ViewBindings.findChildViewById(rootView, id);
            if (centerFrame == null) {
                break missingId;
            }

            id = Constants.homeRightFrame;
            FrameLayout rightFrame = ViewBindings.findChildViewById(rootView, id);
            if (rightFrame == null) {
                break missingId;
            }

            id = Constants.homeTopLayout;
            LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = Constants.homeBottomLayout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            // The root is cast only after nine lookups succeed, so views missing among those nine
            // are reported before a root that is not a RelativeLayout would fail here with
            // ClassCastException.
            RelativeLayout rootView_ = (RelativeLayout) rootView;

            // The view under the footer-layout id is stored in the local contentLayout. By
            // argument position it then fills the footerLayout field.
            id = Constants.homeFooterLayout;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = Constants.homeFocusLayout;
            GroupFocusableLayout focusLayout = ViewBindings.findChildViewById(rootView, id);
            if (focusLayout == null) {
                break missingId;
            }

            id = Constants.homeActionButton;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = Constants.homeOverlayLayout;
            RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
            if (overlayLayout == null) {
                break missingId;
            }

            id = Constants.homeAnimationView;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            // Included layouts are fetched as plain View and handed to their own binding class.
            // The null check covers only the include's root, and the nested bind runs before the
            // remaining lookups.
            id = Constants.homeIncludedBar;
            View includedBar = ViewBindings.findChildViewById(rootView, id);
            if (includedBar == null) {
                break missingId;
            }
            LottieOverlayBinding binding_includedBar = LottieOverlayBinding.bind(includedBar);

            id = Constants.homeListView;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = Constants.homeRefreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = Constants.homeIncludedSection;
            View includedSection = ViewBindings.findChildViewById(rootView, id);
            if (includedSection == null) {
                break missingId;
            }
            MemberPostDetailToolbarBinding binding_includedSection = MemberPostDetailToolbarBinding.bind(includedSection);

            id = Constants.homeBottomFrame;
            FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
            if (bottomFrame == null) {
                break missingId;
            }

            id = Constants.homeExtraLayout;
            LinearLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
            if (extraLayout == null) {
                break missingId;
            }

            id = Constants.homeFirstList;
            RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
            if (firstList == null) {
                break missingId;
            }

            id = Constants.homeSecondList;
            RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
            if (secondList == null) {
                break missingId;
            }

            // The slot after bottomLayout receives rootView_, so the contentLayout field is the
            // root. This repeated cast cannot fail once the one at rootView_ has passed.
            return new LayoutHomeBinding((RelativeLayout) rootView, icon, header, title, subtitle, leftFrame,
                centerFrame, rightFrame, topLayout, bottomLayout, rootView_, contentLayout, focusLayout, actionButton,
                overlayLayout, animationView, binding_includedBar, listView, refreshLayout, binding_includedSection,
                bottomFrame, extraLayout, firstList, secondList);
        }
        // Example: if header is absent, the icon lookup passes and id stays at
        // Constants.homeHeader. The message is then the fixed prefix followed by that id's
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
