/*
 * Binds the views of the databinding_activity_choose_member layout to typed, final fields.
 * inflate() inflates the layout, optionally adds it to a parent, and passes the root to bind(),
 * which looks up each of the fourteen child views by id in a fixed order and builds the binding
 * only when all of them are found. The first missing view ends the lookup with a
 * NullPointerException naming its resource. getRoot() returns the layout root, which bind() casts
 * to FrameLayout.
 */
package databinding;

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
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.rd.PageIndicatorView;
import com.asksira.loopingviewpager.LoopingViewPager;
import com.melnevex.core.bnkcore.views.CustomTabLayout;

import app.R;

/**
 * Views of the databinding_activity_choose_member layout, looked up by id.
 */
public final class ActivityChooseMemberBinding {

    public final AppCompatButton backButton;

    public final PageIndicatorView bannerIndicator;

    public final LoopingViewPager bannerViewPager;

    public final RelativeLayout contentLayout;

    public final AppCompatImageView eventImage;

    public final AppCompatTextView eventTitle;

    public final LinearLayout headerContainer;

    public final View lastMinuteHeader;

    public final LinearLayout memberTabContainer;

    public final CustomTabLayout memberTabLayout;

    public final ViewPager memberViewPager;

    public final View regularHeader;

    public final AppCompatTextView titleText;

    public final RelativeLayout toolbarLayout;

    /**
     * The layout root, returned by getRoot().
     */
    public final FrameLayout rootView;

    /**
     * Private, so instances come only from bind() or inflate(), after every view was found.
     */
    private ActivityChooseMemberBinding(FrameLayout rootView, AppCompatButton backButton, PageIndicatorView bannerIndicator, LoopingViewPager bannerViewPager, RelativeLayout contentLayout, AppCompatImageView eventImage, AppCompatTextView eventTitle, LinearLayout headerContainer, View lastMinuteHeader, LinearLayout memberTabContainer, CustomTabLayout memberTabLayout, ViewPager memberViewPager, View regularHeader, AppCompatTextView titleText, RelativeLayout toolbarLayout) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.bannerIndicator = bannerIndicator;
        this.bannerViewPager = bannerViewPager;
        this.contentLayout = contentLayout;
        this.eventImage = eventImage;
        this.eventTitle = eventTitle;
        this.headerContainer = headerContainer;
        this.lastMinuteHeader = lastMinuteHeader;
        this.memberTabContainer = memberTabContainer;
        this.memberTabLayout = memberTabLayout;
        this.memberViewPager = memberViewPager;
        this.regularHeader = regularHeader;
        this.titleText = titleText;
        this.toolbarLayout = toolbarLayout;
    }

    @NonNull
    public static ActivityChooseMemberBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChooseMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets a non-null parent supply layout
        // parameters; the root is then added by hand, so passing true requires a non-null parent.
        View root = inflater.inflate(R.layout.databinding_activity_choose_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChooseMemberBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so that after a failed lookup it names the missing view.
        int id;
        // A break out of this labelled block skips the return and falls through to the exception
        // below.
        missingId: {
            id = R.id.backButton;
            // findChildViewById searches the views below rootView, not rootView itself.
            AppCompatButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.bannerIndicator;
            PageIndicatorView bannerIndicator = ViewBindings.findChildViewById(rootView, id);
            if (bannerIndicator == null) {
                break missingId;
            }
            id = R.id.bannerViewPager;
            LoopingViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
            if (bannerViewPager == null) {
                break missingId;
            }
            id = R.id.contentLayout;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.eventImage;
            AppCompatImageView eventImage = ViewBindings.findChildViewById(rootView, id);
            if (eventImage == null) {
                break missingId;
            }
            id = R.id.eventTitle;
            AppCompatTextView eventTitle = ViewBindings.findChildViewById(rootView, id);
            if (eventTitle == null) {
                break missingId;
            }
            id = R.id.headerContainer;
            LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }
            id = R.id.lastMinuteHeader;
            View lastMinuteHeader = ViewBindings.findChildViewById(rootView, id);
            if (lastMinuteHeader == null) {
                break missingId;
            }
            id = R.id.memberTabContainer;
            LinearLayout memberTabContainer = ViewBindings.findChildViewById(rootView, id);
            if (memberTabContainer == null) {
                break missingId;
            }
            id = R.id.memberTabLayout;
            CustomTabLayout memberTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (memberTabLayout == null) {
                break missingId;
            }
            id = R.id.memberViewPager;
            ViewPager memberViewPager = ViewBindings.findChildViewById(rootView, id);
            if (memberViewPager == null) {
                break missingId;
            }
            id = R.id.regularHeader;
            View regularHeader = ViewBindings.findChildViewById(rootView, id);
            if (regularHeader == null) {
                break missingId;
            }
            id = R.id.titleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.toolbarLayout;
            RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            // The cast requires the layout root to be a FrameLayout; any other root type throws
            // ClassCastException.
            return new ActivityChooseMemberBinding((FrameLayout) rootView, backButton, bannerIndicator, bannerViewPager, contentLayout, eventImage, eventTitle, headerContainer, lastMinuteHeader, memberTabContainer, memberTabLayout, memberViewPager, regularHeader, titleText, toolbarLayout);
        }
        // getResourceName gives the full "package:type/entry" name of the id whose lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public FrameLayout getRoot() {
        // The same view passed to bind().
        return rootView;
    }
}
