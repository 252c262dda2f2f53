/*
 * Binds a screen layout whose root is a LoadingLayout holding an animation, images, text fields, a
 * card, a RecyclerView and several containers, and exposes each through a typed field. Both
 * inflate overloads end in bind, which looks up twenty children by id in a fixed order and stops
 * at the first missing one with a NullPointerException naming it. The root is not looked up but
 * cast. The same object is stored twice: as rootView behind getRoot and as the public loadingView
 * field.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melnevex.core.bnkcore.views.LoadingLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, through the private constructor, so all twenty-one public view
 * fields are non-null on any instance.
 */
public final class LoadingCardScreenBinding {
    /**
     * Returned by getRoot; bind passes the same LoadingLayout here and to loadingView.
     */
    private final LoadingLayout rootView;

    public final LottieAnimationView animation;
    public final AppCompatImageView icon;
    public final SimpleDraweeView photo;
    public final ConstraintLayout container;
    public final AppCompatImageView badge;
    /**
     * loadingView is the root itself, not a nested child, so changes made through it apply to the
     * whole view that getRoot returns.
     */
    public final LoadingLayout loadingView;
    public final LinearLayout row;
    public final SimpleDraweeView avatar;
    public final AppCompatTextView nameText;
    public final FrameLayout frame;
    public final SimpleDraweeView photoLeft;
    public final SimpleDraweeView photoRight;
    public final CardView card;
    public final LinearLayout column;
    /**
     * The binding sets nothing on list; the adapter and layout manager are left to the caller.
     */
    public final RecyclerView list;
    public final RelativeLayout layout;
    public final AppCompatTextView textA;
    public final AppCompatImageView iconB;
    public final AppCompatTextView textB;
    public final AppCompatTextView textC;
    public final AppCompatTextView textD;

    /**
     * Stores its arguments unchanged; rootView and loadingView receive the same reference from
     * bind.
     */
    private LoadingCardScreenBinding(LoadingLayout rootView, LottieAnimationView animation, AppCompatImageView icon, SimpleDraweeView photo, ConstraintLayout container, AppCompatImageView badge, LoadingLayout loadingView, LinearLayout row, SimpleDraweeView avatar, AppCompatTextView nameText, FrameLayout frame, SimpleDraweeView photoLeft, SimpleDraweeView photoRight, CardView card, LinearLayout column, RecyclerView list, RelativeLayout layout, AppCompatTextView textA, AppCompatImageView iconB, AppCompatTextView textB, AppCompatTextView textC, AppCompatTextView textD) {
        this.rootView = rootView;
        this.animation = animation;
        this.icon = icon;
        this.photo = photo;
        this.container = container;
        this.badge = badge;
        this.loadingView = loadingView;
        this.row = row;
        this.avatar = avatar;
        this.nameText = nameText;
        this.frame = frame;
        this.photoLeft = photoLeft;
        this.photoRight = photoRight;
        this.card = card;
        this.column = column;
        this.list = list;
        this.layout = layout;
        this.textA = textA;
        this.iconB = iconB;
        this.textB = textB;
        this.textC = textC;
        this.textD = textD;
    }

    /**
     * Convenience form with no parent and no attach. The root then gets no layout parameters from
     * a parent, so a caller that adds it to a container later gets that container's defaults.
     */
    public static LoadingCardScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent true with a null parent throws at addView; the one-argument overload
     * avoids this by always passing false.
     */
    public static LoadingCardScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value as the layout root that bind must cast to
        // LoadingLayout, while parent, if given, still supplies its layout parameters.
        View root = inflater.inflate(LayoutIds.loadingCardScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each child is searched for inside rootView's children by ViewBindings.findChildViewById, and
     * each success nests the next lookup, so the constructor runs only when all twenty are
     * present. If rootView is not a LoadingLayout, the cast after badge throws ClassCastException,
     * but only once the first five lookups have passed.
     */
    public static LoadingCardScreenBinding bind(View rootView) {
        // id tracks the lookup in progress; when a check fails, control drops to the end with id
        // still naming that view.
        int id = Constants.loadingCardAnimation;
        LottieAnimationView animation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
        if (animation != null) {
            id = Constants.loadingCardIcon;
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = Constants.loadingCardPhoto;
                SimpleDraweeView photo = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
                if (photo != null) {
                    id = Constants.loadingCardContainer;
                    ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (container != null) {
                        id = Constants.loadingCardBadge;
                        AppCompatImageView badge = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                        if (badge != null) {
                            // The loading view is the root, so it is cast rather than searched
                            // for, because findChildViewById looks only at descendants and would
                            // not find rootView itself.
                            LoadingLayout loadingView = (LoadingLayout) rootView;
                            id = Constants.loadingCardRow;
                            LinearLayout row = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (row != null) {
                                id = Constants.loadingCardAvatar;
                                SimpleDraweeView avatar = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
                                if (avatar != null) {
                                    id = Constants.loadingCardNameText;
                                    AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (nameText != null) {
                                        id = Constants.loadingCardFrame;
                                        FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (frame != null) {
                                            id = Constants.loadingCardPhotoLeft;
                                            SimpleDraweeView photoLeft = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
                                            if (photoLeft != null) {
                                                id = Constants.loadingCardPhotoRight;
                                                SimpleDraweeView photoRight = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
                                                if (photoRight != null) {
                                                    // Example: with all views up to photoRight found and
                                                    // no view carrying loadingCardCard, id equals
                                                    // Constants.loadingCardCard when control reaches the
                                                    // error, and the exception message ends with that
                                                    // resource's name.
                                                    id = Constants.loadingCardCard;
                                                    CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
                                                    if (card != null) {
                                                        id = Constants.loadingCardColumn;
                                                        LinearLayout column = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (column != null) {
                                                            id = Constants.loadingCardList;
                                                            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                            if (list != null) {
                                                                id = Constants.loadingCardLayout;
                                                                RelativeLayout layout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (layout != null) {
                                                                    id = Constants.loadingCardTextA;
                                                                    AppCompatTextView textA = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (textA != null) {
                                                                        id = Constants.loadingCardIconB;
                                                                        AppCompatImageView iconB = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (iconB != null) {
                                                                            id = Constants.loadingCardTextB;
                                                                            AppCompatTextView textB = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (textB != null) {
                                                                                id = Constants.loadingCardTextC;
                                                                                AppCompatTextView textC = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (textC != null) {
                                                                                    id = Constants.loadingCardTextD;
                                                                                    AppCompatTextView textD = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (textD != null) {
                                                                                        // rootView is cast again for the first argument; it
                                                                                        // is the same object already held in loadingView, so
                                                                                        // both fields refer to one view.
                                                                                        return new LoadingCardScreenBinding((LoadingLayout) rootView, animation, icon, photo, container, badge, loadingView, row, avatar, nameText, frame, photoLeft, photoRight, card, column, list, layout, textA, iconB, textB, textC, textD);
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

        // getResourceName itself throws Resources.NotFoundException if id is not a valid resource,
        // and that exception then replaces the missing-view one.
        String name = rootView.getResources().getResourceName(id);

        // The exception is unchecked, so a layout that lost any of these twenty ids fails at bind
        // time rather than when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Returns the same LoadingLayout as loadingView.
     */
    public LoadingLayout getRoot() {
        return rootView;
    }
}
