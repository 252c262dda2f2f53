/*
 * Gives callers typed references to the views of the chatMessage layout, so they can reach them
 * without their own findViewById calls. A binding comes from inflate, which builds
 * LayoutIds.chatMessage and hands its root to bind, or from calling bind directly on a view
 * inflated elsewhere. bind looks up 47 children by Constants IDs, one at a time, and calls the
 * private constructor only after every lookup has returned a view. The constructor stores each
 * reference in a final field. The first ID that yields no view ends bind with a
 * NullPointerException naming that resource, so a partly filled binding is never returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melnevex.core.bnkcore.flow.chat.upvote.CookieUpvoteView;
import com.melnevex.core.bnkcore.views.MediaPreviewView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are fixed once built: every field is final and is set only in the private constructor.
 * The views a binding points to therefore never change after bind returns it.
 */
public final class ChatMessageBinding {
    /**
     * Kept private and reached through getRoot. bind casts rootView to RelativeLayout to fill it,
     * so a root of any other class makes bind throw ClassCastException instead of returning.
     */
    private final RelativeLayout root;

    /**
     * bind casts the view found at Constants.chatCookieUpvote to CookieUpvoteView. The layout must
     * therefore declare that class, or a subclass of it, at that ID.
     */
    public final CookieUpvoteView cookieUpvote;

    /**
     * Like draweeOne through draweeThree, this is typed as SimpleDraweeView. A view of another
     * class at its ID fails the cast in bind before any binding is built.
     */
    public final SimpleDraweeView avatarView;

    public final SimpleDraweeView draweeOne;

    public final SimpleDraweeView draweeThree;

    public final SimpleDraweeView draweeTwo;

    /**
     * Eleven fields share the AppCompatImageView type. Only the positional order of arguments
     * between bind and the constructor decides which found view lands in which of them.
     */
    public final AppCompatImageView imageEight;

    public final AppCompatImageView imageEleven;

    public final AppCompatImageView imageFive;

    public final AppCompatImageView imageFour;

    public final AppCompatImageView imageNine;

    public final AppCompatImageView imageOne;

    public final AppCompatImageView imageSeven;

    public final AppCompatImageView imageSix;

    public final AppCompatImageView imageTen;

    public final AppCompatImageView imageThree;

    public final AppCompatImageView imageTwo;

    /**
     * Holds a nested binding rather than a view. bind fills it by passing the view found at
     * Constants.chatIncludedActions to LottieOverlayBinding.bind, and the included layout's views
     * are reached through this object.
     */
    public final LottieOverlayBinding includedActions;

    /**
     * Cast from the lookup result in bind, so the layout must place a MediaPreviewView or a
     * subclass at Constants.chatMediaPreview.
     */
    public final MediaPreviewView mediaPreview;

    public final ConstraintLayout constraintBottom;

    public final ConstraintLayout constraintBottomEnd;

    public final ConstraintLayout constraintContent;

    public final ConstraintLayout constraintMiddle;

    public final ConstraintLayout constraintTop;

    public final FrameLayout frameBottom;

    public final FrameLayout frameContainer;

    public final FrameLayout frameTop;

    public final LinearLayout linearBottom;

    public final LinearLayout linearFooter;

    public final LinearLayout linearLeft;

    public final LinearLayout linearRight;

    public final RelativeLayout relativeBottom;

    /**
     * Refers to the same object as root. bind fills it by casting rootView itself, not through a
     * child lookup, so both fields always name one view.
     */
    public final RelativeLayout relativeCookie;

    public final RelativeLayout relativeMiddle;

    public final RelativeLayout relativeReplies;

    public final RelativeLayout relativeTop;

    /**
     * Typed as plain View, like viewOne, viewTwo and viewThree. bind assigns it without a cast, so
     * any view class at its ID is accepted and only its presence is checked.
     */
    public final View divider;

    public final View viewOne;

    public final View viewThree;

    /**
     * The last ID bind checks. When every other view resolves and this one does not, the exception
     * reports the resource behind Constants.chatDatePost.
     */
    public final AppCompatTextView tvDatePost;

    public final View viewTwo;

    /**
     * Stored exactly as found. bind does nothing further to this RecyclerView, so its adapter and
     * layout manager come from the layout or from whoever uses the binding.
     */
    public final RecyclerView repliesList;

    /**
     * Seven textOne-to-textSeven fields plus tvDatePost share the AppCompatTextView type. Swapping
     * two of them in the argument list of bind would still compile but would cross their views.
     */
    public final AppCompatTextView textFive;

    public final AppCompatTextView textFour;

    public final AppCompatTextView textOne;

    public final AppCompatTextView textSeven;

    public final AppCompatTextView textSix;

    public final AppCompatTextView textThree;

    public final AppCompatTextView textTwo;

    /**
     * Private, so bindings come only from bind. By the time bind calls this, each looked-up view
     * has been checked for null, and the constructor itself validates nothing. The parameter order
     * differs from the field declaration order, and bind must pass arguments in exactly this
     * parameter order.
     */
    private ChatMessageBinding(
            final RelativeLayout root,
            final FrameLayout frameTop,
            final FrameLayout frameBottom,
            final AppCompatImageView imageOne,
            final AppCompatImageView imageTwo,
            final AppCompatImageView imageThree,
            final AppCompatImageView imageFour,
            final AppCompatImageView imageFive,
            final AppCompatImageView imageSix,
            final LottieOverlayBinding includedActions,
            final ConstraintLayout constraintTop,
            final ConstraintLayout constraintMiddle,
            final ConstraintLayout constraintBottom,
            final RelativeLayout relativeMiddle,
            final AppCompatImageView imageSeven,
            final SimpleDraweeView avatarView,
            final RelativeLayout relativeTop,
            final ConstraintLayout constraintContent,
            final FrameLayout frameContainer,
            final LinearLayout linearLeft,
            final LinearLayout linearRight,
            final MediaPreviewView mediaPreview,
            final AppCompatTextView textOne,
            final AppCompatTextView textTwo,
            final AppCompatTextView textThree,
            final AppCompatTextView textFour,
            final AppCompatTextView textFive,
            final AppCompatTextView textSix,
            final AppCompatTextView textSeven,
            final SimpleDraweeView draweeOne,
            final SimpleDraweeView draweeTwo,
            final SimpleDraweeView draweeThree,
            final RelativeLayout relativeBottom,
            final ConstraintLayout constraintBottomEnd,
            final AppCompatImageView imageEight,
            final View divider,
            final RecyclerView repliesList,
            final RelativeLayout relativeReplies,
            final AppCompatImageView imageNine,
            final AppCompatImageView imageTen,
            final LinearLayout linearBottom,
            final LinearLayout linearFooter,
            final AppCompatImageView imageEleven,
            final RelativeLayout relativeCookie,
            final CookieUpvoteView cookieUpvote,
            final View viewOne,
            final View viewTwo,
            final View viewThree,
            final AppCompatTextView tvDatePost
    ) {
        // Each parameter is stored as a plain reference assignment, so the fields alias the live
        // views of the inflated hierarchy rather than holding copies.
        this.root = root;
        this.frameTop = frameTop;
        this.frameBottom = frameBottom;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.imageSix = imageSix;
        this.includedActions = includedActions;
        this.constraintTop = constraintTop;
        this.constraintMiddle = constraintMiddle;
        this.constraintBottom = constraintBottom;
        this.relativeMiddle = relativeMiddle;
        this.imageSeven = imageSeven;
        this.avatarView = avatarView;
        this.relativeTop = relativeTop;
        this.constraintContent = constraintContent;
        this.frameContainer = frameContainer;
        this.linearLeft = linearLeft;
        this.linearRight = linearRight;
        this.mediaPreview = mediaPreview;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.draweeOne = draweeOne;
        this.draweeTwo = draweeTwo;
        this.draweeThree = draweeThree;
        this.relativeBottom = relativeBottom;
        this.constraintBottomEnd = constraintBottomEnd;
        this.imageEight = imageEight;
        this.divider = divider;
        this.repliesList = repliesList;
        this.relativeReplies = relativeReplies;
        this.imageNine = imageNine;
        this.imageTen = imageTen;
        this.linearBottom = linearBottom;
        this.linearFooter = linearFooter;
        this.imageEleven = imageEleven;
        this.relativeCookie = relativeCookie;
        this.cookieUpvote = cookieUpvote;
        this.viewOne = viewOne;
        this.viewTwo = viewTwo;
        this.viewThree = viewThree;
        this.tvDatePost = tvDatePost;
    }

    /**
     * Returns the root stored at construction. For a binding made through inflate(inflater), this
     * view is detached, and the caller must add it to a hierarchy.
     */
    public RelativeLayout getRoot(
    ) {
        return this.root;
    }

    /**
     * Delegates with a null parent and no attachment. With no parent, the inflater cannot build
     * LayoutParams from the XML root's layout attributes, and they take effect only once the view
     * is added to a container.
     */
    public static ChatMessageBinding inflate(
            final LayoutInflater inflater
    ) {
        // false is the only safe flag here. With a null parent, true would reach parent.addView
        // and throw NullPointerException.
        return ChatMessageBinding.inflate(inflater, (ViewGroup)null, false);
    }

    /**
     * parent may be null only when attachToParent is false. When parent is non-null, the inflater
     * uses it to create LayoutParams for the root even though attachment is done separately below.
     */
    public static ChatMessageBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent
    ) {
        // Always inflates with attachToRoot false. With true, LayoutInflater.inflate returns
        // parent rather than the new layout root, and bind would then search and cast the wrong
        // view.
        final View root = inflater.inflate(LayoutIds.chatMessage, parent, false);
        // Attaching happens before bind runs. If a required view is missing, the root has already
        // been added to parent when the exception leaves this method.
        if (attachToParent) {
            parent.addView(root);
        }
        // Nothing is caught here, so a NullPointerException or ClassCastException from bind
        // reaches the caller of inflate unchanged.
        return ChatMessageBinding.bind(root);
    }

    /**
     * Works on any view inflated elsewhere, provided its root is a RelativeLayout and it contains
     * every required ID. The local id always holds the ID of the most recent lookup, which is how
     * the error path at the end knows which view was absent.
     */
    public static ChatMessageBinding bind(
            final View rootView
    ) {
        // Each step assigns id before its lookup and nests every later step inside its non-null
        // branch. A null at any step skips all remaining lookups and falls through to the throw,
        // with id still naming the failed view. Example: if frameTop and frameBottom resolve but
        // Constants.chatImageOne does not, id equals chatImageOne when control reaches the
        // exception.
        int id = Constants.chatFrameTop;
        // ViewBindings.findChildViewById returns null when rootView is not a ViewGroup. Otherwise
        // it searches the descendants of rootView, never rootView itself, so the root's own ID is
        // never matched by these lookups.
        final FrameLayout frameTop = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (frameTop != null) {
            id = Constants.chatFrameBottom;
            final FrameLayout frameBottom = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameBottom != null) {
                id = Constants.chatImageOne;
                // The cast is checked only at runtime. A view of an unrelated class at this ID
                // throws ClassCastException here rather than producing the missing-view message.
                final AppCompatImageView imageOne = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageOne != null) {
                    id = Constants.chatImageTwo;
                    final AppCompatImageView imageTwo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imageTwo != null) {
                        id = Constants.chatImageThree;
                        final AppCompatImageView imageThree = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                        if (imageThree != null) {
                            id = Constants.chatImageFour;
                            final AppCompatImageView imageFour = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                            if (imageFour != null) {
                                id = Constants.chatImageFive;
                                final AppCompatImageView imageFive = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                if (imageFive != null) {
                                    id = Constants.chatImageSix;
                                    final AppCompatImageView imageSix = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (imageSix != null) {
                                        id = Constants.chatIncludedActions;
                                        // The included layout's root is fetched as a plain View
                                        // because it is not stored directly. Only its presence is
                                        // checked before it is wrapped.
                                        final View includedActionsView = ViewBindings.findChildViewById(rootView, id);
                                        if (includedActionsView != null) {
                                            // Any exception from LottieOverlayBinding.bind is not
                                            // caught and leaves this method at once, before the
                                            // remaining lookups run.
                                            final LottieOverlayBinding includedActions = LottieOverlayBinding.bind(includedActionsView);
                                            id = Constants.chatConstraintTop;
                                            // From here the lookups continue strictly in
                                            // constructor-parameter order. Whichever required view
                                            // is absent first is the one reported, even if later
                                            // ones are also missing.
                                            final ConstraintLayout constraintTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (constraintTop != null) {
                                                id = Constants.chatConstraintMiddle;
                                                final ConstraintLayout constraintMiddle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (constraintMiddle != null) {
                                                    id = Constants.chatConstraintBottom;
                                                    final ConstraintLayout constraintBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (constraintBottom != null) {
                                                        id = Constants.chatRelativeMiddle;
                                                        final RelativeLayout relativeMiddle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (relativeMiddle != null) {
                                                            id = Constants.chatImageSeven;
                                                            final AppCompatImageView imageSeven = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                            if (imageSeven != null) {
                                                                id = Constants.chatAvatarView;
                                                                // A view found at Constants.chatAvatarView must be a
                                                                // SimpleDraweeView, or this cast throws before the
                                                                // null check is reached.
                                                                final SimpleDraweeView avatarView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
                                                                if (avatarView != null) {
                                                                    id = Constants.chatRelativeTop;
                                                                    final RelativeLayout relativeTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                    if (relativeTop != null) {
                                                                        id = Constants.chatConstraintContent;
                                                                        final ConstraintLayout constraintContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (constraintContent != null) {
                                                                            id = Constants.chatFrameContainer;
                                                                            final FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                                            if (frameContainer != null) {
                                                                                id = Constants.chatLinearLeft;
                                                                                final LinearLayout linearLeft = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                if (linearLeft != null) {
                                                                                    id = Constants.chatLinearRight;
                                                                                    final LinearLayout linearRight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (linearRight != null) {
                                                                                        id = Constants.chatMediaPreview;
                                                                                        // MediaPreviewView is cast like the framework types.
                                                                                        // Only its presence and class are checked, nothing
                                                                                        // about its state.
                                                                                        final MediaPreviewView mediaPreview = (MediaPreviewView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (mediaPreview != null) {
                                                                                            id = Constants.chatTextOne;
                                                                                            // The seven text lookups run textOne through
                                                                                            // textSeven in order. With textOne to textThree
                                                                                            // present and textFour absent, the exception reports
                                                                                            // Constants.chatTextFour.
                                                                                            final AppCompatTextView textOne = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (textOne != null) {
                                                                                                id = Constants.chatTextTwo;
                                                                                                final AppCompatTextView textTwo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (textTwo != null) {
                                                                                                    id = Constants.chatTextThree;
                                                                                                    final AppCompatTextView textThree = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (textThree != null) {
                                                                                                        id = Constants.chatTextFour;
                                                                                                        final AppCompatTextView textFour = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (textFour != null) {
                                                                                                            id = Constants.chatTextFive;
                                                                                                            final AppCompatTextView textFive = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (textFive != null) {
                                                                                                                id = Constants.chatTextSix;
                                                                                                                final AppCompatTextView textSix = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (textSix != null) {
                                                                                                                    id = Constants.chatTextSeven;
                                                                                                                    final AppCompatTextView textSeven = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (textSeven != null) {
                                                                                                                        id = Constants.chatDraweeOne;
                                                                                                                        // draweeOne through draweeThree are checked in
                                                                                                                        // sequence after all text views. A missing drawee is
                                                                                                                        // reported only once every text view has been found.
                                                                                                                        final SimpleDraweeView draweeOne = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (draweeOne != null) {
                                                                                                                            id = Constants.chatDraweeTwo;
                                                                                                                            final SimpleDraweeView draweeTwo = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (draweeTwo != null) {
                                                                                                                                id = Constants.chatDraweeThree;
                                                                                                                                final SimpleDraweeView draweeThree = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (draweeThree != null) {
                                                                                                                                    id = Constants.chatRelativeBottom;
                                                                                                                                    final RelativeLayout relativeBottom = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (relativeBottom != null) {
                                                                                                                                        id = Constants.chatConstraintBottomEnd;
                                                                                                                                        final ConstraintLayout constraintBottomEnd = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (constraintBottomEnd != null) {
                                                                                                                                            id = Constants.chatImageEight;
                                                                                                                                            final AppCompatImageView imageEight = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (imageEight != null) {
                                                                                                                                                id = Constants.chatDivider;
                                                                                                                                                // No cast is needed because divider is kept as View.
                                                                                                                                                // Any view class at Constants.chatDivider satisfies
                                                                                                                                                // this step.
                                                                                                                                                final View divider = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (divider != null) {
                                                                                                                                                    id = Constants.chatRepliesList;
                                                                                                                                                    // The RecyclerView is only located and cast. Its
                                                                                                                                                    // adapter is not touched here.
                                                                                                                                                    final RecyclerView repliesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (repliesList != null) {
                                                                                                                                                        id = Constants.chatRelativeReplies;
                                                                                                                                                        final RelativeLayout relativeReplies = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (relativeReplies != null) {
                                                                                                                                                            id = Constants.chatImageNine;
                                                                                                                                                            final AppCompatImageView imageNine = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (imageNine != null) {
                                                                                                                                                                id = Constants.chatImageTen;
                                                                                                                                                                final AppCompatImageView imageTen = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (imageTen != null) {
                                                                                                                                                                    id = Constants.chatLinearBottom;
                                                                                                                                                                    final LinearLayout linearBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (linearBottom != null) {
                                                                                                                                                                        id = Constants.chatLinearFooter;
                                                                                                                                                                        final LinearLayout linearFooter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (linearFooter != null) {
                                                                                                                                                                            id = Constants.chatImageEleven;
                                                                                                                                                                            final AppCompatImageView imageEleven = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (imageEleven != null) {
                                                                                                                                                                                // Not a lookup: rootView is cast to RelativeLayout
                                                                                                                                                                                // and reused later as root. No null check applies to
                                                                                                                                                                                // it, and id stays at chatImageEleven. A root of
                                                                                                                                                                                // another class throws ClassCastException at this
                                                                                                                                                                                // point, even if later IDs such as chatCookieUpvote
                                                                                                                                                                                // are also missing.
                                                                                                                                                                                final RelativeLayout relativeCookie = (RelativeLayout)rootView;
                                                                                                                                                                                id = Constants.chatCookieUpvote;
                                                                                                                                                                                // The lookup chain resumes after the root cast. A
                                                                                                                                                                                // missing cookieUpvote is reported only when the
                                                                                                                                                                                // root is already known to be a RelativeLayout.
                                                                                                                                                                                final CookieUpvoteView cookieUpvote = (CookieUpvoteView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (cookieUpvote != null) {
                                                                                                                                                                                    id = Constants.chatViewOne;
                                                                                                                                                                                    // viewOne, viewTwo and viewThree are kept as plain
                                                                                                                                                                                    // View with no cast, so each step fails only on
                                                                                                                                                                                    // absence.
                                                                                                                                                                                    final View viewOne = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (viewOne != null) {
                                                                                                                                                                                        id = Constants.chatViewTwo;
                                                                                                                                                                                        final View viewTwo = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (viewTwo != null) {
                                                                                                                                                                                            id = Constants.chatViewThree;
                                                                                                                                                                                            final View viewThree = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            if (viewThree != null) {
                                                                                                                                                                                            id = Constants.chatDatePost;
                                                                                                                                                                                            // The final required lookup. Only past this check
                                                                                                                                                                                            // does bind construct anything.
                                                                                                                                                                                            final AppCompatTextView tvDatePost = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            if (tvDatePost != null) {
                                                                                                                                                                                                // rootView is cast to RelativeLayout a second time
                                                                                                                                                                                                // for the root parameter, so root and relativeCookie
                                                                                                                                                                                                // receive the same object. The argument order must
                                                                                                                                                                                                // match the constructor exactly: with eleven
                                                                                                                                                                                                // AppCompatImageView, eight AppCompatTextView and
                                                                                                                                                                                                // four SimpleDraweeView arguments, a transposition
                                                                                                                                                                                                // still compiles but binds views to the wrong
                                                                                                                                                                                                // fields.
                                                                                                                                                                                                return new ChatMessageBinding(
                                                                                                                                                                                                        (RelativeLayout) rootView,
                                                                                                                                                                                                        frameTop,
                                                                                                                                                                                                        frameBottom,
                                                                                                                                                                                                        imageOne,
                                                                                                                                                                                                        imageTwo,
                                                                                                                                                                                                        imageThree,
                                                                                                                                                                                                        imageFour,
                                                                                                                                                                                                        imageFive,
                                                                                                                                                                                                        imageSix,
                                                                                                                                                                                                        includedActions,
                                                                                                                                                                                                        constraintTop,
                                                                                                                                                                                                        constraintMiddle,
                                                                                                                                                                                                        constraintBottom,
                                                                                                                                                                                                        relativeMiddle,
                                                                                                                                                                                                        imageSeven,
                                                                                                                                                                                                        avatarView,
                                                                                                                                                                                                        relativeTop,
                                                                                                                                                                                                        constraintContent,
                                                                                                                                                                                                        frameContainer,
                                                                                                                                                                                                        linearLeft,
                                                                                                                                                                                                        linearRight,
                                                                                                                                                                                                        mediaPreview,
                                                                                                                                                                                                        textOne,
                                                                                                                                                                                                        textTwo,
                                                                                                                                                                                                        textThree,
                                                                                                                                                                                                        textFour,
                                                                                                                                                                                                        textFive,
                                                                                                                                                                                                        textSix,
                                                                                                                                                                                                        textSeven,
                                                                                                                                                                                                        draweeOne,
                                                                                                                                                                                                        draweeTwo,
                                                                                                                                                                                                        draweeThree,
                                                                                                                                                                                                        relativeBottom,
                                                                                                                                                                                                        constraintBottomEnd,
                                                                                                                                                                                                        imageEight,
                                                                                                                                                                                                        divider,
                                                                                                                                                                                                        repliesList,
                                                                                                                                                                                                        relativeReplies,
                                                                                                                                                                                                        imageNine,
                                                                                                                                                                                                        imageTen,
                                                                                                                                                                                                        linearBottom,
                                                                                                                                                                                                        linearFooter,
                                                                                                                                                                                                        imageEleven,
                                                                                                                                                                                                        relativeCookie,
                                                                                                                                                                                                        cookieUpvote,
                                                                                                                                                                                                        viewOne,
                                                                                                                                                                                                        viewTwo,
                                                                                                                                                                                                        viewThree,
                                                                                                                                                                                                        tvDatePost);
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
        // Reached only when some lookup returned null. getResourceName turns the numeric id into
        // its package:type/entry name for the message, and throws Resources.NotFoundException if
        // id is not a known resource. If rootView itself is null, every lookup returns null and
        // this call on rootView throws a NullPointerException without the message.
        final String resourceName = rootView.getResources().getResourceName(id);
        // The message joins the fixed prefix to the resource name of whichever ID failed, so the
        // exception identifies exactly one missing view even when several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
