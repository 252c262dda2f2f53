/*
 * Binds the tab pager layout, rooted in a RelativeLayout, to typed fields. These cover a cover
 * image, title, tab container, ViewPager, TabLayout, seek bar, avatar, two labels, a footer and an
 * info layout. inflate creates the tree and passes it to bind, which checks eleven children in
 * order and throws on the first absent ID. The root is stored twice, as rootView and as
 * mainLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.res.Constants;
import app.res.LayoutIds;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding {
    private final RelativeLayout rootView;
    public final AppCompatImageView coverImage;
    public final AppCompatTextView titleText;
    public final LinearLayout tabContainer;
    public final ViewPager viewPager;
    public final AppCompatTextView labelOne;
    public final AppCompatTextView labelTwo;
    public final SimpleDraweeView avatar;
    public final LinearLayout footer;
    public final ConstraintLayout infoLayout;
    /**
     * Not a child found by ID; the same RelativeLayout instance as rootView.
     */
    public final RelativeLayout mainLayout;
    public final AppCompatSeekBar seekBar;
    public final TabLayout tabLayout;

    private TabPagerBinding(RelativeLayout rootView, AppCompatImageView coverImage, AppCompatTextView titleText, LinearLayout tabContainer, ViewPager viewPager, AppCompatTextView labelOne, AppCompatTextView labelTwo, SimpleDraweeView avatar, LinearLayout footer, ConstraintLayout infoLayout, RelativeLayout mainLayout, AppCompatSeekBar seekBar, TabLayout tabLayout) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.tabContainer = tabContainer;
        this.viewPager = viewPager;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.avatar = avatar;
        this.footer = footer;
        this.infoLayout = infoLayout;
        this.mainLayout = mainLayout;
        this.seekBar = seekBar;
        this.tabLayout = tabLayout;
    }

    public RelativeLayout getRootView() {
        return this.rootView;
    }

    /**
     * Inflates with attachToParent false and attaches through addView only when z is true. A null
     * viewGroup with z true throws NullPointerException there.
     */
    public static TabPagerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(LayoutIds.tabPager, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return TabPagerBinding.bind(view);
    }

    /**
     * n always holds the ID currently being searched. For example, if the cover image, title and
     * tab container resolve but the ViewPager does not, n is tabPagerViewPager. That name goes
     * into the exception, and the seven later lookups are skipped.
     */
    public static TabPagerBinding bind(View view) {
        int n = Constants.tabPagerCoverImage;
        AppCompatImageView appCompatImageView = (AppCompatImageView)ViewBindings.findChildViewById(view, n);
        if (appCompatImageView != null) {
            n = Constants.tabPagerTitleText;
            AppCompatTextView appCompatTextView = (AppCompatTextView)ViewBindings.findChildViewById(view, n);
            if (appCompatTextView != null) {
                n = Constants.tabPagerTabContainer;
                LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, n);
                if (linearLayout != null) {
                    n = Constants.tabPagerViewPager;
                    ViewPager viewPager = (ViewPager)ViewBindings.findChildViewById(view, n);
                    if (viewPager != null) {
                        n = Constants.tabPagerLabelOne;
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView)ViewBindings.findChildViewById(view, n);
                        if (appCompatTextView2 != null) {
                            n = Constants.tabPagerLabelTwo;
                            AppCompatTextView appCompatTextView3 = (AppCompatTextView)ViewBindings.findChildViewById(view, n);
                            if (appCompatTextView3 != null) {
                                n = Constants.tabPagerAvatar;
                                SimpleDraweeView simpleDraweeView = (SimpleDraweeView)ViewBindings.findChildViewById(view, n);
                                if (simpleDraweeView != null) {
                                    n = Constants.tabPagerFooter;
                                    LinearLayout linearLayout2 = (LinearLayout)ViewBindings.findChildViewById(view, n);
                                    if (linearLayout2 != null) {
                                        n = Constants.tabPagerInfoLayout;
                                        ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, n);
                                        if (constraintLayout != null) {
                                            // The root is cast after the info layout check and
                                            // before the seek bar. A root of another type throws
                                            // ClassCastException only after nine children are
                                            // found.
                                            RelativeLayout relativeLayout = (RelativeLayout)view;
                                            n = Constants.tabPagerSeekBar;
                                            AppCompatSeekBar appCompatSeekBar = (AppCompatSeekBar)ViewBindings.findChildViewById(view, n);
                                            if (appCompatSeekBar != null) {
                                                n = Constants.tabPagerTabLayout;
                                                TabLayout tabLayout = (TabLayout)ViewBindings.findChildViewById(view, n);
                                                if (tabLayout != null) {
                                                    // view is cast once more for rootView, the same
                                                    // object as relativeLayout, which fills mainLayout.
                                                    return new TabPagerBinding((RelativeLayout)view, appCompatImageView, appCompatTextView, linearLayout, viewPager, appCompatTextView2, appCompatTextView3, simpleDraweeView, linearLayout2, constraintLayout, relativeLayout, appCompatSeekBar, tabLayout);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check. getResourceName maps the int ID to its package:type/entry
        // name for the message.
        String string2 = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(string2));
    }
}
