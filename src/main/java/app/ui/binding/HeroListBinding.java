/*
 * Binds a hero-and-list screen whose root is a RelativeLayout. The tree holds a Lottie animation
 * view, three Fresco SimpleDraweeView images, a RecyclerView, container layouts and text views.
 * inflate builds the hero_list layout and hands it to bind, and bind can also take a tree inflated
 * elsewhere. bind looks up fifteen descendants in a fixed nested order and builds the binding only
 * when all of them are present. Otherwise it throws an exception naming the first id that was not
 * found. Fields are final and set once.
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
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for <RelativeLayout>
 */
public final class HeroListBinding {
    /**
     * Held privately and returned by getRootView. bind casts it from View only after all fifteen
     * child lookups succeed.
     */
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    /**
     * On a returned binding, each of these fields refers to a found view; none is null.
     */
    public final LottieAnimationView animationView;
    public final SimpleDraweeView imageHero;
    public final FrameLayout frameContainer;
    public final AppCompatTextView textHeader;
    public final LinearLayout layoutBody;
    public final RecyclerView recyclerList;
    public final RelativeLayout layoutFooter;
    /**
     * imageHero, imageAvatar and imageBanner share the SimpleDraweeView type, so a layout that
     * swaps their ids still passes every cast and binds each field to a different view.
     */
    public final SimpleDraweeView imageAvatar;
    public final LinearLayout layoutInfo;
    public final AppCompatTextView textName;
    public final AppCompatTextView textDate;
    public final AppCompatImageView imageBadge;
    public final AppCompatTextView textPrice;
    public final AppCompatTextView textDesc;
    public final SimpleDraweeView imageBanner;


    /**
     * Stores its sixteen arguments unchanged. It is private, so only bind, after its checks, can
     * create instances.
     */
    private HeroListBinding(
            @androidx.annotation.NonNull RelativeLayout rootView,
            LottieAnimationView animationView,
            SimpleDraweeView imageHero,
            FrameLayout frameContainer,
            AppCompatTextView textHeader,
            LinearLayout layoutBody,
            RecyclerView recyclerList,
            RelativeLayout layoutFooter,
            SimpleDraweeView imageAvatar,
            LinearLayout layoutInfo,
            AppCompatTextView textName,
            AppCompatTextView textDate,
            AppCompatImageView imageBadge,
            AppCompatTextView textPrice,
            AppCompatTextView textDesc,
            SimpleDraweeView imageBanner) {

        this.rootView = rootView;
        this.animationView = animationView;
        this.imageHero = imageHero;
        this.frameContainer = frameContainer;
        this.textHeader = textHeader;
        this.layoutBody = layoutBody;
        this.recyclerList = recyclerList;
        this.layoutFooter = layoutFooter;
        this.imageAvatar = imageAvatar;
        this.layoutInfo = layoutInfo;
        this.textName = textName;
        this.textDate = textDate;
        this.imageBadge = imageBadge;
        this.textPrice = textPrice;
        this.textDesc = textDesc;
        this.imageBanner = imageBanner;
    }

    @androidx.annotation.NonNull
    public static HeroListBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent, so the root gets no container layout params and is not
        // attached.
        return inflate(layoutInflater, null, false);
    }

    @androidx.annotation.NonNull
    public static HeroListBinding inflate(
            @androidx.annotation.NonNull LayoutInflater layoutInflater,
            @androidx.annotation.Nullable ViewGroup root,
            boolean attachToRoot) {
        // root is given to the inflater only for layout params. Attachment is forced off here and
        // done on the next line instead.
        View view = layoutInflater.inflate(LayoutIds.hero_list, root, false);
        // When attachToRoot is true, root must not be null, since addView is called on it without
        // a check.
        if (attachToRoot) root.addView(view);
        return bind(view);
    }

    @androidx.annotation.NonNull
    public static HeroListBinding bind(@androidx.annotation.NonNull View rootView) {
        // When a lookup returns null, control falls out of every enclosing if with id still set to
        // that lookup's id.
        int id;

        id = Constants.hero_animation;
        // The cast throws ClassCastException if the view with this id is not a
        // LottieAnimationView; that case never reaches the missing-view message.
        LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
        if (animationView != null) {
            id = Constants.hero_image;
            SimpleDraweeView imageHero = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (imageHero != null) {
                id = Constants.hero_frame_container;
                FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (frameContainer != null) {
                    id = Constants.hero_text_header;
                    AppCompatTextView textHeader = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (textHeader != null) {
                        id = Constants.hero_layout_body;
                        LinearLayout layoutBody = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (layoutBody != null) {
                            id = Constants.hero_recycler_list;
                            RecyclerView recyclerList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                            if (recyclerList != null) {
                                id = Constants.hero_layout_footer;
                                RelativeLayout layoutFooter = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                if (layoutFooter != null) {
                                    id = Constants.hero_image_avatar;
                                    SimpleDraweeView imageAvatar = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
                                    if (imageAvatar != null) {
                                        id = Constants.hero_layout_info;
                                        LinearLayout layoutInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (layoutInfo != null) {
                                            id = Constants.hero_text_name;
                                            AppCompatTextView textName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (textName != null) {
                                                id = Constants.hero_text_date;
                                                AppCompatTextView textDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                if (textDate != null) {
                                                    id = Constants.hero_image_badge;
                                                    AppCompatImageView imageBadge = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (imageBadge != null) {
                                                        id = Constants.hero_text_price;
                                                        AppCompatTextView textPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (textPrice != null) {
                                                            id = Constants.hero_text_desc;
                                                            AppCompatTextView textDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (textDesc != null) {
                                                                // The banner id lacks the hero_ prefix used by the
                                                                // other ids here, but it is still searched only
                                                                // within this root's descendants.
                                                                id = Constants.image_banner;
                                                                SimpleDraweeView imageBanner = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
                                                                if (imageBanner != null) {
                                                                    // Reached only after all fifteen lookups succeed.
                                                                    // The cast of rootView to RelativeLayout happens
                                                                    // here, so a root of another class fails only at
                                                                    // this point.
                                                                    return new HeroListBinding(
                                                                            (RelativeLayout) rootView,
                                                                            animationView,
                                                                            imageHero,
                                                                            frameContainer,
                                                                            textHeader,
                                                                            layoutBody,
                                                                            recyclerList,
                                                                            layoutFooter,
                                                                            imageAvatar,
                                                                            layoutInfo,
                                                                            textName,
                                                                            textDate,
                                                                            imageBadge,
                                                                            textPrice,
                                                                            textDesc,
                                                                            imageBanner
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

        // Example: if hero_animation through hero_text_date are present but hero_image_badge is
        // missing, id is Constants.hero_image_badge here, and the message ends with that entry's
        // full resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the RelativeLayout root captured in bind.
     */
    @androidx.annotation.NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }
}
