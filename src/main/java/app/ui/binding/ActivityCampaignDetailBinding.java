/*
 * Inflates the main_screen layout and collects sixty of its views into public final fields, so
 * screen code reads each view from a field instead of searching the tree. Control runs from
 * inflate into inflateAndAttach, which inflates the layout detached, optionally adds the root to a
 * parent and then hands that root to bind; bind can also be called directly on a root inflated
 * elsewhere. bind performs fifty-nine child lookups in a fixed nested order, and only a complete
 * set reaches the private constructor. The root is cast rather than looked up and is stored twice,
 * as rootView and as loadingOverlay. The first lookup that comes back empty ends the chain with a
 * NullPointerException naming that resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melnevex.core.bnkcore.views.LoadingLayout;
import com.melnevex.core.bnkcore.views.TierBar;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * Holds direct references to the views of the main screen layout so callers don't repeat ID
 * lookups. The constructor is private, so instances come only from bind, either directly or
 * through the inflate methods.
 */
public final class ActivityCampaignDetailBinding {

    /**
     * Same object as loadingOverlay, because bind passes the one cast root view for both. It is
     * exposed only through getRootView.
     */
    private final LoadingLayout rootView;

    /**
     * Every public view field here is non-null. bind calls the constructor only after each lookup
     * has returned a view, and the fields are final, so this holds for the life of the binding.
     * The fields keep the views found at bind time and don't follow later changes to the view
     * tree.
     */
    public final LinearLayout layoutTop;

    /**
     * Filled from Constants.layout_bottom, the second of bind's fifty-nine lookups, which runs
     * only after layoutTop was found. The view under that ID must be a LinearLayout or a subclass;
     * any other type throws ClassCastException at the lookup itself, before later IDs are checked
     * and without the missing-view message.
     */
    public final LinearLayout layoutBottom;

    /**
     * Comes from Constants.button_primary, third in bind's order. If it is missing, two lookups
     * have passed, id holds Constants.button_primary, and the remaining fifty-six lookups never
     * run, so other absent views stay unreported until this one is restored.
     */
    public final AppCompatButton buttonPrimary;

    /**
     * Fourth lookup, under Constants.button_secondary. It shares the type AppCompatButton with
     * buttonPrimary and follows it directly in the constructor, so exchanging the two arguments in
     * bind compiles and each field would then hold the other button.
     */
    public final AppCompatButton buttonSecondary;

    /**
     * Fifth lookup, under Constants.container_left. It is one of four RelativeLayout fields, with
     * containerMiddle, containerRight and containerFooter; swapping any two of them in bind's
     * constructor call still compiles, so only the names keep them matched.
     */
    public final RelativeLayout containerLeft;

    /**
     * Sixth lookup, under Constants.image_icon. If that ID occurs more than once in the layout,
     * the bound view is whichever match ViewBindings.findChildViewById reaches first while walking
     * the root's children in order; the other views with the same ID get no field.
     */
    public final AppCompatImageView imageIcon;

    /**
     * Seventh lookup, under Constants.image_badge, typed AppCompatImageView like imageIcon right
     * before it. Both pass through adjacent constructor parameters of the same type, another place
     * where an argument swap would go unnoticed by the compiler.
     */
    public final AppCompatImageView imageBadge;

    /**
     * Eighth lookup, under Constants.image_avatar. Typed as SimpleDraweeView, so the cast accepts
     * only that class or a subclass; a plain ImageView placed under this ID makes bind throw
     * ClassCastException instead of reporting a missing view.
     */
    public final SimpleDraweeView imageAvatar;

    /**
     * Ninth lookup, under Constants.image_cover, and the second of three SimpleDraweeView fields;
     * imagePoster is the third, checked two lookups later after containerMiddle.
     */
    public final SimpleDraweeView imageCover;

    /**
     * Tenth lookup, under Constants.container_middle. A layout missing both this view and
     * imagePoster reports container_middle, because imagePoster is only looked up after this one
     * is found.
     */
    public final RelativeLayout containerMiddle;

    /**
     * Eleventh lookup, under Constants.image_poster, the last SimpleDraweeView; all three of those
     * fields must resolve to that class or a subclass for bind to get past them.
     */
    public final SimpleDraweeView imagePoster;

    /**
     * Twelfth lookup, under Constants.container_right, followed at once by containerFooter as the
     * thirteenth; both are RelativeLayout, and a missing container_right hides whether
     * container_footer is present.
     */
    public final RelativeLayout containerRight;

    public final RelativeLayout containerFooter;

    /**
     * Fourteenth lookup, under Constants.layout_info; one of four LinearLayout fields alongside
     * layoutTop, layoutBottom and layoutActions, each bound from its own constant.
     */
    public final LinearLayout layoutInfo;

    /**
     * Fifteenth lookup, under Constants.divider_view. Declared as plain View, so the lookup's cast
     * cannot fail and any kind of view with this ID binds; only its absence can stop bind here.
     */
    public final View dividerView;

    /**
     * Sixteenth lookup, under Constants.frame_content. The view must be a FrameLayout or a
     * subclass of it for the cast at the lookup to succeed.
     */
    public final FrameLayout frameContent;

    /**
     * Seventeenth lookup, under Constants.layout_actions, and the last one before the label run;
     * once it passes, bind has already checked seventeen IDs.
     */
    public final LinearLayout layoutActions;

    /**
     * First of the seventeen labels and the eighteenth lookup overall. Label number n is lookup 17
     * + n, so textLabel05 is the twenty-second and textLabel17 the thirty-fourth.
     */
    public final AppCompatTextView textLabel01;

    public final AppCompatTextView textLabel02;

    public final AppCompatTextView textLabel03;

    public final AppCompatTextView textLabel04;

    public final AppCompatTextView textLabel05;

    public final AppCompatTextView textLabel06;

    public final AppCompatTextView textLabel07;

    public final AppCompatTextView textLabel08;

    public final AppCompatTextView textLabel09;

    public final AppCompatTextView textLabel10;

    public final AppCompatTextView textLabel11;

    public final AppCompatTextView textLabel12;

    public final AppCompatTextView textLabel13;

    public final AppCompatTextView textLabel14;

    public final AppCompatTextView textLabel15;

    public final AppCompatTextView textLabel16;

    /**
     * Last label, lookup thirty-four (17 + 17). Because labels are checked before status images
     * and values, a layout missing only this label and textValue01 reports text_label_17.
     */
    public final AppCompatTextView textLabel17;

    /**
     * First of four status images, lookup thirty-five; status image n is lookup 34 + n, so
     * imageStatus04 is the thirty-eighth. All four share one type, so their order in the
     * constructor call is the only thing tying each to its ID.
     */
    public final AppCompatImageView imageStatus01;

    public final AppCompatImageView imageStatus02;

    public final AppCompatImageView imageStatus03;

    public final AppCompatImageView imageStatus04;

    /**
     * First of eight value texts. Value n is lookup 38 + n, so textValue01 is the thirty-ninth and
     * textValue08 the forty-sixth.
     */
    public final AppCompatTextView textValue01;

    public final AppCompatTextView textValue02;

    public final AppCompatTextView textValue03;

    public final AppCompatTextView textValue04;

    public final AppCompatTextView textValue05;

    public final AppCompatTextView textValue06;

    public final AppCompatTextView textValue07;

    public final AppCompatTextView textValue08;

    /**
     * Forty-seventh lookup, under Constants.card_content; the view there must be a CardView or a
     * subclass.
     */
    public final CardView cardContent;

    /**
     * Forty-eighth lookup, under Constants.layout_main, typed ConstraintLayout, so the layout must
     * place that class or a subclass under this ID.
     */
    public final ConstraintLayout layoutMain;

    /**
     * Forty-ninth lookup, under Constants.image_corner_01. With imageCorner02, the fiftieth, it is
     * among the last lookups that can fail before bind casts the root.
     */
    public final AppCompatImageView imageCorner01;

    /**
     * Fiftieth lookup, under Constants.image_corner_02, and the final check before the root cast;
     * the two corner images are adjacent same-type parameters in the constructor.
     */
    public final AppCompatImageView imageCorner02;

    /**
     * This is the layout's root itself, not a child found by ID. bind casts the view it was given
     * instead of looking it up, so this field and getRootView() return the same instance.
     */
    public final LoadingLayout loadingOverlay;

    /**
     * Fifty-first lookup, under Constants.scroll_content, and the first one after the root cast.
     * The view must be an android.widget.ScrollView or a subclass; the androidx NestedScrollView
     * is not one and fails the cast.
     */
    public final ScrollView scrollContent;

    /**
     * Fifty-second lookup, under Constants.image_header, typed AppCompatImageView like the icon,
     * badge, status and corner images.
     */
    public final AppCompatImageView imageHeader;

    /**
     * Fifty-third lookup, under Constants.tier_progress, typed TierBar; the cast accepts that
     * class or a subclass only.
     */
    public final TierBar tierProgress;

    /**
     * Fifty-fourth lookup, under Constants.toolbar_main.
     */
    public final Toolbar toolbarMain;

    /**
     * Fifty-fifth lookup, under Constants.text_footer; it is the last AppCompatTextView bound,
     * after the seventeen labels and eight values, making twenty-six text views in total.
     */
    public final AppCompatTextView textFooter;

    /**
     * Fifty-sixth lookup, under Constants.divider_top. The four trailing dividers, dividerTop
     * through dividerExtra, are plain View like dividerView, so none of them can fail on type.
     */
    public final View dividerTop;

    public final View dividerMiddle;

    public final View dividerBottom;

    /**
     * Fifty-ninth and final lookup, under Constants.divider_extra. Passing it is the only way bind
     * reaches the constructor, so a binding never exists with fewer than all sixty views.
     */
    public final View dividerExtra;

    /**
     * Parameter order has to match the argument list in bind exactly. Long runs share one type,
     * such as the seventeen label text views and the eight value text views. Two swapped arguments
     * still compile and would silently bind a field to the wrong view.
     */
    private ActivityCampaignDetailBinding(LoadingLayout rootView, LinearLayout layoutTop, LinearLayout layoutBottom,
            AppCompatButton buttonPrimary, AppCompatButton buttonSecondary,
            RelativeLayout containerLeft, AppCompatImageView imageIcon, AppCompatImageView imageBadge,
            SimpleDraweeView imageAvatar, SimpleDraweeView imageCover,
            RelativeLayout containerMiddle, SimpleDraweeView imagePoster,
            RelativeLayout containerRight, RelativeLayout containerFooter, LinearLayout layoutInfo,
            View dividerView, FrameLayout frameContent, LinearLayout layoutActions,
            AppCompatTextView textLabel01, AppCompatTextView textLabel02,
            AppCompatTextView textLabel03, AppCompatTextView textLabel04,
            AppCompatTextView textLabel05, AppCompatTextView textLabel06,
            AppCompatTextView textLabel07, AppCompatTextView textLabel08,
            AppCompatTextView textLabel09, AppCompatTextView textLabel10,
            AppCompatTextView textLabel11, AppCompatTextView textLabel12,
            AppCompatTextView textLabel13, AppCompatTextView textLabel14,
            AppCompatTextView textLabel15, AppCompatTextView textLabel16,
            AppCompatTextView textLabel17, AppCompatImageView imageStatus01,
            AppCompatImageView imageStatus02, AppCompatImageView imageStatus03,
            AppCompatImageView imageStatus04, AppCompatTextView textValue01,
            AppCompatTextView textValue02, AppCompatTextView textValue03,
            AppCompatTextView textValue04, AppCompatTextView textValue05,
            AppCompatTextView textValue06, AppCompatTextView textValue07,
            AppCompatTextView textValue08, CardView cardContent, ConstraintLayout layoutMain,
            AppCompatImageView imageCorner01, AppCompatImageView imageCorner02,
            LoadingLayout loadingOverlay, ScrollView scrollContent, AppCompatImageView imageHeader,
            TierBar tierProgress, Toolbar toolbarMain, AppCompatTextView textFooter,
            View dividerTop, View dividerMiddle, View dividerBottom, View dividerExtra) {
        // These are plain copies with no checks. Non-null values come from bind, not from this
        // constructor.
        this.rootView = rootView;
        // Assignments follow parameter order, which matches the order of the field declarations
        // except that rootView is declared apart and assigned first. Every field is final, so Java
        // rejects the class if any field here is left unassigned or assigned twice.
        this.layoutTop = layoutTop;
        this.layoutBottom = layoutBottom;
        this.buttonPrimary = buttonPrimary;
        this.buttonSecondary = buttonSecondary;
        this.containerLeft = containerLeft;
        this.imageIcon = imageIcon;
        this.imageBadge = imageBadge;
        this.imageAvatar = imageAvatar;
        this.imageCover = imageCover;
        this.containerMiddle = containerMiddle;
        this.imagePoster = imagePoster;
        this.containerRight = containerRight;
        this.containerFooter = containerFooter;
        this.layoutInfo = layoutInfo;
        this.dividerView = dividerView;
        this.frameContent = frameContent;
        this.layoutActions = layoutActions;
        // Label parameter n goes to label field n. Assigning a field from a neighbouring label
        // parameter, say textLabel12 from textLabel13, compiles because the types match, while
        // skipping an assignment does not.
        this.textLabel01 = textLabel01;
        this.textLabel02 = textLabel02;
        this.textLabel03 = textLabel03;
        this.textLabel04 = textLabel04;
        this.textLabel05 = textLabel05;
        this.textLabel06 = textLabel06;
        this.textLabel07 = textLabel07;
        this.textLabel08 = textLabel08;
        this.textLabel09 = textLabel09;
        this.textLabel10 = textLabel10;
        this.textLabel11 = textLabel11;
        this.textLabel12 = textLabel12;
        this.textLabel13 = textLabel13;
        this.textLabel14 = textLabel14;
        this.textLabel15 = textLabel15;
        this.textLabel16 = textLabel16;
        this.textLabel17 = textLabel17;
        // The four status images, like the labels, depend solely on matching names between
        // parameter and field, since all of them are AppCompatImageView.
        this.imageStatus01 = imageStatus01;
        this.imageStatus02 = imageStatus02;
        this.imageStatus03 = imageStatus03;
        this.imageStatus04 = imageStatus04;
        // Value parameter n goes to value field n, the same name-only pairing as the labels; the
        // eight value fields and seventeen label fields all share AppCompatTextView, so a value
        // passed into a label slot compiles too.
        this.textValue01 = textValue01;
        this.textValue02 = textValue02;
        this.textValue03 = textValue03;
        this.textValue04 = textValue04;
        this.textValue05 = textValue05;
        this.textValue06 = textValue06;
        this.textValue07 = textValue07;
        this.textValue08 = textValue08;
        // Passing frameContent where cardContent is expected would not compile, since a
        // FrameLayout is not a CardView, but the reverse would, because CardView extends
        // FrameLayout; likewise any view fits the View divider parameters.
        this.cardContent = cardContent;
        this.layoutMain = layoutMain;
        this.imageCorner01 = imageCorner01;
        this.imageCorner02 = imageCorner02;
        this.loadingOverlay = loadingOverlay;
        this.scrollContent = scrollContent;
        this.imageHeader = imageHeader;
        this.tierProgress = tierProgress;
        this.toolbarMain = toolbarMain;
        this.textFooter = textFooter;
        this.dividerTop = dividerTop;
        this.dividerMiddle = dividerMiddle;
        this.dividerBottom = dividerBottom;
        // Nothing else runs after the copies and the object is not published until the constructor
        // returns, so Java's final-field rules let any thread that receives the binding see all
        // sixty-one fields set.
        this.dividerExtra = dividerExtra;
    }

    /**
     * Inflates with no parent and without attaching. With a null parent the inflater has no
     * container to build layout params from, so the root's layout_ attributes in the XML are
     * dropped. Use inflateAndAttach with the real parent when those attributes matter.
     */
    public static ActivityCampaignDetailBinding inflate(LayoutInflater inflater) {
        // Exceptions from inflation or from bind pass straight through this call, and the caller
        // then receives neither a binding nor a reference to the inflated view.
        return inflateAndAttach(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. With true and a null parent,
     * parent.addView throws NullPointerException after the layout has already been inflated.
     */
    public static ActivityCampaignDetailBinding inflateAndAttach(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflates detached, then attaches by hand below. Passing true here would make
        // inflate return the parent instead of the layout root, and bind needs the root, which
        // must be a LoadingLayout. Passing parent still lets the inflater build layout params that
        // suit it.
        View root = inflater.inflate(LayoutIds.main_screen, parent, false);
        // The root is added before bind runs. If a required view is missing, the exception leaves
        // the inflated root already inside parent.
        if (attachToParent) {
            // The freshly inflated root has no parent yet, which ViewGroup.addView requires, and
            // the one-argument form appends it after parent's existing children. The layout params
            // the inflater built from parent are already set on the root, so addView uses them
            // instead of generating defaults.
            parent.addView(root);
        }
        // Binding runs against the new root, not the parent, so lookups never reach views the
        // parent held before.
        return bind(root);
    }

    /**
     * Looks up every view the binding needs under rootView and returns a binding only when all of
     * them are present. rootView must be the layout's root and must be a LoadingLayout, or the
     * cast near the end throws ClassCastException. If any lookup comes back null, no binding is
     * made and a NullPointerException names the missing resource.
     */
    public static ActivityCampaignDetailBinding bind(View rootView) {
        // Holds the ID of the most recent lookup. Each nested if runs the next lookup only when
        // the current one succeeded. When a lookup fails, control drops out of every block with id
        // still set to the failed ID, and the error message below depends on that.
        int id;
        // Lookups run in a fixed order and stop at the first miss, so only the first missing ID in
        // this order is reported. For example, if both layout_top and divider_extra are absent
        // from the layout, the message names layout_top only. Once layout_top is added back, the
        // next run reports divider_extra.
        id = Constants.layout_top;
        // ViewBindings.findChildViewById searches only the root's children and their subtrees,
        // never the root itself, and returns null when rootView is not a ViewGroup; in that case
        // this first lookup fails and the message names layout_top. The generic return means the
        // LinearLayout cast happens at this assignment, so a view of another type under the ID
        // throws ClassCastException, not the missing-view message.
        LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
        if (layoutTop != null) {
            id = Constants.layout_bottom;
            // Runs only after layoutTop was found. id was overwritten on the line before, so from
            // here on a failure can no longer report layout_top.
            LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom != null) {
                id = Constants.button_primary;
                AppCompatButton buttonPrimary = ViewBindings.findChildViewById(rootView, id);
                if (buttonPrimary != null) {
                    id = Constants.button_secondary;
                    AppCompatButton buttonSecondary = ViewBindings.findChildViewById(rootView, id);
                    if (buttonSecondary != null) {
                        id = Constants.container_left;
                        // Each lookup walks the root's children afresh; nothing found by earlier
                        // lookups is reused, so the work done by bind grows with the number of
                        // lookups times the size of the view tree.
                        RelativeLayout containerLeft = ViewBindings.findChildViewById(rootView, id);
                        if (containerLeft != null) {
                            id = Constants.image_icon;
                            AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
                            if (imageIcon != null) {
                                id = Constants.image_badge;
                                AppCompatImageView imageBadge = ViewBindings.findChildViewById(rootView, id);
                                if (imageBadge != null) {
                                    id = Constants.image_avatar;
                                    // The cast to SimpleDraweeView is applied to the lookup result
                                    // on this line, before the null test that follows; a null
                                    // result passes the cast, while a wrong type throws here.
                                    SimpleDraweeView imageAvatar = ViewBindings.findChildViewById(rootView, id);
                                    if (imageAvatar != null) {
                                        id = Constants.image_cover;
                                        SimpleDraweeView imageCover = ViewBindings.findChildViewById(rootView, id);
                                        if (imageCover != null) {
                                            id = Constants.container_middle;
                                            RelativeLayout containerMiddle = ViewBindings.findChildViewById(rootView, id);
                                            if (containerMiddle != null) {
                                                id = Constants.image_poster;
                                                SimpleDraweeView imagePoster = ViewBindings.findChildViewById(rootView, id);
                                                if (imagePoster != null) {
                                                    id = Constants.container_right;
                                                    RelativeLayout containerRight = ViewBindings.findChildViewById(rootView, id);
                                                    if (containerRight != null) {
                                                        id = Constants.container_footer;
                                                        RelativeLayout containerFooter = ViewBindings.findChildViewById(rootView, id);
                                                        if (containerFooter != null) {
                                                            id = Constants.layout_info;
                                                            // Fourteenth lookup; a miss here means thirteen
                                                            // views were found and forty-five lookups never ran.
                                                            LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
                                                            if (layoutInfo != null) {
                                                                id = Constants.divider_view;
                                                                View dividerView = ViewBindings.findChildViewById(rootView, id);
                                                                if (dividerView != null) {
                                                                    id = Constants.frame_content;
                                                                    FrameLayout frameContent = ViewBindings.findChildViewById(rootView, id);
                                                                    if (frameContent != null) {
                                                                        id = Constants.layout_actions;
                                                                        LinearLayout layoutActions = ViewBindings.findChildViewById(rootView, id);
                                                                        if (layoutActions != null) {
                                                                            // Labels are checked 01 through 17 in numeric order,
                                                                            // so the lowest-numbered missing label is the one
                                                                            // reported. Moving a lookup changes which ID a
                                                                            // broken layout reports, but not whether bind
                                                                            // succeeds.
                                                                            id = Constants.text_label_01;
                                                                            // If text_label_01 is absent, the seventeen lookups
                                                                            // before it have passed and id equals
                                                                            // Constants.text_label_01 when the nesting unwinds,
                                                                            // so the message names text_label_01 even if later
                                                                            // labels are missing too.
                                                                            AppCompatTextView textLabel01 = ViewBindings.findChildViewById(rootView, id);
                                                                            if (textLabel01 != null) {
                                                                                id = Constants.text_label_02;
                                                                                AppCompatTextView textLabel02 = ViewBindings.findChildViewById(rootView, id);
                                                                                if (textLabel02 != null) {
                                                                                    id = Constants.text_label_03;
                                                                                    AppCompatTextView textLabel03 = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (textLabel03 != null) {
                                                                                        id = Constants.text_label_04;
                                                                                        AppCompatTextView textLabel04 = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (textLabel04 != null) {
                                                                                            id = Constants.text_label_05;
                                                                                            AppCompatTextView textLabel05 = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (textLabel05 != null) {
                                                                                                id = Constants.text_label_06;
                                                                                                AppCompatTextView textLabel06 = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (textLabel06 != null) {
                                                                                                    id = Constants.text_label_07;
                                                                                                    // Under the 17 + n rule textLabel07 is the
                                                                                                    // twenty-fourth lookup; a miss here means
                                                                                                    // twenty-three views were found and thirty-five were
                                                                                                    // never looked for.
                                                                                                    AppCompatTextView textLabel07 = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (textLabel07 != null) {
                                                                                                        id = Constants.text_label_08;
                                                                                                        AppCompatTextView textLabel08 = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (textLabel08 != null) {
                                                                                                            id = Constants.text_label_09;
                                                                                                            AppCompatTextView textLabel09 = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (textLabel09 != null) {
                                                                                                                id = Constants.text_label_10;
                                                                                                                AppCompatTextView textLabel10 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (textLabel10 != null) {
                                                                                                                    id = Constants.text_label_11;
                                                                                                                    AppCompatTextView textLabel11 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (textLabel11 != null) {
                                                                                                                        id = Constants.text_label_12;
                                                                                                                        AppCompatTextView textLabel12 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (textLabel12 != null) {
                                                                                                                            id = Constants.text_label_13;
                                                                                                                            // Thirtieth lookup (17 + 13); failure here leaves
                                                                                                                            // twenty-nine lookups unrun.
                                                                                                                            AppCompatTextView textLabel13 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (textLabel13 != null) {
                                                                                                                                id = Constants.text_label_14;
                                                                                                                                AppCompatTextView textLabel14 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (textLabel14 != null) {
                                                                                                                                    id = Constants.text_label_15;
                                                                                                                                    AppCompatTextView textLabel15 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (textLabel15 != null) {
                                                                                                                                        id = Constants.text_label_16;
                                                                                                                                        AppCompatTextView textLabel16 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (textLabel16 != null) {
                                                                                                                                            id = Constants.text_label_17;
                                                                                                                                            AppCompatTextView textLabel17 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            // The thirty-fourth lookup. Entering its block means
                                                                                                                                            // every label resolved and twenty-five lookups
                                                                                                                                            // remain, starting with the status images.
                                                                                                                                            if (textLabel17 != null) {
                                                                                                                                                // The status images are checked only after all
                                                                                                                                                // seventeen labels. A missing status image is
                                                                                                                                                // therefore reported only once every label is
                                                                                                                                                // present.
                                                                                                                                                id = Constants.image_status_01;
                                                                                                                                                AppCompatImageView imageStatus01 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (imageStatus01 != null) {
                                                                                                                                                    id = Constants.image_status_02;
                                                                                                                                                    AppCompatImageView imageStatus02 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (imageStatus02 != null) {
                                                                                                                                                        id = Constants.image_status_03;
                                                                                                                                                        AppCompatImageView imageStatus03 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (imageStatus03 != null) {
                                                                                                                                                            id = Constants.image_status_04;
                                                                                                                                                            AppCompatImageView imageStatus04 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            // Passing imageStatus04, the thirty-eighth lookup,
                                                                                                                                                            // completes the status images; twenty-one lookups
                                                                                                                                                            // remain.
                                                                                                                                                            if (imageStatus04 != null) {
                                                                                                                                                                // Value text views follow the same rule, checked 01
                                                                                                                                                                // through 08 after the status images.
                                                                                                                                                                id = Constants.text_value_01;
                                                                                                                                                                AppCompatTextView textValue01 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (textValue01 != null) {
                                                                                                                                                                    id = Constants.text_value_02;
                                                                                                                                                                    AppCompatTextView textValue02 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (textValue02 != null) {
                                                                                                                                                                        id = Constants.text_value_03;
                                                                                                                                                                        // Forty-first lookup (38 + 3); all labels and status
                                                                                                                                                                        // images have already passed when it runs.
                                                                                                                                                                        AppCompatTextView textValue03 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (textValue03 != null) {
                                                                                                                                                                            id = Constants.text_value_04;
                                                                                                                                                                            AppCompatTextView textValue04 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (textValue04 != null) {
                                                                                                                                                                                id = Constants.text_value_05;
                                                                                                                                                                                AppCompatTextView textValue05 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (textValue05 != null) {
                                                                                                                                                                                    id = Constants.text_value_06;
                                                                                                                                                                                    AppCompatTextView textValue06 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (textValue06 != null) {
                                                                                                                                                                                        id = Constants.text_value_07;
                                                                                                                                                                                        AppCompatTextView textValue07 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (textValue07 != null) {
                                                                                                                                                                                            id = Constants.text_value_08;
                                                                                                                                                                                            AppCompatTextView textValue08 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            // textValue08 is the forty-sixth lookup; passing it
                                                                                                                                                                                            // leaves thirteen, four before the root cast and
                                                                                                                                                                                            // nine after it.
                                                                                                                                                                                            if (textValue08 != null) {
                                                                                                                                                                                                id = Constants.card_content;
                                                                                                                                                                                                // card_content must resolve to a CardView or
                                                                                                                                                                                                // subclass; since CardView extends FrameLayout and
                                                                                                                                                                                                // not the other way round, a plain FrameLayout under
                                                                                                                                                                                                // this ID still fails the cast.
                                                                                                                                                                                                CardView cardContent = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                if (cardContent != null) {
                                                                                                                                                                                                    id = Constants.layout_main;
                                                                                                                                                                                                    // The result is cast to ConstraintLayout here; a
                                                                                                                                                                                                    // layout that uses another ViewGroup under
                                                                                                                                                                                                    // layout_main stops bind with ClassCastException,
                                                                                                                                                                                                    // and the eleven later lookups never run.
                                                                                                                                                                                                    ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                    if (layoutMain != null) {
                                                                                                                                                                                                        id = Constants.image_corner_01;
                                                                                                                                                                                                        AppCompatImageView imageCorner01 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                        if (imageCorner01 != null) {
                                                                                                                                                                                                            id = Constants.image_corner_02;
                                                                                                                                                                                                            // Fiftieth lookup; if it succeeds, the root cast
                                                                                                                                                                                                            // runs next and no further ID is checked until
                                                                                                                                                                                                            // scroll_content.
                                                                                                                                                                                                            AppCompatImageView imageCorner02 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                            if (imageCorner02 != null) {
                                                                                                                                                                                                                // The root is not looked up by ID: the view passed
                                                                                                                                                                                                                // in is cast directly and id is left unchanged. A
                                                                                                                                                                                                                // root of any other type fails here with
                                                                                                                                                                                                                // ClassCastException rather than the missing-view
                                                                                                                                                                                                                // message. That happens only after all earlier
                                                                                                                                                                                                                // lookups have passed.
                                                                                                                                                                                                                LoadingLayout loadingOverlay = (LoadingLayout) rootView;
                                                                                                                                                                                                                // From here on the cast has already succeeded, so a
                                                                                                                                                                                                                // failure in the remaining lookups gives the usual
                                                                                                                                                                                                                // missing-view message.
                                                                                                                                                                                                                id = Constants.scroll_content;
                                                                                                                                                                                                                // If scroll_content is missing, the cast root has
                                                                                                                                                                                                                // already been assigned to loadingOverlay, but that
                                                                                                                                                                                                                // local is dropped when the method throws, so
                                                                                                                                                                                                                // nothing outside bind ever sees it.
                                                                                                                                                                                                                ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                if (scrollContent != null) {
                                                                                                                                                                                                                    id = Constants.image_header;
                                                                                                                                                                                                                    AppCompatImageView imageHeader = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                    if (imageHeader != null) {
                                                                                                                                                                                                                        id = Constants.tier_progress;
                                                                                                                                                                                                                        // A view of another class under tier_progress throws
                                                                                                                                                                                                                        // ClassCastException here, at the fifty-third
                                                                                                                                                                                                                        // lookup, after the root has already been confirmed
                                                                                                                                                                                                                        // as a LoadingLayout.
                                                                                                                                                                                                                        TierBar tierProgress = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                        if (tierProgress != null) {
                                                                                                                                                                                                                            id = Constants.toolbar_main;
                                                                                                                                                                                                                            // The androidx Toolbar and android.widget.Toolbar
                                                                                                                                                                                                                            // are unrelated classes, so toolbar_main must
                                                                                                                                                                                                                            // resolve to the androidx one or this cast throws.
                                                                                                                                                                                                                            Toolbar toolbarMain = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                            if (toolbarMain != null) {
                                                                                                                                                                                                                                id = Constants.text_footer;
                                                                                                                                                                                                                                // Fifty-fifth lookup; text_footer must resolve to an
                                                                                                                                                                                                                                // AppCompatTextView or subclass, the same rule as
                                                                                                                                                                                                                                // the labels and values.
                                                                                                                                                                                                                                AppCompatTextView textFooter = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                if (textFooter != null) {
                                                                                                                                                                                                                                    id = Constants.divider_top;
                                                                                                                                                                                                                                    // Fifty-sixth lookup; a miss here means fifty-five
                                                                                                                                                                                                                                    // views were found and only three lookups remain
                                                                                                                                                                                                                                    // unrun.
                                                                                                                                                                                                                                    View dividerTop = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                    if (dividerTop != null) {
                                                                                                                                                                                                                                        id = Constants.divider_middle;
                                                                                                                                                                                                                                        View dividerMiddle = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                        if (dividerMiddle != null) {
                                                                                                                                                                                                                                            id = Constants.divider_bottom;
                                                                                                                                                                                                                                            // Fifty-eighth lookup; after it, only divider_extra
                                                                                                                                                                                                                                            // stands between bind and the constructor call.
                                                                                                                                                                                                                                            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                            if (dividerBottom != null) {
                                                                                                                                                                                                                                                id = Constants.divider_extra;
                                                                                                                                                                                                                                                View dividerExtra = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                // The true branch is the only path that creates a
                                                                                                                                                                                                                                                // binding; a false result falls out through every
                                                                                                                                                                                                                                                // enclosing block to the throw with id holding
                                                                                                                                                                                                                                                // Constants.divider_extra.
                                                                                                                                                                                                                                                if (dividerExtra != null) {
                                                                                                                                                                                                                                                    // loadingOverlay is passed twice, once as the
                                                                                                                                                                                                                                                    // private root and once as the public loadingOverlay
                                                                                                                                                                                                                                                    // field, which makes the two the same instance.
                                                                                                                                                                                                                                                    return new ActivityCampaignDetailBinding(loadingOverlay, layoutTop, layoutBottom, buttonPrimary, buttonSecondary, containerLeft, imageIcon, imageBadge, imageAvatar, imageCover, containerMiddle, imagePoster, containerRight, containerFooter, layoutInfo, dividerView, frameContent, layoutActions, textLabel01, textLabel02, textLabel03, textLabel04, textLabel05, textLabel06, textLabel07, textLabel08, textLabel09, textLabel10, textLabel11, textLabel12, textLabel13, textLabel14, textLabel15, textLabel16, textLabel17, imageStatus01, imageStatus02, imageStatus03, imageStatus04, textValue01, textValue02, textValue03, textValue04, textValue05, textValue06, textValue07, textValue08, cardContent, layoutMain, imageCorner01, imageCorner02, loadingOverlay, scrollContent, imageHeader, tierProgress, toolbarMain, textFooter, dividerTop, dividerMiddle, dividerBottom, dividerExtra);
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
        // Reached only when a lookup returned null, because every successful path returns above.
        // id then holds the failed lookup's ID, and getResourceName turns it into the resource
        // name used in the message. For example, if text_label_05 is missing, the first twenty-one
        // lookups pass. id is still text_label_05 when the blocks unwind, and the message names
        // that resource.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so no caller ever holds a partial binding. Callers
        // that want to recover from a broken layout must catch NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same LoadingLayout as loadingOverlay, the top of the inflated tree. Callers of
     * inflate attach this view themselves.
     */
    public LoadingLayout getRootView() {
        // Returns the field set at construction without any check that the view is still attached,
        // so after the caller removes the root from its parent this still returns the same
        // detached LoadingLayout.
        return rootView;
    }
}
