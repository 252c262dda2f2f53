/*
 * Holds typed references to a layout whose root is a LinearLayout and whose ten required children
 * are a header card, back and share buttons, a banner, a body, a tab strip, title and subtitle
 * texts, a view pager and a toolbar. Both inflate overloads end in bind, which resolves each child
 * by id in a fixed order. bind either builds an instance or throws naming the first id that was
 * absent. Every child field of a returned binding has therefore been checked non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.melnevex.core.bnkcore.views.CustomTabLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class TabbedToolbarBinding {
    public final CardView header;

    public final AppCompatImageView backButton;

    public final AppCompatImageView shareButton;

    public final RelativeLayout banner;

    public final LinearLayout body;

    public final CustomTabLayout tabs;

    public final AppCompatTextView titleText;

    public final ViewPager viewPager;

    public final AppCompatTextView subtitleText;

    public final Toolbar toolbar;

    private final LinearLayout root;

    private TabbedToolbarBinding(final LinearLayout root, final CardView header,
            final AppCompatImageView backButton, final AppCompatImageView shareButton,
                                 final RelativeLayout banner, final LinearLayout body,
            final CustomTabLayout tabs, final AppCompatTextView titleText,
                                 final ViewPager viewPager, final AppCompatTextView subtitleText,
            final Toolbar toolbar) {
        this.root = root;
        this.header = header;
        this.backButton = backButton;
        this.shareButton = shareButton;
        this.banner = banner;
        this.body = body;
        this.tabs = tabs;
        this.titleText = titleText;
        this.viewPager = viewPager;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is left
     * unattached for the caller to place.
     */
    public static TabbedToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TabbedToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        // Passes false so inflate returns the layout's root instead of parent; attaching by hand
        // afterwards keeps the return value the same either way, while a non-null parent still
        // supplies layout params.
        View root = inflater.inflate(LayoutIds.tabbedToolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order, so when several views are absent the exception names whichever
     * comes first: with both tabs and toolbar missing, it reports the tabs id.
     */
    public static TabbedToolbarBinding bind(View rootView) {
        // Leaves the block with id set to the first view that was not found.
        int id;
        missingId: {
            id = Constants.tabbedToolbarHeader;
            CardView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = Constants.tabbedToolbarBackButton;
            AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = Constants.tabbedToolbarShareButton;
            AppCompatImageView shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = Constants.tabbedToolbarBanner;
            RelativeLayout banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = Constants.tabbedToolbarBody;
            LinearLayout body = ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }

            id = Constants.tabbedToolbarTabs;
            CustomTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = Constants.tabbedToolbarTitleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = Constants.tabbedToolbarViewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = Constants.tabbedToolbarSubtitleText;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = Constants.tabbedToolbarToolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast happens only after all ten lookups succeed, so a root of another type
            // raises ClassCastException rather than the missing-view error.
            return new TabbedToolbarBinding((LinearLayout) rootView, header, backButton,
                                        shareButton, banner, body, tabs, titleText, viewPager, subtitleText, toolbar);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same view that was passed to bind or produced by inflate.
     */
    public LinearLayout getRoot() {
        return root;
    }
}
