/*
 * Binds a detail layout whose root is a RelativeLayout and gives typed access to its views: two
 * buttons, an app bar and its layout, three image views, twelve text views, three divider views, a
 * footer layout and an included toolbar section. Callers either use one of the two inflate
 * methods, which both end in bind, or pass an already inflated view straight to bind. bind looks
 * up each of the 24 required children in a fixed order and stops at the first one that is missing,
 * reporting its resource name in a NullPointerException. Only when every child is found does it
 * build the instance through the private constructor. All references are final, so a binding
 * always reflects the one view tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.appbar.AppBarLayout;
import com.melnevex.core.bnkcore.share_component.BaseAppBar;

import app.res.Constants;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;

public final class AppBarDetailBinding2 {
    /**
     * Root of the bound tree: the same object bind received, cast to RelativeLayout. It is kept
     * private and exposed through getRootView.
     */
    private final RelativeLayout rootView;

    /**
     * Found under Constants.detailActionButton, which is the nineteenth lookup in bind, after the
     * note text and before the price text.
     */
    public final AppCompatButton actionButton;

    public final AppBarLayout appBarLayout;

    /**
     * View found under Constants.detailAppBar and cast to BaseAppBar. A view of any other type at
     * that id makes bind throw ClassCastException rather than the missing-view exception.
     */
    public final BaseAppBar appBar;

    /**
     * First child bind looks for, so a layout that lacks it reports Constants.detailBackButton
     * without checking anything else.
     */
    public final AppCompatButton backButton;

    public final AppCompatImageView badgeView;

    public final TextView captionText;

    public final TextView countText;

    public final TextView dateText;

    public final TextView detailText;

    public final TextView extraText;

    /**
     * A child RelativeLayout found by its own id, distinct from the root, unlike
     * RelativeListBinding, whose footerLayout is the root itself.
     */
    public final RelativeLayout footerLayout;

    public final TextView infoText;

    /**
     * bottomDivider, topDivider and separator are held as plain View, so bind only checks that a
     * view with each id exists, not what kind of view it is.
     */
    public final View bottomDivider;

    public final View topDivider;

    public final AppCompatImageView logoView;

    public final TextView noteText;

    public final TextView priceText;

    public final View separator;

    public final TextView statusText;

    public final TextView subtitleText;

    /**
     * Holds the binding that FrameIconBinding.bind produced for the view found under
     * Constants.detailToolbarInclude, not that view itself. Reach the included section's views
     * through this binding.
     */
    public final FrameIconBinding toolbarInclude;

    public final TextView titleText;

    public final TextView linkText;

    public final AppCompatImageView avatarView;

    /**
     * Parameter order follows bind's lookup order, not the order the fields are declared in. Many
     * parameters share the TextView or View type, so swapping two arguments in bind still compiles
     * but wires the wrong views to the fields. Keep the call in bind and this list in step.
     */
    private AppBarDetailBinding2(RelativeLayout rootView, AppCompatButton backButton,
            BaseAppBar appBar, AppBarLayout appBarLayout,
            AppCompatImageView logoView, FrameIconBinding toolbarInclude,
            AppCompatImageView avatarView, TextView titleText,
            TextView subtitleText, TextView dateText, View separator,
            TextView infoText, TextView countText, TextView statusText,
            TextView detailText, TextView captionText,
            RelativeLayout footerLayout, TextView linkText,
            TextView noteText, AppCompatButton actionButton,
            TextView priceText, AppCompatImageView badgeView,
            TextView extraText, View topDivider, View bottomDivider) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.appBar = appBar;
        this.appBarLayout = appBarLayout;
        this.logoView = logoView;
        this.toolbarInclude = toolbarInclude;
        this.avatarView = avatarView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.separator = separator;
        this.infoText = infoText;
        this.countText = countText;
        this.statusText = statusText;
        this.detailText = detailText;
        this.captionText = captionText;
        this.footerLayout = footerLayout;
        this.linkText = linkText;
        this.noteText = noteText;
        this.actionButton = actionButton;
        this.priceText = priceText;
        this.badgeView = badgeView;
        this.extraText = extraText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    /**
     * Returns the root passed to bind; every public field refers to a view inside this tree.
     */
    public RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so LayoutInflater ignores the root element's
     * layout params; the caller must add the returned root to a hierarchy itself.
     */
    public static AppBarDetailBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToParent false and adds the root afterwards only if asked. A
     * non-null parent still supplies layout params for the root while inflating. parent must be
     * non-null when attachToParent is true, or addView is called on null and throws
     * NullPointerException.
     */
    public static AppBarDetailBinding2 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.appBarDetail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each required child is searched with ViewBindings.findChildViewById and cast to its declared
     * type, and the first null result ends the search. Throws NullPointerException naming the
     * missing id, or ClassCastException if a child has an unexpected type or rootView is not a
     * RelativeLayout.
     */
    public static AppBarDetailBinding2 bind(View rootView) {
        int id;
        // The labeled block lets every failure branch jump to the shared error path below with
        // break missingId. id is updated before each lookup, so it always holds the constant whose
        // lookup just returned null. Example: if the back button, app bar, app bar layout and logo
        // are found but the toolbar include is not, id equals Constants.detailToolbarInclude when
        // control leaves the block.
        missingId: {
            id = Constants.detailBackButton;
            // The cast runs only on a non-null result: a null lookup passes through the cast and
            // is caught by the null check that follows.
            AppCompatButton backButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (backButton != null) {
                id = Constants.detailAppBar;
                BaseAppBar appBar = (BaseAppBar) ViewBindings.findChildViewById(rootView, id);
                if (appBar != null) {
                    id = Constants.detailAppBarLayout;
                    AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
                    if (appBarLayout != null) {
                        id = Constants.detailLogoView;
                        AppCompatImageView logoView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                        if (logoView != null) {
                            id = Constants.detailToolbarInclude;
                            // Kept as a plain View because it is handed to FrameIconBinding.bind
                            // instead of being stored directly.
                            View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
                            if (toolbarInclude != null) {
                                // The included layout is bound as soon as its root is found,
                                // before the avatar and all later views are checked. Any exception
                                // thrown from FrameIconBinding.bind therefore surfaces ahead of a
                                // missing view further down the list.
                                FrameIconBinding toolbarIncludeBinding = FrameIconBinding.bind(toolbarInclude);
                                id = Constants.detailAvatarView;
                                AppCompatImageView avatarView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                if (avatarView != null) {
                                    id = Constants.detailTitleText;
                                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (titleText != null) {
                                        id = Constants.detailSubtitleText;
                                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (subtitleText != null) {
                                            id = Constants.detailDateText;
                                            TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (dateText != null) {
                                                id = Constants.detailSeparator;
                                                View separator = ViewBindings.findChildViewById(rootView, id);
                                                if (separator != null) {
                                                    id = Constants.detailInfoText;
                                                    TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (infoText != null) {
                                                        id = Constants.detailCountText;
                                                        TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (countText != null) {
                                                            id = Constants.detailStatusText;
                                                            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (statusText != null) {
                                                                id = Constants.detailDetailText;
                                                                TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (detailText != null) {
                                                                    id = Constants.detailCaptionText;
                                                                    TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (captionText != null) {
                                                                        id = Constants.detailFooterLayout;
                                                                        RelativeLayout footerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (footerLayout != null) {
                                                                            id = Constants.detailLinkText;
                                                                            TextView linkText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (linkText != null) {
                                                                                id = Constants.detailNoteText;
                                                                                TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (noteText != null) {
                                                                                    id = Constants.detailActionButton;
                                                                                    AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (actionButton != null) {
                                                                                        id = Constants.detailPriceText;
                                                                                        TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (priceText != null) {
                                                                                            id = Constants.detailBadgeView;
                                                                                            AppCompatImageView badgeView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (badgeView != null) {
                                                                                                id = Constants.detailExtraText;
                                                                                                TextView extraText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (extraText != null) {
                                                                                                    id = Constants.detailTopDivider;
                                                                                                    View topDivider = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (topDivider != null) {
                                                                                                        id = Constants.detailBottomDivider;
                                                                                                        View bottomDivider = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (bottomDivider != null) {
                                                                                                            // The root is cast only here, after all 24 lookups
                                                                                                            // succeed. A root of the wrong type is reported as
                                                                                                            // ClassCastException only when every child is
                                                                                                            // present; otherwise the missing-view exception
                                                                                                            // comes first.
                                                                                                            return new AppBarDetailBinding2((RelativeLayout) rootView,
                                                                                                                    backButton, appBar, appBarLayout, logoView,
                                                                                                                    toolbarIncludeBinding, avatarView, titleText, subtitleText,
                                                                                                                    dateText, separator, infoText, countText, statusText,
                                                                                                                    detailText, captionText, footerLayout, linkText, noteText,
                                                                                                                    actionButton, priceText, badgeView, extraText,
                                                                                                                    topDivider, bottomDivider);
                                                                                                        }
                                                                                                        // Each break closes one level of nesting and runs
                                                                                                        // when that level's view was null. All of them leave
                                                                                                        // the block with id still set to that level's
                                                                                                        // constant.
                                                                                                        break missingId;
                                                                                                    }
                                                                                                    break missingId;
                                                                                                }
                                                                                                break missingId;
                                                                                            }
                                                                                            break missingId;
                                                                                        }
                                                                                        break missingId;
                                                                                    }
                                                                                    break missingId;
                                                                                }
                                                                                break missingId;
                                                                            }
                                                                            break missingId;
                                                                        }
                                                                        break missingId;
                                                                    }
                                                                    break missingId;
                                                                }
                                                                break missingId;
                                                            }
                                                            break missingId;
                                                        }
                                                        break missingId;
                                                    }
                                                    break missingId;
                                                }
                                                break missingId;
                                            }
                                            break missingId;
                                        }
                                        break missingId;
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            // Outermost break, reached when the very first lookup, the back button, fails.
            break missingId;
        }
        // Reached when a required view is missing; id holds the one not found.
        String missingSuffix = rootView.getResources().getResourceName(id);
        // getResourceName turns the int id into its full name, of the form package:id/entry, so
        // the message reads "Missing required view with ID: " followed by that name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingSuffix));
    }
}
