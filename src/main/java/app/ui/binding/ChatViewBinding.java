/*
 * Inflates a layout resource and wraps its LinearLayout root together with its required child
 * views in one object of public final references. inflate hands the inflated root to bind. bind
 * fetches the children one by one in a fixed nested order, and the private constructor runs only
 * after the last lookup succeeds. A missing child stops bind with a NullPointerException carrying
 * the resource name of that child's id, and a child of the wrong class stops it with
 * ClassCastException. Apart from these view references the object holds no state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melnevex.core.bnkcore.views.TopFadingEdgeScrollView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the 32 child views of the profile screen layout plus its LinearLayout root.
 * Every listed view is required; the layout has no optional view here.
 */
public final class ChatViewBinding {
    /**
     * Private and handed out through getRoot. It is the view bind received, cast to LinearLayout.
     */
    private final LinearLayout root;
    /**
     * First view looked up in bind, so a layout lacking it fails before any other child is
     * checked.
     */
    public final RecyclerView recyclerView;
    /**
     * One of seven LinearLayout child fields besides the LinearLayout root. bind tells them apart
     * only by their id constants.
     */
    public final LinearLayout listContainer;
    public final AppCompatButton primaryButton;
    /**
     * One of eight RelativeLayout fields. Because they share a type, a constant copied into the
     * wrong lookup in bind would bind the wrong layout without any error.
     */
    public final RelativeLayout buttonLayout;
    public final AppCompatButton secondaryButton;
    /**
     * topScrollView and bottomScrollView share the TopFadingEdgeScrollView type and differ only by
     * id constant. Exchanging their constants in bind would bind each to the other's view with no
     * error.
     */
    public final TopFadingEdgeScrollView topScrollView;
    public final TopFadingEdgeScrollView bottomScrollView;
    public final LinearLayout sectionOne;
    public final FrameLayout progressFrame;
    public final LinearLayout sectionTwo;
    public final RelativeLayout avatarLayout;
    public final SimpleDraweeView avatarImage;
    public final RelativeLayout nameLayout;
    public final AppCompatTextView nameText;
    public final RelativeLayout badgeLayout;
    /**
     * iconOne, iconTwo and iconThree share one type and are distinguished only by their id
     * constants in bind.
     */
    public final AppCompatImageView iconOne;
    public final AppCompatImageView iconTwo;
    public final AppCompatImageView iconThree;
    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;
    public final RelativeLayout statusLayout;
    public final AppCompatTextView statusLabel;
    public final AppCompatTextView statusValue;
    public final RelativeLayout actionLayout;
    public final AppCompatImageView actionIcon;
    public final AppCompatTextView actionLabel;
    /**
     * The only editable text view among the fields. A plain AppCompatTextView under its id is not
     * an AppCompatEditText, so the cast in bind would throw ClassCastException.
     */
    public final AppCompatEditText searchInput;
    public final AppCompatImageView searchIcon;
    public final RelativeLayout filterLayout;
    public final RelativeLayout sortLayout;
    /**
     * footerOne and footerTwo are looked up last, in this order. footerTwo's lookup is the final
     * step before the root cast and the constructor call.
     */
    public final LinearLayout footerOne;
    public final LinearLayout footerTwo;

    /**
     * Private, so instances come only from bind, which calls it only after every lookup returned
     * non-null. All public fields are therefore non-null.
     */
    private ChatViewBinding(LinearLayout root, RecyclerView recyclerView, LinearLayout listContainer, AppCompatButton primaryButton, RelativeLayout buttonLayout, AppCompatButton secondaryButton, TopFadingEdgeScrollView topScrollView, TopFadingEdgeScrollView bottomScrollView, LinearLayout sectionOne, FrameLayout progressFrame, LinearLayout sectionTwo, RelativeLayout avatarLayout, SimpleDraweeView avatarImage, RelativeLayout nameLayout, AppCompatTextView nameText, RelativeLayout badgeLayout, AppCompatImageView iconOne, AppCompatImageView iconTwo, AppCompatImageView iconThree, LinearLayout rowOne, LinearLayout rowTwo, RelativeLayout statusLayout, AppCompatTextView statusLabel, AppCompatTextView statusValue, RelativeLayout actionLayout, AppCompatImageView actionIcon, AppCompatTextView actionLabel, AppCompatEditText searchInput, AppCompatImageView searchIcon, RelativeLayout filterLayout, RelativeLayout sortLayout, LinearLayout footerOne, LinearLayout footerTwo) {
        // The assignments mirror the parameter list one to one. Adding a view needs a field, a
        // parameter, an assignment here and an argument in bind, each kept in the same position.
        this.root = root;
        this.recyclerView = recyclerView;
        this.listContainer = listContainer;
        this.primaryButton = primaryButton;
        this.buttonLayout = buttonLayout;
        this.secondaryButton = secondaryButton;
        this.topScrollView = topScrollView;
        this.bottomScrollView = bottomScrollView;
        this.sectionOne = sectionOne;
        this.progressFrame = progressFrame;
        this.sectionTwo = sectionTwo;
        this.avatarLayout = avatarLayout;
        this.avatarImage = avatarImage;
        this.nameLayout = nameLayout;
        this.nameText = nameText;
        this.badgeLayout = badgeLayout;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.statusLayout = statusLayout;
        this.statusLabel = statusLabel;
        this.statusValue = statusValue;
        this.actionLayout = actionLayout;
        this.actionIcon = actionIcon;
        this.actionLabel = actionLabel;
        this.searchInput = searchInput;
        this.searchIcon = searchIcon;
        this.filterLayout = filterLayout;
        this.sortLayout = sortLayout;
        this.footerOne = footerOne;
        // Nothing else runs in the constructor, so building the binding changes no view state.
        this.footerTwo = footerTwo;
    }

    /**
     * Returns the stored root, the same view that inflate attaches to parent when attachToParent
     * is true.
     */
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * This class has only this three-argument inflate. A caller with no parent passes null and
     * false, then attaches getRoot() itself. With a null parent the root gets no layout parameters
     * from a container.
     */
    public static ChatViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false returns the layout's root rather than the parent, which bind needs. The
        // parent, when given, still supplies layout parameters for the root.
        View view = inflater.inflate(LayoutIds.profile_screen_4, parent, false);
        // A null parent with attachToParent true fails here with a NullPointerException.
        if (attachToParent) parent.addView(view);
        // Attaching happens before this call, so when bind throws, the inflated view has already
        // been added to parent and stays there.
        return bind(view);
    }

    /**
     * Also usable on a view inflated elsewhere, as long as it holds these ids. For example, if
     * sectionTwo is absent, the tenth lookup returns null with id equal to
     * Constants.profile_section_two. The remaining 22 lookups are skipped, and the error names
     * that id.
     */
    public static ChatViewBinding bind(View view) {
        // Before each lookup, id is set to that view's id. When a lookup returns null, the nesting
        // falls through to the throw with id naming that view. Lookups run in this fixed order, so
        // when several views are missing, only the first in this order is reported. A view added
        // to the layout must get its own id assignment, lookup and null check here in the same
        // pattern. Otherwise a failure would report the previous view's id.
        int id = Constants.profile_recycler_view;
        // A view that is found but has a different class than the cast fails with
        // ClassCastException instead of the missing-view message.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        // Each if opens one level of nesting, and its closing brace sits below the return. An if
        // whose closing brace is misplaced would change which lookups guard the return.
        if (recyclerView != null) {
            id = Constants.profile_list_container;
            LinearLayout listContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (listContainer != null) {
                id = Constants.profile_primary_button;
                AppCompatButton primaryButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
                if (primaryButton != null) {
                    id = Constants.profile_button_layout;
                    RelativeLayout buttonLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                    if (buttonLayout != null) {
                        id = Constants.profile_secondary_button;
                        AppCompatButton secondaryButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
                        if (secondaryButton != null) {
                            id = Constants.profile_top_scroll_view;
                            TopFadingEdgeScrollView topScrollView = (TopFadingEdgeScrollView) ViewBindings.findChildViewById(view, id);
                            if (topScrollView != null) {
                                id = Constants.profile_bottom_scroll_view;
                                TopFadingEdgeScrollView bottomScrollView = (TopFadingEdgeScrollView) ViewBindings.findChildViewById(view, id);
                                if (bottomScrollView != null) {
                                    id = Constants.profile_section_one;
                                    LinearLayout sectionOne = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (sectionOne != null) {
                                        id = Constants.profile_progress_frame;
                                        FrameLayout progressFrame = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                        if (progressFrame != null) {
                                            id = Constants.profile_section_two;
                                            LinearLayout sectionTwo = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (sectionTwo != null) {
                                                id = Constants.profile_avatar_layout;
                                                RelativeLayout avatarLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                if (avatarLayout != null) {
                                                    id = Constants.profile_avatar_image;
                                                    SimpleDraweeView avatarImage = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
                                                    if (avatarImage != null) {
                                                        id = Constants.profile_name_layout;
                                                        RelativeLayout nameLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                        if (nameLayout != null) {
                                                            id = Constants.profile_name_text;
                                                            AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                            if (nameText != null) {
                                                                id = Constants.profile_badge_layout;
                                                                RelativeLayout badgeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                                if (badgeLayout != null) {
                                                                    id = Constants.profile_icon_one;
                                                                    AppCompatImageView iconOne = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                                                    if (iconOne != null) {
                                                                        id = Constants.profile_icon_two;
                                                                        AppCompatImageView iconTwo = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                                                        if (iconTwo != null) {
                                                                            id = Constants.profile_icon_three;
                                                                            AppCompatImageView iconThree = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                                                            if (iconThree != null) {
                                                                                id = Constants.profile_row_one;
                                                                                LinearLayout rowOne = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                if (rowOne != null) {
                                                                                    id = Constants.profile_row_two;
                                                                                    LinearLayout rowTwo = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                    if (rowTwo != null) {
                                                                                        id = Constants.profile_status_layout;
                                                                                        RelativeLayout statusLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                                                        if (statusLayout != null) {
                                                                                            id = Constants.profile_status_label;
                                                                                            AppCompatTextView statusLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                            if (statusLabel != null) {
                                                                                                id = Constants.profile_status_value;
                                                                                                AppCompatTextView statusValue = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (statusValue != null) {
                                                                                                // From here the ifs are written at one indentation
                                                                                                // depth, yet they still nest, each inside the
                                                                                                // previous one. The ten closing braces at that same
                                                                                                // depth after the return close them before the
                                                                                                // deeper ones.
                                                                                                id = Constants.profile_action_layout;
                                                                                                RelativeLayout actionLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                                                                if (actionLayout != null) {
                                                                                                id = Constants.profile_action_icon;
                                                                                                AppCompatImageView actionIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                                                                                if (actionIcon != null) {
                                                                                                id = Constants.profile_action_label;
                                                                                                AppCompatTextView actionLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (actionLabel != null) {
                                                                                                id = Constants.profile_search_input;
                                                                                                AppCompatEditText searchInput = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
                                                                                                if (searchInput != null) {
                                                                                                id = Constants.profile_search_icon;
                                                                                                AppCompatImageView searchIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                                                                                if (searchIcon != null) {
                                                                                                id = Constants.profile_filter_layout;
                                                                                                RelativeLayout filterLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                                                                if (filterLayout != null) {
                                                                                                id = Constants.profile_sort_layout;
                                                                                                RelativeLayout sortLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                                                                if (sortLayout != null) {
                                                                                                id = Constants.profile_footer_one;
                                                                                                LinearLayout footerOne = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                if (footerOne != null) {
                                                                                                id = Constants.profile_footer_two;
                                                                                                LinearLayout footerTwo = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                // Last null check. Passing it is the sole path to
                                                                                                // the return, and failing it or any earlier check
                                                                                                // falls through to the throw.
                                                                                                if (footerTwo != null) {
                                                                                                    // The root is cast only here, after all 32 children
                                                                                                    // were found. A root that is not a LinearLayout
                                                                                                    // therefore raises ClassCastException only when
                                                                                                    // every child is present. Argument order must match
                                                                                                    // the constructor's parameter order. Many
                                                                                                    // neighbouring parameters share a type, such as the
                                                                                                    // two scroll views, the three icons or the status
                                                                                                    // texts, so a swap still compiles.
                                                                                                    return new ChatViewBinding((LinearLayout) view, recyclerView, listContainer, primaryButton, buttonLayout, secondaryButton, topScrollView, bottomScrollView, sectionOne, progressFrame, sectionTwo, avatarLayout, avatarImage, nameLayout, nameText, badgeLayout, iconOne, iconTwo, iconThree, rowOne, rowTwo, statusLayout, statusLabel, statusValue, actionLayout, actionIcon, actionLabel, searchInput, searchIcon, filterLayout, sortLayout, footerOne, footerTwo);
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
        // Reached when any lookup returned null; id holds the id of the first view found missing.
        // getResourceName throws Resources.NotFoundException if id is not a known resource.
        String missingId = view.getResources().getResourceName(id);
        // The message is the fixed prefix joined with the resource name, which has the form
        // package:id/entry. The exception is a NullPointerException even though nothing was
        // dereferenced.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
