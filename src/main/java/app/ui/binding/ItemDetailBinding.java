/*
 * Maps the views of one inflated detail layout onto typed fields, so callers can reach each child
 * without looking it up again. The work runs from inflate to bind to the private constructor.
 * inflate builds the view tree from the layout resource, can add it to a parent, and hands the
 * tree to bind. bind looks up each required child by ID, casts it to its field type, and throws at
 * the first one that is missing. Only when all lookups pass does bind call the constructor, which
 * stores the references in final fields; the top-level LoadingLayout is kept both as loadingView
 * and as the value returned by getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melnevex.core.bnkcore.views.LoadingLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one reference per child view of the detail layout. Every field is final and set once in
 * the private constructor, so an instance always reflects the single view tree it was bound from.
 * Instances come only from inflate or bind, because the constructor is private.
 */
public final class ItemDetailBinding {
    /**
     * The SimpleDraweeView fields (avatarImage, bannerImage, secondaryImage) come from the
     * com.facebook.drawee library; nothing here loads an image into them, so callers set their
     * content.
     */
    public final SimpleDraweeView avatarImage;
    public final AppCompatButton actionButton;
    public final AppCompatTextView bannerLabel;
    /**
     * bannerRow, the four bodyRow fields and the three section fields are typed as LinearLayout,
     * so callers can use container methods on them without casting.
     */
    public final LinearLayout bannerRow;
    public final AppCompatImageView bodyIcon;
    public final LinearLayout bodyRowFour;
    public final LinearLayout bodyRowOne;
    public final LinearLayout bodyRowThree;
    public final LinearLayout bodyRowTwo;
    public final AppCompatButton secondaryButton;
    /**
     * headerLayout, overlayLayout, footerLayout and typeLayout are RelativeLayout containers; bind
     * requires each of them to exist in the tree.
     */
    public final RelativeLayout headerLayout;
    public final RelativeLayout overlayLayout;
    public final RelativeLayout footerLayout;
    public final AppCompatImageView typeIcon;
    /**
     * Text fields are typed as AppCompatTextView, so the view found under each ID must be that
     * class or a subclass, or the cast in bind fails.
     */
    public final AppCompatTextView captionLabel;
    public final LinearLayout sectionOne;
    public final LinearLayout sectionTwo;
    public final LinearLayout sectionThree;
    public final AppCompatTextView titleLabel;
    public final AppCompatTextView subtitleLabel;
    public final AppCompatTextView valueLabelOne;
    public final AppCompatTextView valueLabelTwo;
    public final AppCompatTextView bodyLabelOne;
    public final AppCompatTextView bodyLabelTwo;
    public final AppCompatTextView secondaryLabel;
    public final AppCompatTextView footerLabel;
    public final AppCompatTextView infoLabelOne;
    public final AppCompatTextView infoLabelTwo;
    public final AppCompatTextView infoLabelThree;
    public final AppCompatTextView infoLabelFour;
    public final AppCompatTextView infoLabelFive;
    public final AppCompatTextView tailLabel;
    /**
     * The same object as root: bind casts the view it was given to LoadingLayout and passes that
     * one reference to the constructor twice.
     */
    public final LoadingLayout loadingView;
    /**
     * The dividers are kept as plain View because bind does not cast them; any view class under
     * those IDs is accepted, and only its presence is checked.
     */
    public final View dividerOne;
    public final View dividerTwo;
    public final AppCompatTextView actionLabel;
    public final AppCompatImageView actionIcon;
    public final AppCompatTextView statusLabel;
    public final AppCompatImageView statusIcon;
    /**
     * The only ConstraintLayout in the binding; a view of another class under this ID makes bind
     * throw ClassCastException instead of returning.
     */
    public final ConstraintLayout contentLayout;
    public final AppCompatTextView overlayTitleLabel;
    public final AppCompatTextView overlaySubtitleLabel;
    public final SimpleDraweeView bannerImage;
    public final SimpleDraweeView secondaryImage;
    public final AppCompatTextView secondaryTitleLabel;
    public final AppCompatTextView secondaryValueLabel;
    public final AppCompatImageView bodyStatusIcon;
    public final AppCompatTextView bodyTitleLabel;
    public final AppCompatTextView bodyValueLabel;
    public final AppCompatTextView bodyNoteLabel;
    public final RelativeLayout typeLayout;
    /**
     * Private reference to the top-level view, reachable only through getRoot; it points to the
     * same LoadingLayout as the public loadingView field.
     */
    private final LoadingLayout root;

    /**
     * Takes the root first, then one argument per public field. Many parameters share a type, so
     * if two arguments in bind's call were swapped the code would still compile but would wire,
     * for example, titleLabel to the subtitle view. The order here and the order of that call must
     * change together.
     */
    private ItemDetailBinding(LoadingLayout root, SimpleDraweeView avatarImage, AppCompatButton actionButton,
            AppCompatTextView bannerLabel, LinearLayout bannerRow, AppCompatImageView bodyIcon,
            LinearLayout bodyRowFour, LinearLayout bodyRowOne, LinearLayout bodyRowThree, LinearLayout bodyRowTwo,
            AppCompatButton secondaryButton, RelativeLayout headerLayout, RelativeLayout overlayLayout,
            RelativeLayout footerLayout, AppCompatImageView typeIcon, AppCompatTextView captionLabel,
            LinearLayout sectionOne, LinearLayout sectionTwo, LinearLayout sectionThree, AppCompatTextView titleLabel,
            AppCompatTextView subtitleLabel, AppCompatTextView valueLabelOne, AppCompatTextView valueLabelTwo,
            AppCompatTextView bodyLabelOne, AppCompatTextView bodyLabelTwo, AppCompatTextView secondaryLabel,
            AppCompatTextView footerLabel, AppCompatTextView infoLabelOne, AppCompatTextView infoLabelTwo,
            AppCompatTextView infoLabelThree, AppCompatTextView infoLabelFour, AppCompatTextView infoLabelFive,
            AppCompatTextView tailLabel, LoadingLayout loadingView, View dividerOne, View dividerTwo,
            AppCompatTextView actionLabel, AppCompatImageView actionIcon, AppCompatTextView statusLabel,
            AppCompatImageView statusIcon, ConstraintLayout contentLayout, AppCompatTextView overlayTitleLabel,
            AppCompatTextView overlaySubtitleLabel, SimpleDraweeView bannerImage, SimpleDraweeView secondaryImage,
            AppCompatTextView secondaryTitleLabel, AppCompatTextView secondaryValueLabel,
            AppCompatImageView bodyStatusIcon, AppCompatTextView bodyTitleLabel, AppCompatTextView bodyValueLabel,
            AppCompatTextView bodyNoteLabel, RelativeLayout typeLayout) {
        // No argument is checked here: bind has already rejected every missing child before
        // calling, so the constructor only copies references.
        this.root = root;
        this.avatarImage = avatarImage;
        this.actionButton = actionButton;
        this.bannerLabel = bannerLabel;
        this.bannerRow = bannerRow;
        this.bodyIcon = bodyIcon;
        this.bodyRowFour = bodyRowFour;
        this.bodyRowOne = bodyRowOne;
        this.bodyRowThree = bodyRowThree;
        this.bodyRowTwo = bodyRowTwo;
        this.secondaryButton = secondaryButton;
        this.headerLayout = headerLayout;
        this.overlayLayout = overlayLayout;
        this.footerLayout = footerLayout;
        this.typeIcon = typeIcon;
        this.captionLabel = captionLabel;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.valueLabelOne = valueLabelOne;
        this.valueLabelTwo = valueLabelTwo;
        this.bodyLabelOne = bodyLabelOne;
        this.bodyLabelTwo = bodyLabelTwo;
        this.secondaryLabel = secondaryLabel;
        this.footerLabel = footerLabel;
        this.infoLabelOne = infoLabelOne;
        this.infoLabelTwo = infoLabelTwo;
        this.infoLabelThree = infoLabelThree;
        this.infoLabelFour = infoLabelFour;
        this.infoLabelFive = infoLabelFive;
        this.tailLabel = tailLabel;
        this.loadingView = loadingView;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.actionLabel = actionLabel;
        this.actionIcon = actionIcon;
        this.statusLabel = statusLabel;
        this.statusIcon = statusIcon;
        this.contentLayout = contentLayout;
        this.overlayTitleLabel = overlayTitleLabel;
        this.overlaySubtitleLabel = overlaySubtitleLabel;
        this.bannerImage = bannerImage;
        this.secondaryImage = secondaryImage;
        this.secondaryTitleLabel = secondaryTitleLabel;
        this.secondaryValueLabel = secondaryValueLabel;
        this.bodyStatusIcon = bodyStatusIcon;
        this.bodyTitleLabel = bodyTitleLabel;
        this.bodyValueLabel = bodyValueLabel;
        this.bodyNoteLabel = bodyNoteLabel;
        this.typeLayout = typeLayout;
    }

    /**
     * Inflates with no parent and without attaching. The root therefore gets no layout parameters
     * from a parent, and the caller must add it to a view hierarchy itself.
     */
    public static ItemDetailBinding inflate(LayoutInflater inflater) {
        // Passing false means the null parent is never touched by the attach step in the
        // three-argument overload.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the detail layout and binds it. parent may be null only when attachToParent is
     * false, because attaching calls parent.addView directly.
     */
    public static ItemDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false but a non-null parent lets LayoutInflater build the
        // root's layout parameters from the parent's type, while the attach itself is done by the
        // explicit addView below. With a null parent, those root layout attributes are not
        // applied.
        View root = inflater.inflate(LayoutIds.itemDetail, parent, false);
        // Attaching happens before bind runs, so if a required child is missing, the root is
        // already inside the parent when the exception reaches the caller.
        if (attachToParent) {
            parent.addView(root);
        }
        // Returns bind's result unchanged; any NullPointerException or ClassCastException from
        // bind passes straight through.
        return bind(root);
    }

    /**
     * Builds a binding from a view already inflated from the detail layout. Each required child is
     * looked up by ID under view, cast to its field type and checked for null. The first miss
     * throws a NullPointerException whose message is "Missing required view with ID: " followed by
     * the resource name, so later lookups never run. view itself must be a LoadingLayout or the
     * cast partway down throws.
     */
    public static ItemDetailBinding bind(View view) {
        // One local id is reused for every lookup, so the message built in each null branch names
        // the ID that has just failed rather than an earlier one.
        int id = Constants.titleLabel;
        // The cast comes before the null check: a null result passes the cast, while a view of
        // another class under this ID throws ClassCastException rather than the missing-view
        // exception.
        AppCompatTextView titleLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        // A null here means no view with this ID exists under view; the check turns that into an
        // exception at bind time instead of a later failure when a caller uses the field.
        if (titleLabel == null) {
            // getResourceName is called only on this failure path, so a successful bind never
            // resolves resource names.
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        // Lookups follow neither the field order nor the constructor order; reordering these
        // blocks only changes which missing view is reported first when several are absent.
        id = Constants.avatarImage;
        SimpleDraweeView avatarImage = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
        if (avatarImage == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        // Same pattern as every block below: assign id, look up, cast, then throw with the
        // resource name if the result is null.
        id = Constants.subtitleLabel;
        AppCompatTextView subtitleLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (subtitleLabel == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        id = Constants.valueLabelOne;
        AppCompatTextView valueLabelOne = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (valueLabelOne == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        id = Constants.valueLabelTwo;
        AppCompatTextView valueLabelTwo = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (valueLabelTwo == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        id = Constants.captionLabel;
        AppCompatTextView captionLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (captionLabel == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        // Containers such as sectionOne are looked up independently of their children, so a layout
        // that keeps a child but drops its container still fails here.
        id = Constants.sectionOne;
        LinearLayout sectionOne = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (sectionOne == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        id = Constants.sectionTwo;
        LinearLayout sectionTwo = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (sectionTwo == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        // The five info labels are checked one at a time, so the message names the exact label
        // that is missing rather than the group.
        id = Constants.infoLabelOne;
        AppCompatTextView infoLabelOne = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (infoLabelOne == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        id = Constants.infoLabelTwo;
        AppCompatTextView infoLabelTwo = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (infoLabelTwo == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        id = Constants.infoLabelThree;
        AppCompatTextView infoLabelThree = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (infoLabelThree == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        id = Constants.infoLabelFour;
        AppCompatTextView infoLabelFour = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (infoLabelFour == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        id = Constants.infoLabelFive;
        AppCompatTextView infoLabelFive = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (infoLabelFive == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        id = Constants.sectionThree;
        LinearLayout sectionThree = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (sectionThree == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        // actionButton and secondaryButton are cast to AppCompatButton; the view under each ID
        // must be that class or a subclass for the cast to pass.
        id = Constants.actionButton;
        AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (actionButton == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        id = Constants.actionLabel;
        AppCompatTextView actionLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (actionLabel == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        id = Constants.actionIcon;
        AppCompatImageView actionIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (actionIcon == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        // statusLabel and statusIcon are separate required views; having one without the other
        // still fails bind.
        id = Constants.statusLabel;
        AppCompatTextView statusLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (statusLabel == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        id = Constants.statusIcon;
        AppCompatImageView statusIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (statusIcon == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        id = Constants.footerLabel;
        AppCompatTextView footerLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (footerLabel == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        // footerLabel is fetched before its container footerLayout. The order does not matter
        // because each lookup searches under view, not inside a container found earlier.
        id = Constants.footerLayout;
        RelativeLayout footerLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (footerLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        id = Constants.bodyRowOne;
        LinearLayout bodyRowOne = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (bodyRowOne == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        id = Constants.bodyLabelOne;
        AppCompatTextView bodyLabelOne = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (bodyLabelOne == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        id = Constants.bodyRowTwo;
        LinearLayout bodyRowTwo = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (bodyRowTwo == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        id = Constants.bodyLabelTwo;
        AppCompatTextView bodyLabelTwo = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (bodyLabelTwo == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        id = Constants.bodyRowThree;
        LinearLayout bodyRowThree = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (bodyRowThree == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        id = Constants.bodyRowFour;
        LinearLayout bodyRowFour = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (bodyRowFour == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        // headerLayout is required even though no label here is looked up inside it; removing it
        // from the layout breaks every bind.
        id = Constants.headerLayout;
        RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (headerLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        // The cast to ConstraintLayout pins the layout's content container to that class; changing
        // it to another layout class requires changing this field's type too.
        id = Constants.contentLayout;
        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (contentLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        // Dividers skip the cast, so their lookup can fail only by being absent.
        id = Constants.dividerOne;
        View dividerOne = ViewBindings.findChildViewById(view, id);
        if (dividerOne == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        id = Constants.dividerTwo;
        View dividerTwo = ViewBindings.findChildViewById(view, id);
        if (dividerTwo == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        id = Constants.overlayLayout;
        RelativeLayout overlayLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (overlayLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        // The overlay title and subtitle are looked up after overlayLayout, but each search still
        // starts from view, so their position in the tree is not tied to that container.
        id = Constants.overlayTitleLabel;
        AppCompatTextView overlayTitleLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (overlayTitleLabel == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        id = Constants.overlaySubtitleLabel;
        AppCompatTextView overlaySubtitleLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (overlaySubtitleLabel == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        // The root is cast rather than looked up, because the view passed in is itself the
        // LoadingLayout that becomes both loadingView and root. This cast sits between two
        // lookups, so a root of another class fails with ClassCastException only after all the
        // earlier children were found.
        LoadingLayout loadingView = (LoadingLayout) view;
        // The remaining lookups run only if the root cast succeeded; a wrong root type therefore
        // hides any missing views further down.
        id = Constants.bannerImage;
        SimpleDraweeView bannerImage = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
        if (bannerImage == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        id = Constants.bannerLabel;
        AppCompatTextView bannerLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (bannerLabel == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        id = Constants.bannerRow;
        LinearLayout bannerRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (bannerRow == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        // secondaryButton, secondaryLabel and the later secondary fields are each required; none
        // of them is optional even if the screen hides them.
        id = Constants.secondaryButton;
        AppCompatButton secondaryButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (secondaryButton == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        id = Constants.secondaryLabel;
        AppCompatTextView secondaryLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (secondaryLabel == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        id = Constants.secondaryImage;
        SimpleDraweeView secondaryImage = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
        if (secondaryImage == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        id = Constants.secondaryTitleLabel;
        AppCompatTextView secondaryTitleLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (secondaryTitleLabel == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        id = Constants.secondaryValueLabel;
        AppCompatTextView secondaryValueLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (secondaryValueLabel == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        // bodyStatusIcon is an AppCompatImageView; an image view of another class under this ID
        // fails the cast.
        id = Constants.bodyStatusIcon;
        AppCompatImageView bodyStatusIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (bodyStatusIcon == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        id = Constants.bodyTitleLabel;
        AppCompatTextView bodyTitleLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (bodyTitleLabel == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        // bodyIcon sits between bodyTitleLabel and bodyValueLabel in the lookup order; its place
        // only affects which missing view is reported first.
        id = Constants.bodyIcon;
        AppCompatImageView bodyIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (bodyIcon == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        id = Constants.bodyValueLabel;
        AppCompatTextView bodyValueLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (bodyValueLabel == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        id = Constants.bodyNoteLabel;
        AppCompatTextView bodyNoteLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (bodyNoteLabel == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        // typeIcon and typeLayout are required like the others; bind does not check that the icon
        // is placed inside that layout.
        id = Constants.typeIcon;
        AppCompatImageView typeIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (typeIcon == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        id = Constants.typeLayout;
        RelativeLayout typeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (typeLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        // tailLabel is the last required lookup; reaching the constructor call below means every
        // lookup in this method returned a non-null view.
        id = Constants.tailLabel;
        AppCompatTextView tailLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (tailLabel == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(id)));
        }
        // Arguments are matched to the constructor by position, and loadingView appears twice:
        // first as root, then as the loadingView field. Keep this list in step with the
        // constructor's parameter order, because the compiler cannot catch two swapped views of
        // the same type.
        return new ItemDetailBinding(loadingView, avatarImage, actionButton, bannerLabel,
                bannerRow, bodyIcon, bodyRowFour, bodyRowOne, bodyRowThree, bodyRowTwo,
                secondaryButton, headerLayout, overlayLayout, footerLayout, typeIcon, captionLabel,
                sectionOne, sectionTwo, sectionThree, titleLabel, subtitleLabel, valueLabelOne,
                valueLabelTwo, bodyLabelOne, bodyLabelTwo, secondaryLabel, footerLabel, infoLabelOne,
                infoLabelTwo, infoLabelThree, infoLabelFour, infoLabelFive, tailLabel, loadingView,
                dividerOne, dividerTwo, actionLabel, actionIcon, statusLabel, statusIcon, contentLayout,
                overlayTitleLabel, overlaySubtitleLabel, bannerImage, secondaryImage, secondaryTitleLabel,
                secondaryValueLabel, bodyStatusIcon, bodyTitleLabel, bodyValueLabel, bodyNoteLabel,
                typeLayout);
    }

    /**
     * Returns the top-level LoadingLayout, the same instance as loadingView. When inflate was
     * called with attachToParent true, this view is already a child of the given parent.
     */
    public LoadingLayout getRoot() {
        return root;
    }
}
