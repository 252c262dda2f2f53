/*
 * Wraps a banner layout of three side icons, an extra icon, a ViewFlipper, six photo views and six
 * constraint containers, and gives typed access to each. A caller either inflates the layout
 * through inflate, which hands the new root to bind, or passes an already inflated view straight
 * to bind. bind looks up every child by resource id in a fixed order and builds the object only
 * when all seventeen are present. The first missing id ends the lookup with a NullPointerException
 * naming that resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so instances come only from bind, and a caller holding one can rely
 * on every public view field being non-null.
 */
public final class BannerFlipperBinding {
    /**
     * Holds the root view passed to bind, cast to RelativeLayout there; it is the only field kept
     * private.
     */
    private final RelativeLayout rootView;
    public final AppCompatImageView iconLeft;
    public final AppCompatImageView iconCenter;
    public final AppCompatImageView iconRight;
    /**
     * bind casts whatever view carries the flipper id, so if the layout gives that id to another
     * type, bind fails with ClassCastException rather than the missing-view exception.
     */
    public final ViewFlipper flipper;
    /**
     * photo1 to photo6 match bannerPhoto1 to bannerPhoto6, and bind checks them in numeric order,
     * so when several are absent the exception names the lowest-numbered one.
     */
    public final SimpleDraweeView photo1;
    public final SimpleDraweeView photo2;
    public final SimpleDraweeView photo3;
    public final SimpleDraweeView photo4;
    public final SimpleDraweeView photo5;
    public final SimpleDraweeView photo6;
    public final ConstraintLayout layout1;
    public final ConstraintLayout layout2;
    public final ConstraintLayout layout3;
    public final ConstraintLayout layout4;
    public final ConstraintLayout layout5;
    public final ConstraintLayout layout6;
    /**
     * iconExtra is the last view bind checks, so its id appears in the exception only when every
     * other view was found.
     */
    public final AppCompatImageView iconExtra;

    /**
     * Only assigns and performs no checks of its own; it relies on bind to have rejected null
     * views, and the container argument becomes rootView.
     */
    private BannerFlipperBinding(RelativeLayout container, AppCompatImageView iconLeft, AppCompatImageView iconCenter, AppCompatImageView iconRight, ViewFlipper flipper, SimpleDraweeView photo1, SimpleDraweeView photo2, SimpleDraweeView photo3, SimpleDraweeView photo4, SimpleDraweeView photo5, SimpleDraweeView photo6, ConstraintLayout layout1, ConstraintLayout layout2, ConstraintLayout layout3, ConstraintLayout layout4, ConstraintLayout layout5, ConstraintLayout layout6, AppCompatImageView iconExtra) {
        this.rootView = container;
        this.iconLeft = iconLeft;
        this.iconCenter = iconCenter;
        this.iconRight = iconRight;
        this.flipper = flipper;
        this.photo1 = photo1;
        this.photo2 = photo2;
        this.photo3 = photo3;
        this.photo4 = photo4;
        this.photo5 = photo5;
        this.photo6 = photo6;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.layout4 = layout4;
        this.layout5 = layout5;
        this.layout6 = layout6;
        this.iconExtra = iconExtra;
    }

    /**
     * Inflates the banner layout and binds it in one step. parent may be null only when
     * attachToParent is false; with attachToParent true and a null parent, the addView call
     * throws.
     */
    public static BannerFlipperBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root instead of parent, which
        // is what bind needs, while parent still supplies layout parameters for that root;
        // attaching is then done explicitly below.
        View root = inflater.inflate(LayoutIds.bannerFlipper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child still throws even though the root has
        // already been added to parent.
        return bind(root);
    }

    /**
     * Resolves each required child with ViewBindings.findChildViewById, which searches inside
     * rootView's children, and nests the checks so that the constructor is reached only when every
     * lookup returned a view. If rootView is not a ViewGroup, the first lookup yields null and the
     * method throws naming bannerIconLeft.
     */
    public static BannerFlipperBinding bind(View rootView) {
        // id is overwritten just before each lookup, so when the nested checks fall through it
        // still holds the id of the view that came back null, and the error message reports that
        // id.
        int id = Constants.bannerIconLeft;
        AppCompatImageView iconLeft = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconLeft != null) {
            id = Constants.bannerIconCenter;
            AppCompatImageView iconCenter = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconCenter != null) {
                id = Constants.bannerIconRight;
                AppCompatImageView iconRight = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (iconRight != null) {
                    id = Constants.bannerFlipperView;
                    ViewFlipper flipper = (ViewFlipper) ViewBindings.findChildViewById(rootView, id);
                    if (flipper != null) {
                        id = Constants.bannerPhoto1;
                        SimpleDraweeView photo1 = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
                        if (photo1 != null) {
                            id = Constants.bannerPhoto2;
                            SimpleDraweeView photo2 = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
                            if (photo2 != null) {
                                id = Constants.bannerPhoto3;
                                SimpleDraweeView photo3 = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
                                if (photo3 != null) {
                                    id = Constants.bannerPhoto4;
                                    SimpleDraweeView photo4 = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
                                    if (photo4 != null) {
                                        id = Constants.bannerPhoto5;
                                        SimpleDraweeView photo5 = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
                                        if (photo5 != null) {
                                            id = Constants.bannerPhoto6;
                                            SimpleDraweeView photo6 = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
                                            if (photo6 != null) {
                                                id = Constants.bannerLayout1;
                                                ConstraintLayout layout1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (layout1 != null) {
                                                    id = Constants.bannerLayout2;
                                                    ConstraintLayout layout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (layout2 != null) {
                                                        id = Constants.bannerLayout3;
                                                        ConstraintLayout layout3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (layout3 != null) {
                                                            id = Constants.bannerLayout4;
                                                            ConstraintLayout layout4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (layout4 != null) {
                                                                id = Constants.bannerLayout5;
                                                                ConstraintLayout layout5 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (layout5 != null) {
                                                                    id = Constants.bannerLayout6;
                                                                    ConstraintLayout layout6 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                    if (layout6 != null) {
                                                                        id = Constants.bannerIconExtra;
                                                                        AppCompatImageView iconExtra = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (iconExtra != null) {
                                                                            // rootView is cast to RelativeLayout only here,
                                                                            // after all lookups succeed, so a root of another
                                                                            // type throws ClassCastException rather than the
                                                                            // missing-view exception.
                                                                            return new BannerFlipperBinding((RelativeLayout) rootView, iconLeft, iconCenter, iconRight, flipper, photo1, photo2, photo3, photo4, photo5, photo6, layout1, layout2, layout3, layout4, layout5, layout6, iconExtra);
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

        // Example: if bannerPhoto1 and bannerPhoto2 resolve but bannerPhoto3 does not, id still
        // equals Constants.bannerPhoto3 here, and getResourceName returns its full
        // package:type/entry name for the message.
        String name = rootView.getResources().getResourceName(id);

        // The failure is an unchecked NullPointerException, so callers that do not catch it fail
        // at inflate or bind time rather than on first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
