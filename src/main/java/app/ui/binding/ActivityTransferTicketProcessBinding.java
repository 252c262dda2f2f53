/*
 * Turns one inflated layout into an object whose public final fields point at its child views, so
 * callers reach each view without doing their own lookups. Control runs from either inflate
 * overload, which inflates LayoutIds.profileBinding4 and may attach the result to a parent, into
 * bind. bind looks up the children one by one in a fixed order and passes them by position to the
 * private constructor. A lookup that returns null leaves the nested checks and ends in a
 * NullPointerException naming that id, while a found view of the wrong class ends in a
 * ClassCastException. No static state is kept, so each successful bind builds a new binding over
 * the views it is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of the profile layout: header, toolbar and the feedback form with its reply
 * section. Instances come only from bind, and bind builds one only after all 41 child lookups have
 * returned a view. No field is ever null.
 */
public final class ActivityTransferTicketProcessBinding {
    /**
     * Private and reached only through getRoot. It holds the same object that was handed to bind,
     * cast to ConstraintLayout, so it is the view that inflate created or that the caller passed
     * in, not a copy or wrapper.
     */
    private final ConstraintLayout rootView;

    /**
     * Like every public field here, this is assigned once in the constructor and is final
     * afterwards. A binding stays tied to the views of the tree it was built from, and inflating
     * again gives a new binding rather than updating this one.
     */
    public final AppCompatImageView backImage;

    /**
     * Shares the AppCompatImageView type with backImage and toolbarIconImage, so only the id used
     * in bind decides which of the three image views ends up in this field.
     */
    public final AppCompatImageView bannerImage;

    public final CardView contentContainer;

    public final LinearLayout contentLayout;

    /**
     * contentLayout, detailLayout, infoLayout and itemLayout are all LinearLayout, so the compiler
     * cannot tell them apart either in the constructor or in bind.
     */
    public final LinearLayout detailLayout;

    public final LinearLayout infoLayout;

    public final LinearLayout itemLayout;

    /**
     * One of three AppCompatTextView fields in the top group. With the fourteen feedback and
     * toolbar text fields, that makes seventeen text views of one class in this binding.
     */
    public final AppCompatTextView descriptionText;

    public final AppCompatTextView labelText;

    public final AppCompatTextView subLabelText;

    /**
     * This is the androidx.appcompat Toolbar. If it is installed as an action bar, that has to go
     * through AppCompatActivity.setSupportActionBar, because the platform setActionBar takes the
     * android.widget class instead.
     */
    public final Toolbar toolbar;

    public final AppCompatImageView toolbarIconImage;

    /**
     * One of three RelativeLayout fields, together with feedbackHeaderLayout and
     * feedbackReplyLayout. Every other field whose name ends in Layout is a LinearLayout.
     */
    public final RelativeLayout feedbackLayout;

    /**
     * The only button field. The binding sets no listener on it or on any other view, so click
     * handling has to be attached to this reference after bind returns.
     */
    public final AppCompatButton feedbackButton;

    /**
     * The only editable view among the fields. The binding stores no text of its own, so input is
     * read from the view at the moment of the call, for example through
     * feedbackEditText.getText().
     */
    public final AppCompatEditText feedbackEditText;

    /**
     * Unlike the AppCompat fields, this type comes from a library class that the layout declares
     * under its full class name. A layout that puts another kind of circular image view under this
     * id fails the cast in bind.
     */
    public final CircleImageView profileImage;

    public final CircleImageView partnerProfileImage;

    public final RelativeLayout feedbackHeaderLayout;

    public final LinearLayout feedbackInputLayout;

    public final LinearLayout feedbackPhotoLayout;

    public final LinearLayout feedbackRatingLayout;

    public final RelativeLayout feedbackReplyLayout;

    public final LinearLayout feedbackImageLayout;

    /**
     * The four photo slots are separate fields, not an array. Code that fills them by index has to
     * map 0 to 3 onto these names itself, so index 2 goes to feedbackPhoto3.
     */
    public final SimpleDraweeView feedbackPhoto1;

    public final SimpleDraweeView feedbackPhoto2;

    public final SimpleDraweeView feedbackPhoto3;

    public final SimpleDraweeView feedbackPhoto4;

    public final AppCompatTextView feedbackTitleText;

    public final AppCompatTextView feedbackNameText;

    public final AppCompatTextView feedbackDateText;

    public final AppCompatTextView feedbackMessageText;

    public final AppCompatTextView feedbackStatusText;

    public final AppCompatTextView feedbackCountText;

    public final AppCompatTextView feedbackHintText;

    public final AppCompatTextView feedbackLabelText;

    public final AppCompatTextView feedbackNoteText;

    /**
     * The three reply text fields have the same type as feedbackNameText, feedbackDateText and
     * feedbackMessageText. Only the ids used in bind separate a reply value from the main feedback
     * value.
     */
    public final AppCompatTextView feedbackReplyNameText;

    public final AppCompatTextView feedbackReplyDateText;

    public final AppCompatTextView feedbackReplyMessageText;

    public final AppCompatTextView feedbackFooterText;

    /**
     * Declared and passed last, even though it sits with the toolbar views by name. Its final
     * place in the parameter list is what matches it to the final argument in bind.
     */
    public final AppCompatTextView toolbarTitleText;

    /**
     * Arguments are assigned positionally. Many neighbours share a type: four photo views, two
     * circle images and a long run of text views. Swapping two of them still compiles but binds
     * the wrong view, so the order must match bind exactly.
     */
    private ActivityTransferTicketProcessBinding(ConstraintLayout rootView, AppCompatImageView backImage, AppCompatImageView bannerImage, CardView contentContainer, LinearLayout contentLayout, LinearLayout detailLayout, LinearLayout infoLayout, LinearLayout itemLayout, AppCompatTextView descriptionText, AppCompatTextView labelText, AppCompatTextView subLabelText, Toolbar toolbar, AppCompatImageView toolbarIconImage, RelativeLayout feedbackLayout, AppCompatButton feedbackButton, AppCompatEditText feedbackEditText, CircleImageView profileImage, CircleImageView partnerProfileImage, RelativeLayout feedbackHeaderLayout, LinearLayout feedbackInputLayout, LinearLayout feedbackPhotoLayout, LinearLayout feedbackRatingLayout, RelativeLayout feedbackReplyLayout, LinearLayout feedbackImageLayout, SimpleDraweeView feedbackPhoto1, SimpleDraweeView feedbackPhoto2, SimpleDraweeView feedbackPhoto3, SimpleDraweeView feedbackPhoto4, AppCompatTextView feedbackTitleText, AppCompatTextView feedbackNameText, AppCompatTextView feedbackDateText, AppCompatTextView feedbackMessageText, AppCompatTextView feedbackStatusText, AppCompatTextView feedbackCountText, AppCompatTextView feedbackHintText, AppCompatTextView feedbackLabelText, AppCompatTextView feedbackNoteText, AppCompatTextView feedbackReplyNameText, AppCompatTextView feedbackReplyDateText, AppCompatTextView feedbackReplyMessageText, AppCompatTextView feedbackFooterText, AppCompatTextView toolbarTitleText) {
        // No argument is checked here. The values are non-null only because bind calls this after
        // every lookup has passed, so any new caller would have to give the same guarantee itself.
        this.rootView = rootView;
        this.backImage = backImage;
        this.bannerImage = bannerImage;
        this.contentContainer = contentContainer;
        this.contentLayout = contentLayout;
        this.detailLayout = detailLayout;
        this.infoLayout = infoLayout;
        this.itemLayout = itemLayout;
        this.descriptionText = descriptionText;
        this.labelText = labelText;
        this.subLabelText = subLabelText;
        // Related views are not grouped in this list: toolbar sits between subLabelText and
        // toolbarIconImage, while toolbarTitleText comes last. A new parameter has to be placed by
        // its position in the argument list of bind, not next to the fields it looks related to.
        this.toolbar = toolbar;
        this.toolbarIconImage = toolbarIconImage;
        this.feedbackLayout = feedbackLayout;
        this.feedbackButton = feedbackButton;
        this.feedbackEditText = feedbackEditText;
        this.profileImage = profileImage;
        this.partnerProfileImage = partnerProfileImage;
        this.feedbackHeaderLayout = feedbackHeaderLayout;
        this.feedbackInputLayout = feedbackInputLayout;
        this.feedbackPhotoLayout = feedbackPhotoLayout;
        this.feedbackRatingLayout = feedbackRatingLayout;
        this.feedbackReplyLayout = feedbackReplyLayout;
        this.feedbackImageLayout = feedbackImageLayout;
        this.feedbackPhoto1 = feedbackPhoto1;
        this.feedbackPhoto2 = feedbackPhoto2;
        this.feedbackPhoto3 = feedbackPhoto3;
        this.feedbackPhoto4 = feedbackPhoto4;
        this.feedbackTitleText = feedbackTitleText;
        this.feedbackNameText = feedbackNameText;
        this.feedbackDateText = feedbackDateText;
        this.feedbackMessageText = feedbackMessageText;
        this.feedbackStatusText = feedbackStatusText;
        this.feedbackCountText = feedbackCountText;
        this.feedbackHintText = feedbackHintText;
        this.feedbackLabelText = feedbackLabelText;
        this.feedbackNoteText = feedbackNoteText;
        this.feedbackReplyNameText = feedbackReplyNameText;
        this.feedbackReplyDateText = feedbackReplyDateText;
        this.feedbackReplyMessageText = feedbackReplyMessageText;
        this.feedbackFooterText = feedbackFooterText;
        this.toolbarTitleText = toolbarTitleText;
    }

    /**
     * Returns the inflated root itself. It is not one of the looked-up children.
     */
    public @NonNull ConstraintLayout getRoot() {
        // Typed as ConstraintLayout rather than View, so callers can use ConstraintLayout methods
        // on it without a cast. The same object is returned on every call.
        return rootView;
    }

    /**
     * With no parent, LayoutInflater ignores the root's layout_* attributes from XML, and the view
     * is left detached. The caller must add it to a hierarchy before it is shown.
     */
    public static @NonNull ActivityTransferTicketProcessBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the three-argument overload
        // skips its addView branch and returns the binding over a view that belongs to no parent.
        return inflate(inflater, null, false);
    }

    /**
     * The order of steps is inflate, then the optional addView, then bind. Because addView runs
     * before bind, a child that cannot be found throws only after the root has already joined
     * parent.
     */
    public static @NonNull ActivityTransferTicketProcessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so it can build layout params for the root. Passing true here
        // would make inflate return the parent, and bind would then search the wrong view.
        View root = inflater.inflate(LayoutIds.profileBinding4, parent, false);
        // For example, inflate(inflater, container, false) returns a binding whose root carries
        // layout params built for container but is not inside it. Passing true for the same
        // container also adds the root as the last child of container.
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws.
            parent.addView(root);
        }
        // bind receives the inflated root, never parent, so in both branches the lookups start
        // from the layout's own root.
        return bind(root);
    }

    /**
     * Each lookup runs only after all earlier ones have succeeded. When several views are absent,
     * the one reported is whichever comes first in this order. A new view needs a field, a
     * constructor parameter, a nested lookup here and an argument in the matching position of the
     * final call.
     */
    public static @NonNull ActivityTransferTicketProcessBinding bind(@NonNull View rootView) {
        // Each child is looked up in turn; the first missing one is reported by its resource name.
        int id = ViewIds.backImage;
        // A null result counts as missing. A view found under this id but of another type throws
        // ClassCastException at the cast instead of the missing-view message.
        AppCompatImageView backImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        // When the lookup returns null, control leaves this if at once and falls past every
        // closing brace to the error code at the end. No return lies on that path, so the throw is
        // the only other way out of bind.
        if (backImage != null) {
            // id is overwritten just before each lookup and read only after the nested checks. A
            // new lookup added without first assigning id would, on failure, report the name of
            // the view checked before it.
            id = ViewIds.bannerImage;
            AppCompatImageView bannerImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (bannerImage != null) {
                id = ViewIds.contentContainer;
                // The content container is a CardView in this layout. The cast has to follow the
                // widget type in the layout, not the name shared with other bindings.
                CardView contentContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
                if (contentContainer != null) {
                    id = ViewIds.contentLayout;
                    LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (contentLayout != null) {
                        // These four LinearLayout lookups (content, detail, info and item) share
                        // one type. A swapped id here passes every check and binds the wrong
                        // container without any error.
                        id = ViewIds.detailLayout;
                        LinearLayout detailLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (detailLayout != null) {
                            id = ViewIds.infoLayout;
                            LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (infoLayout != null) {
                                id = ViewIds.itemLayout;
                                LinearLayout itemLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (itemLayout != null) {
                                    // descriptionText, labelText and subLabelText are also all
                                    // AppCompatTextView. Only the id set just before each lookup
                                    // decides which view each variable receives.
                                    id = ViewIds.descriptionText;
                                    AppCompatTextView descriptionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (descriptionText != null) {
                                        id = ViewIds.labelText;
                                        AppCompatTextView labelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (labelText != null) {
                                            id = ViewIds.subLabelText;
                                            AppCompatTextView subLabelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (subLabelText != null) {
                                                id = ViewIds.toolbar;
                                                // Toolbar here is the AppCompat widget, so a
                                                // platform Toolbar under this id fails the cast.
                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                                                if (toolbar != null) {
                                                    // A third AppCompatImageView lookup after backImage
                                                    // and bannerImage. If the layout reused one of their
                                                    // ids here, the same view would be bound to two
                                                    // fields, and every check would still pass.
                                                    id = ViewIds.toolbarIconImage;
                                                    AppCompatImageView toolbarIconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (toolbarIconImage != null) {
                                                        // If both feedbackLayout and any later view are
                                                        // absent, the error names feedbackLayout only,
                                                        // because the lookups after it never run.
                                                        id = ViewIds.feedbackLayout;
                                                        RelativeLayout feedbackLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (feedbackLayout != null) {
                                                            id = ViewIds.feedbackButton;
                                                            // A plain android.widget.Button is not an
                                                            // AppCompatButton and fails this cast. A Button tag
                                                            // in XML becomes an AppCompatButton only when the
                                                            // inflater substitutes AppCompat widgets, as the
                                                            // inflater of an AppCompatActivity does. The same
                                                            // holds for the AppCompat text, image and edit text
                                                            // casts.
                                                            AppCompatButton feedbackButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
                                                            if (feedbackButton != null) {
                                                                id = ViewIds.feedbackEditText;
                                                                // The input view must be the AppCompat edit text,
                                                                // because the cast is to that exact class.
                                                                AppCompatEditText feedbackEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView,
                                                                        id);
                                                                if (feedbackEditText != null) {
                                                                    id = ViewIds.profileImage;
                                                                    // profileImage and partnerProfileImage have the same
                                                                    // type, so only their ids tell them apart. Their
                                                                    // order must stay the same here and in the
                                                                    // constructor.
                                                                    CircleImageView profileImage = (CircleImageView) ViewBindings.findChildViewById(rootView,
                                                                            id);
                                                                    if (profileImage != null) {
                                                                        // partnerProfileImage is looked up second. If both
                                                                        // circle images are absent, the error names
                                                                        // profileImage and never reaches this line.
                                                                        id = ViewIds.partnerProfileImage;
                                                                        CircleImageView partnerProfileImage = (CircleImageView) ViewBindings.findChildViewById(rootView,
                                                                                id);
                                                                        if (partnerProfileImage != null) {
                                                                            // bind checks each id only for presence somewhere
                                                                            // under the root. It never checks that a view sits
                                                                            // inside the container its name points to, so moving
                                                                            // a view in the layout changes nothing here.
                                                                            id = ViewIds.feedbackHeaderLayout;
                                                                            RelativeLayout feedbackHeaderLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView,
                                                                                    id);
                                                                            if (feedbackHeaderLayout != null) {
                                                                                id = ViewIds.feedbackInputLayout;
                                                                                LinearLayout feedbackInputLayout = (LinearLayout) ViewBindings.findChildViewById(rootView,
                                                                                        id);
                                                                                if (feedbackInputLayout != null) {
                                                                                    // feedbackPhotoLayout and feedbackImageLayout are
                                                                                    // two separate LinearLayout lookups. The four photo
                                                                                    // views are found by their own ids, not through
                                                                                    // either of these containers.
                                                                                    id = ViewIds.feedbackPhotoLayout;
                                                                                    LinearLayout feedbackPhotoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView,
                                                                                            id);
                                                                                    if (feedbackPhotoLayout != null) {
                                                                                        id = ViewIds.feedbackRatingLayout;
                                                                                        LinearLayout feedbackRatingLayout = (LinearLayout) ViewBindings.findChildViewById(rootView,
                                                                                                id);
                                                                                        if (feedbackRatingLayout != null) {
                                                                                            // Visibility is neither read nor changed during
                                                                                            // binding, so a reply section marked gone in the
                                                                                            // layout is still found and bound here like any
                                                                                            // other view.
                                                                                            id = ViewIds.feedbackReplyLayout;
                                                                                            RelativeLayout feedbackReplyLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView,
                                                                                                    id);
                                                                                            if (feedbackReplyLayout != null) {
                                                                                                id = ViewIds.feedbackImageLayout;
                                                                                                LinearLayout feedbackImageLayout = (LinearLayout) ViewBindings.findChildViewById(rootView,
                                                                                                        id);
                                                                                                if (feedbackImageLayout != null) {
                                                                                                // The indentation stops growing from here on, but
                                                                                                // every if still opens a new nested block. Each
                                                                                                // closing brace further down belongs to one of these
                                                                                                // checks.
                                                                                                id = ViewIds.feedbackPhoto1;
                                                                                                // The four photo views share one type and are bound
                                                                                                // strictly as 1 to 4. A layout with fewer than four
                                                                                                // of them fails at the first absent one.
                                                                                                SimpleDraweeView feedbackPhoto1 = (SimpleDraweeView) ViewBindings.findChildViewById(rootView,
                                                                                                        id);
                                                                                                if (feedbackPhoto1 != null) {
                                                                                                id = ViewIds.feedbackPhoto2;
                                                                                                SimpleDraweeView feedbackPhoto2 = (SimpleDraweeView) ViewBindings.findChildViewById(rootView,
                                                                                                        id);
                                                                                                if (feedbackPhoto2 != null) {
                                                                                                // For example, take a layout with photos 1 and 2 but
                                                                                                // neither 3 nor 4. Lookups 1 and 2 pass, id becomes
                                                                                                // ViewIds.feedbackPhoto3 just above, this lookup
                                                                                                // returns null, and the error names feedbackPhoto3
                                                                                                // alone, though feedbackPhoto4 is absent too.
                                                                                                id = ViewIds.feedbackPhoto3;
                                                                                                SimpleDraweeView feedbackPhoto3 = (SimpleDraweeView) ViewBindings.findChildViewById(rootView,
                                                                                                        id);
                                                                                                if (feedbackPhoto3 != null) {
                                                                                                id = ViewIds.feedbackPhoto4;
                                                                                                SimpleDraweeView feedbackPhoto4 = (SimpleDraweeView) ViewBindings.findChildViewById(rootView,
                                                                                                        id);
                                                                                                if (feedbackPhoto4 != null) {
                                                                                                id = ViewIds.feedbackTitleText;
                                                                                                // The text views from here to the end all share one
                                                                                                // type. A wrong id in any of these lines binds a
                                                                                                // different text view without any error.
                                                                                                AppCompatTextView feedbackTitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
                                                                                                        id);
                                                                                                if (feedbackTitleText != null) {
                                                                                                id = ViewIds.feedbackNameText;
                                                                                                AppCompatTextView feedbackNameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
                                                                                                        id);
                                                                                                if (feedbackNameText != null) {
                                                                                                id = ViewIds.feedbackDateText;
                                                                                                AppCompatTextView feedbackDateText = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
                                                                                                        id);
                                                                                                if (feedbackDateText != null) {
                                                                                                id = ViewIds.feedbackMessageText;
                                                                                                AppCompatTextView feedbackMessageText = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
                                                                                                        id);
                                                                                                if (feedbackMessageText != null) {
                                                                                                id = ViewIds.feedbackStatusText;
                                                                                                AppCompatTextView feedbackStatusText = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
                                                                                                        id);
                                                                                                if (feedbackStatusText != null) {
                                                                                                // The binding writes no text into any of these
                                                                                                // views. Each one shows whatever the layout gave it
                                                                                                // until code writes to it through its field.
                                                                                                id = ViewIds.feedbackCountText;
                                                                                                AppCompatTextView feedbackCountText = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
                                                                                                        id);
                                                                                                if (feedbackCountText != null) {
                                                                                                id = ViewIds.feedbackHintText;
                                                                                                AppCompatTextView feedbackHintText = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
                                                                                                        id);
                                                                                                if (feedbackHintText != null) {
                                                                                                id = ViewIds.feedbackLabelText;
                                                                                                AppCompatTextView feedbackLabelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
                                                                                                        id);
                                                                                                if (feedbackLabelText != null) {
                                                                                                id = ViewIds.feedbackNoteText;
                                                                                                AppCompatTextView feedbackNoteText = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
                                                                                                        id);
                                                                                                if (feedbackNoteText != null) {
                                                                                                // The reply name, date and message lookups run only
                                                                                                // after all nine main feedback text views have been
                                                                                                // found. A layout with a reply section but no
                                                                                                // feedbackNoteText therefore fails before reaching
                                                                                                // this line.
                                                                                                id = ViewIds.feedbackReplyNameText;
                                                                                                AppCompatTextView feedbackReplyNameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
                                                                                                        id);
                                                                                                if (feedbackReplyNameText != null) {
                                                                                                id = ViewIds.feedbackReplyDateText;
                                                                                                AppCompatTextView feedbackReplyDateText = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
                                                                                                        id);
                                                                                                if (feedbackReplyDateText != null) {
                                                                                                id = ViewIds.feedbackReplyMessageText;
                                                                                                AppCompatTextView feedbackReplyMessageText = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
                                                                                                        id);
                                                                                                if (feedbackReplyMessageText != null) {
                                                                                                // feedbackFooterText is the second-to-last lookup.
                                                                                                // If it is present but toolbarTitleText is not, the
                                                                                                // error names toolbarTitleText.
                                                                                                id = ViewIds.feedbackFooterText;
                                                                                                AppCompatTextView feedbackFooterText = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
                                                                                                        id);
                                                                                                if (feedbackFooterText != null) {
                                                                                                id = ViewIds.toolbarTitleText;
                                                                                                // This is the last lookup. Reaching the return means
                                                                                                // all 41 children exist.
                                                                                                AppCompatTextView toolbarTitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
                                                                                                        id);
                                                                                                if (toolbarTitleText != null) {
                                                                                                // The root is cast only after every child has been
                                                                                                // found. A root that is not a ConstraintLayout
                                                                                                // throws ClassCastException here, after all lookups
                                                                                                // have succeeded.
                                                                                                return new ActivityTransferTicketProcessBinding((ConstraintLayout) rootView, backImage,
                                                                                                        bannerImage, contentContainer, contentLayout, detailLayout, infoLayout,
                                                                                                        itemLayout, descriptionText, labelText, subLabelText, toolbar,
                                                                                                        toolbarIconImage, feedbackLayout, feedbackButton, feedbackEditText, profileImage,
                                                                                                        partnerProfileImage, feedbackHeaderLayout, feedbackInputLayout, feedbackPhotoLayout,
                                                                                                        feedbackRatingLayout, feedbackReplyLayout, feedbackImageLayout, feedbackPhoto1,
                                                                                                        feedbackPhoto2, feedbackPhoto3, feedbackPhoto4, feedbackTitleText, feedbackNameText,
                                                                                                        feedbackDateText, feedbackMessageText, feedbackStatusText, feedbackCountText, feedbackHintText,
                                                                                                        feedbackLabelText, feedbackNoteText, feedbackReplyNameText, feedbackReplyDateText, feedbackReplyMessageText,
                                                                                                        feedbackFooterText, toolbarTitleText);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the lookup that returned null, so the message names the first absent view
        // and nothing after it.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is "Missing required view with ID: " followed by the name getResourceName
        // returns, in package:type/entry form. It is thrown as a NullPointerException even though
        // nothing was dereferenced, so callers that catch by type must catch that class. A found
        // view of the wrong type never reaches this line, because its cast has already thrown.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
