/*
 * Binds a header layout holding a Lottie animation, two SimpleDraweeViews, three image views, a
 * FrameLayout and four text views to typed fields. inflate builds the tree and passes it to bind,
 * which finds twelve children in declaration order and throws on the first absent one. No field
 * aliases the root: contentLayout is a separate child LinearLayout found by ID. The root is cast
 * only when the object is constructed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import app.res.Constants;
import app.res.LayoutIds;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

public final class LottieHeaderBinding {
    /**
     * Reached only through getRootView. It must be a LinearLayout, or bind throws
     * ClassCastException after all children have resolved.
     */
    private final LinearLayout rootView;
    public final LottieAnimationView animationView;
    public final SimpleDraweeView avatarImage;
    public final LinearLayout contentLayout;
    public final AppCompatImageView iconOne;
    public final AppCompatImageView iconTwo;
    public final SimpleDraweeView banner;
    public final AppCompatImageView badge;
    public final FrameLayout container;
    public final AppCompatTextView textOne;
    public final AppCompatTextView textTwo;
    public final AppCompatTextView textThree;
    public final AppCompatTextView textFour;

    private LottieHeaderBinding(LinearLayout rootView, LottieAnimationView animationView, SimpleDraweeView avatarImage, LinearLayout contentLayout, AppCompatImageView iconOne, AppCompatImageView iconTwo, SimpleDraweeView banner, AppCompatImageView badge, FrameLayout container, AppCompatTextView textOne, AppCompatTextView textTwo, AppCompatTextView textThree, AppCompatTextView textFour) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.avatarImage = avatarImage;
        this.contentLayout = contentLayout;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.banner = banner;
        this.badge = badge;
        this.container = container;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    /**
     * Inflates with attachToParent false, then calls addView only when z is true. Passing z true
     * with a null viewGroup throws NullPointerException at addView.
     */
    public static LottieHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(LayoutIds.lottieHeader, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return LottieHeaderBinding.bind(view);
    }

    /**
     * n is reassigned before every lookup, so it always holds the ID being searched. For example,
     * if the animation, avatar and content layout resolve but iconOne does not, n is left at
     * lottieHeaderIconOne. That name then goes into the exception, and the remaining eight IDs are
     * never searched.
     */
    public static LottieHeaderBinding bind(View view) {
        int n = Constants.lottieHeaderAnimationView;
        LottieAnimationView lottieAnimationView = (LottieAnimationView)ViewBindings.findChildViewById(view, n);
        if (lottieAnimationView != null) {
            n = Constants.lottieHeaderAvatarImage;
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView)ViewBindings.findChildViewById(view, n);
            if (simpleDraweeView != null) {
                n = Constants.lottieHeaderContentLayout;
                LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, n);
                if (linearLayout != null) {
                    n = Constants.lottieHeaderIconOne;
                    AppCompatImageView appCompatImageView = (AppCompatImageView)ViewBindings.findChildViewById(view, n);
                    if (appCompatImageView != null) {
                        n = Constants.lottieHeaderIconTwo;
                        AppCompatImageView appCompatImageView2 = (AppCompatImageView)ViewBindings.findChildViewById(view, n);
                        if (appCompatImageView2 != null) {
                            n = Constants.lottieHeaderBanner;
                            SimpleDraweeView simpleDraweeView2 = (SimpleDraweeView)ViewBindings.findChildViewById(view, n);
                            if (simpleDraweeView2 != null) {
                                n = Constants.lottieHeaderBadge;
                                AppCompatImageView appCompatImageView3 = (AppCompatImageView)ViewBindings.findChildViewById(view, n);
                                if (appCompatImageView3 != null) {
                                    n = Constants.lottieHeaderContainer;
                                    // container is a FrameLayout child found by ID, distinct from
                                    // the LinearLayout root.
                                    FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(view, n);
                                    if (frameLayout != null) {
                                        n = Constants.lottieHeaderTextOne;
                                        AppCompatTextView appCompatTextView = (AppCompatTextView)ViewBindings.findChildViewById(view, n);
                                        if (appCompatTextView != null) {
                                            n = Constants.lottieHeaderTextTwo;
                                            AppCompatTextView appCompatTextView2 = (AppCompatTextView)ViewBindings.findChildViewById(view, n);
                                            if (appCompatTextView2 != null) {
                                                n = Constants.lottieHeaderTextThree;
                                                AppCompatTextView appCompatTextView3 = (AppCompatTextView)ViewBindings.findChildViewById(view, n);
                                                if (appCompatTextView3 != null) {
                                                    n = Constants.lottieHeaderTextFour;
                                                    AppCompatTextView appCompatTextView4 = (AppCompatTextView)ViewBindings.findChildViewById(view, n);
                                                    if (appCompatTextView4 != null) {
                                                        // The root cast sits here, after all twelve lookups,
                                                        // so a wrongly typed root surfaces as
                                                        // ClassCastException only when every child exists.
                                                        return new LottieHeaderBinding((LinearLayout)view, lottieAnimationView, simpleDraweeView, linearLayout, appCompatImageView, appCompatImageView2, simpleDraweeView2, appCompatImageView3, frameLayout, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4);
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
        // Reached from any failed check. getResourceName maps the int ID to its package:type/entry
        // name for the message.
        String string2 = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(string2));
    }
}
