/*
 * Binds the views of one fixed layout to typed fields, so callers reach each view through a field
 * instead of looking it up by id. The inflate entry points load the layout resource, optionally
 * add it to a parent, and hand the result to bind. bind can also be called on its own for a view
 * inflated elsewhere. It looks up every required child by id in one fixed order and builds the
 * object only when all are present; the first missing id ends the chain and becomes the message of
 * a thrown NullPointerException. Once built, the object keeps the same view references for its
 * lifetime, and the root is reached through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Final, and constructible only through bind, so every instance has passed the full presence
 * check; a partly bound instance cannot exist.
 */
public final class PageLayoutBinding {
    /**
     * Kept private and returned by getRoot; it is the same view that was passed to bind, cast to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    /**
     * Each public field here is final and non-null in any instance, because bind returns only
     * after every lookup succeeds; callers need no null checks before using them.
     */
    public final AppCompatImageView imageViewStart;

    public final AppCompatImageView imageViewEnd;

    public final AppCompatTextView titleText;

    /**
     * Filled from the id Constants.header, whose name differs from this field's name; search for
     * that id when tracing this view in the layout.
     */
    public final CardView cardHeader;

    public final AppCompatImageView imageBadge;

    /**
     * Declared as plain TextView, unlike titleText and the label fields, so any TextView subclass
     * declared in the layout passes the cast in bind; textName below works the same way.
     */
    public final TextView textSubtitle;

    public final AppCompatImageView imageAvatar;

    public final TextView textName;

    public final FrameLayout frameContainerA;

    public final FrameLayout frameContainerB;

    public final CardView cardContent;

    public final AppCompatEditText editSearch;

    public final AppCompatImageView imageClear;

    /**
     * SimpleDraweeView comes from the Fresco image library; bind requires the element under this
     * id to be that class or a subclass, otherwise the cast fails.
     */
    public final SimpleDraweeView avatarPhotoA;

    public final AppCompatImageView imageThumb;

    public final SimpleDraweeView avatarPhotoB;

    public final RelativeLayout layoutRelativeA;

    public final RelativeLayout layoutRelativeB;

    public final LinearLayout layoutLinearA;

    public final ConstraintLayout layoutConstraintA;

    public final LinearLayout layoutLinearB;

    public final LinearLayout layoutLinearC;

    public final ConstraintLayout layoutConstraintB;

    public final AppCompatTextView labelOne;

    public final AppCompatTextView labelTwo;

    public final AppCompatTextView labelThree;

    public final AppCompatTextView labelFour;

    public final AppCompatTextView labelFive;

    public final AppCompatTextView labelSix;

    public final AppCompatTextView labelSeven;

    public final AppCompatTextView labelEight;

    public final AppCompatTextView labelNine;

    public final AppCompatTextView labelTen;

    public final AppCompatTextView labelEleven;

    public final AppCompatTextView labelTwelve;

    /**
     * This is the androidx.appcompat Toolbar, so a layout that declares the framework
     * android.widget.Toolbar under this id fails the cast in bind.
     */
    public final Toolbar toolbar;

    public final AppCompatTextView labelThirteen;

    /**
     * Typed as View, so bind applies no cast and any kind of view with the matching id is
     * accepted; the same holds for dividerBottom.
     */
    public final View dividerTop;

    public final View dividerBottom;

    /**
     * Private, so bind is the only caller. Arguments are positional, and many neighbours share a
     * type, such as titleText and the thirteen label fields; reordering parameters here without
     * also changing the call in bind still compiles, but stores views in the wrong fields.
     */
    private PageLayoutBinding(
            ConstraintLayout rootView,
            AppCompatImageView imageViewStart,
            AppCompatImageView imageViewEnd,
            AppCompatTextView titleText,
            CardView cardHeader,
            AppCompatImageView imageBadge,
            TextView textSubtitle,
            AppCompatImageView imageAvatar,
            TextView textName,
            FrameLayout frameContainerA,
            FrameLayout frameContainerB,
            CardView cardContent,
            AppCompatEditText editSearch,
            AppCompatImageView imageClear,
            SimpleDraweeView avatarPhotoA,
            AppCompatImageView imageThumb,
            SimpleDraweeView avatarPhotoB,
            RelativeLayout layoutRelativeA,
            RelativeLayout layoutRelativeB,
            LinearLayout layoutLinearA,
            ConstraintLayout layoutConstraintA,
            LinearLayout layoutLinearB,
            LinearLayout layoutLinearC,
            ConstraintLayout layoutConstraintB,
            AppCompatTextView labelOne,
            AppCompatTextView labelTwo,
            AppCompatTextView labelThree,
            AppCompatTextView labelFour,
            AppCompatTextView labelFive,
            AppCompatTextView labelSix,
            AppCompatTextView labelSeven,
            AppCompatTextView labelEight,
            AppCompatTextView labelNine,
            AppCompatTextView labelTen,
            AppCompatTextView labelEleven,
            AppCompatTextView labelTwelve,
            Toolbar toolbar,
            AppCompatTextView labelThirteen,
            View dividerTop,
            View dividerBottom
    ) {
        // No null checks here, because bind guarantees every argument is non-null before this
        // runs.
        this.rootView = rootView;
        this.imageViewStart = imageViewStart;
        this.imageViewEnd = imageViewEnd;
        this.titleText = titleText;
        this.cardHeader = cardHeader;
        this.imageBadge = imageBadge;
        this.textSubtitle = textSubtitle;
        this.imageAvatar = imageAvatar;
        this.textName = textName;
        this.frameContainerA = frameContainerA;
        this.frameContainerB = frameContainerB;
        this.cardContent = cardContent;
        this.editSearch = editSearch;
        this.imageClear = imageClear;
        this.avatarPhotoA = avatarPhotoA;
        this.imageThumb = imageThumb;
        this.avatarPhotoB = avatarPhotoB;
        this.layoutRelativeA = layoutRelativeA;
        this.layoutRelativeB = layoutRelativeB;
        this.layoutLinearA = layoutLinearA;
        this.layoutConstraintA = layoutConstraintA;
        this.layoutLinearB = layoutLinearB;
        this.layoutLinearC = layoutLinearC;
        this.layoutConstraintB = layoutConstraintB;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.labelTen = labelTen;
        this.labelEleven = labelEleven;
        this.labelTwelve = labelTwelve;
        this.toolbar = toolbar;
        this.labelThirteen = labelThirteen;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }

    /**
     * Shortcut for inflateAttach with a null parent and no attachment; with no parent, the
     * inflater has nothing to build layout parameters for the root from, so the caller decides how
     * the returned root is placed.
     */
    public static PageLayoutBinding inflate(LayoutInflater inflater) {
        return inflateAttach(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since parent.addView is called on it;
     * when it is false, a null parent is accepted. Either way the result comes from bind, so a
     * missing child throws from here as well.
     */
    public static PageLayoutBinding inflateAttach(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself. Passing false while still handing over parent lets
        // the inflater build layout parameters suited to that parent, and attachment is then done
        // explicitly below.
        View root = inflater.inflate(LayoutIds.pageLayout, parent, false);
        // Attaching happens before bind, so if bind throws, root has already been added to parent
        // and stays there.
        if (attachToParent) {
            parent.addView(root);
        }

        // Binding runs on the inflated root, not on parent, so the lookups cover only this
        // layout's views.
        return bind(root);
    }

    /**
     * Works on any view whose tree holds the required ids, whether it was inflated by the methods
     * above or elsewhere. The lookups form one chain of nested ifs in a fixed order, and each runs
     * only if the previous one found a view. So at most one lookup returns null, and the remaining
     * ones are skipped.
     */
    public static PageLayoutBinding bind(View root) {
        // id always holds the id currently being looked up, and the error path after the chain
        // reads it. Each assignment must therefore come right before its lookup, or the message
        // names the wrong view.
        int id = Constants.imageViewStart;
        // ViewBindings.findChildViewById searches the views below root and returns null when
        // nothing matches. If the view it finds has another type, the cast fails with
        // ClassCastException instead of the missing-view error.
        AppCompatImageView imageViewStart = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
        // A null result skips every remaining block and falls through to the error path, with id
        // still equal to Constants.imageViewStart.
        if (imageViewStart != null) {
            id = Constants.imageViewEnd;
            AppCompatImageView imageViewEnd = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (imageViewEnd != null) {
                id = Constants.titleText;
                AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                if (titleText != null) {
                    // Constants.header is also used by ActivitySpecialFanDayBinding, which casts it to
                    // ConstraintLayout. Here it must be a CardView. The type that applies depends
                    // on which layout root came from, and the wrong one fails at this cast.
                    id = Constants.header;
                    CardView cardHeader = (CardView) ViewBindings.findChildViewById(root, id);
                    if (cardHeader != null) {
                        id = Constants.imageBadge;
                        AppCompatImageView imageBadge = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                        if (imageBadge != null) {
                            id = Constants.textSubtitle;
                            // Cast to TextView, the declared field type; an AppCompatTextView
                            // under this id also passes, because it extends TextView.
                            TextView textSubtitle = (TextView) ViewBindings.findChildViewById(root, id);
                            if (textSubtitle != null) {
                                id = Constants.imageAvatar;
                                AppCompatImageView imageAvatar = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                                if (imageAvatar != null) {
                                    id = Constants.textName;
                                    // textName gets the same looser TextView cast as textSubtitle.
                                    TextView textName = (TextView) ViewBindings.findChildViewById(root, id);
                                    if (textName != null) {
                                        id = Constants.frameContainerA;
                                        FrameLayout frameContainerA = (FrameLayout) ViewBindings.findChildViewById(root, id);
                                        if (frameContainerA != null) {
                                            id = Constants.frameContainerB;
                                            FrameLayout frameContainerB = (FrameLayout) ViewBindings.findChildViewById(root, id);
                                            if (frameContainerB != null) {
                                                id = Constants.cardContent;
                                                CardView cardContent = (CardView) ViewBindings.findChildViewById(root, id);
                                                if (cardContent != null) {
                                                    id = Constants.editSearch;
                                                    // AppCompatEditText is required exactly or as a
                                                    // subclass; a plain framework EditText under this id
                                                    // would fail the cast.
                                                    AppCompatEditText editSearch = (AppCompatEditText) ViewBindings.findChildViewById(root, id);
                                                    if (editSearch != null) {
                                                        id = Constants.imageClear;
                                                        AppCompatImageView imageClear = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                                                        if (imageClear != null) {
                                                            id = Constants.avatarPhotoA;
                                                            SimpleDraweeView avatarPhotoA = (SimpleDraweeView) ViewBindings.findChildViewById(root, id);
                                                            if (avatarPhotoA != null) {
                                                                id = Constants.imageThumb;
                                                                AppCompatImageView imageThumb = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                                                                if (imageThumb != null) {
                                                                    id = Constants.avatarPhotoB;
                                                                    // avatarPhotoA and avatarPhotoB are looked up
                                                                    // separately by distinct ids, and both must be
                                                                    // present. Visibility does not affect the lookup, so
                                                                    // a view set to gone still counts as present.
                                                                    SimpleDraweeView avatarPhotoB = (SimpleDraweeView) ViewBindings.findChildViewById(root, id);
                                                                    if (avatarPhotoB != null) {
                                                                        id = Constants.layoutRelativeA;
                                                                        RelativeLayout layoutRelativeA = (RelativeLayout) ViewBindings.findChildViewById(root, id);
                                                                        if (layoutRelativeA != null) {
                                                                            id = Constants.layoutRelativeB;
                                                                            RelativeLayout layoutRelativeB = (RelativeLayout) ViewBindings.findChildViewById(root, id);
                                                                            if (layoutRelativeB != null) {
                                                                                id = Constants.layoutLinearA;
                                                                                LinearLayout layoutLinearA = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                                                                if (layoutLinearA != null) {
                                                                                    id = Constants.layoutConstraintA;
                                                                                    // Although this is also a ConstraintLayout, it is
                                                                                    // found by its own id anywhere below root; it is
                                                                                    // separate from the root, which is cast only at the
                                                                                    // end.
                                                                                    ConstraintLayout layoutConstraintA = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                                                                                    if (layoutConstraintA != null) {
                                                                                        id = Constants.layoutLinearB;
                                                                                        LinearLayout layoutLinearB = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                                                                        if (layoutLinearB != null) {
                                                                                            id = Constants.layoutLinearC;
                                                                                            LinearLayout layoutLinearC = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                                                                            if (layoutLinearC != null) {
                                                                                                id = Constants.layoutConstraintB;
                                                                                                ConstraintLayout layoutConstraintB = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                                                                                                // From here on the nested ifs are no longer indented
                                                                                                // further, but each one still encloses all later
                                                                                                // lookups; the closing braces after the return must
                                                                                                // stay matched one for one with these ifs.
                                                                                                if (layoutConstraintB != null) {
                                                                                                id = Constants.labelOne;
                                                                                                AppCompatTextView labelOne = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                                                                if (labelOne != null) {
                                                                                                id = Constants.labelTwo;
                                                                                                AppCompatTextView labelTwo = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                                                                if (labelTwo != null) {
                                                                                                id = Constants.labelThree;
                                                                                                AppCompatTextView labelThree = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                                                                if (labelThree != null) {
                                                                                                id = Constants.labelFour;
                                                                                                AppCompatTextView labelFour = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                                                                if (labelFour != null) {
                                                                                                id = Constants.labelFive;
                                                                                                AppCompatTextView labelFive = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                                                                if (labelFive != null) {
                                                                                                id = Constants.labelSix;
                                                                                                AppCompatTextView labelSix = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                                                                if (labelSix != null) {
                                                                                                id = Constants.labelSeven;
                                                                                                AppCompatTextView labelSeven = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                                                                if (labelSeven != null) {
                                                                                                id = Constants.labelEight;
                                                                                                AppCompatTextView labelEight = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                                                                if (labelEight != null) {
                                                                                                id = Constants.labelNine;
                                                                                                AppCompatTextView labelNine = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                                                                if (labelNine != null) {
                                                                                                id = Constants.labelTen;
                                                                                                AppCompatTextView labelTen = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                                                                if (labelTen != null) {
                                                                                                id = Constants.labelEleven;
                                                                                                AppCompatTextView labelEleven = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                                                                if (labelEleven != null) {
                                                                                                id = Constants.labelTwelve;
                                                                                                AppCompatTextView labelTwelve = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                                                                if (labelTwelve != null) {
                                                                                                id = Constants.toolbar;
                                                                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, id);
                                                                                                if (toolbar != null) {
                                                                                                id = Constants.labelThirteen;
                                                                                                AppCompatTextView labelThirteen = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                                                                if (labelThirteen != null) {
                                                                                                id = Constants.dividerTop;
                                                                                                // No cast is applied to the two dividers, so only
                                                                                                // their presence is checked.
                                                                                                View dividerTop = ViewBindings.findChildViewById(root, id);
                                                                                                if (dividerTop != null) {
                                                                                                id = Constants.dividerBottom;
                                                                                                View dividerBottom = ViewBindings.findChildViewById(root, id);
                                                                                                // This is the last check: reaching its body means
                                                                                                // every required id was found, which is the only
                                                                                                // path that returns normally.
                                                                                                if (dividerBottom != null) {
                                                                                                    // root is cast only here, after every child lookup,
                                                                                                    // so a root that is not a ConstraintLayout throws
                                                                                                    // ClassCastException even though all of its children
                                                                                                    // were present.
                                                                                                    return new PageLayoutBinding(
                                                                                                            (ConstraintLayout) root,
                                                                                                            imageViewStart,
                                                                                                            imageViewEnd,
                                                                                                            titleText,
                                                                                                            cardHeader,
                                                                                                            imageBadge,
                                                                                                            textSubtitle,
                                                                                                            imageAvatar,
                                                                                                            textName,
                                                                                                            frameContainerA,
                                                                                                            frameContainerB,
                                                                                                            cardContent,
                                                                                                            editSearch,
                                                                                                            imageClear,
                                                                                                            avatarPhotoA,
                                                                                                            imageThumb,
                                                                                                            avatarPhotoB,
                                                                                                            layoutRelativeA,
                                                                                                            layoutRelativeB,
                                                                                                            layoutLinearA,
                                                                                                            layoutConstraintA,
                                                                                                            layoutLinearB,
                                                                                                            layoutLinearC,
                                                                                                            layoutConstraintB,
                                                                                                            labelOne,
                                                                                                            labelTwo,
                                                                                                            labelThree,
                                                                                                            labelFour,
                                                                                                            labelFive,
                                                                                                            labelSix,
                                                                                                            labelSeven,
                                                                                                            labelEight,
                                                                                                            labelNine,
                                                                                                            labelTen,
                                                                                                            labelEleven,
                                                                                                            labelTwelve,
                                                                                                            toolbar,
                                                                                                            labelThirteen,
                                                                                                            dividerTop,
                                                                                                            dividerBottom
                                                                                                    );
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

        // Reached only when some lookup returned null. For example, if imageViewStart and
        // imageViewEnd are found but titleText is not, id still holds Constants.titleText, and
        // getResourceName turns it into a name of the form package:type/entry. If root's resources
        // do not know the id, getResourceName itself throws Resources.NotFoundException instead.
        String missingId = root.getResources().getResourceName(id);

        // Throwing instead of returning null means callers never receive a half-bound object; the
        // message carries the resource name found above, not the numeric id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the view that was given to bind, as the same object on every call; for the inflate
     * paths, this is the root of the freshly inflated layout.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
