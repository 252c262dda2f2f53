/*
 * Gives typed access to a layout whose LoadingLayout root contains a ConstraintLayout container,
 * three images, three texts, a header RelativeLayout, an action button, left and right
 * LinearLayout panels, a RecyclerView and a SimpleDraweeView avatar. inflate creates the tree
 * detached, adds it to the parent only when asked and calls bind. bind resolves thirteen children
 * by id in a fixed order and throws on the first one missing, so a returned binding has every
 * field non-null. The root is exposed twice, through getRoot and the loadingView field, as one
 * instance.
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
import androidx.recyclerview.widget.RecyclerView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melnevex.core.bnkcore.views.LoadingLayout;

/**
 * The private constructor means instances come only from bind; every field is final and set once.
 */
public final class LoadingLayoutBinding {

    private final LoadingLayout root;

    public final LoadingLayout loadingView;

    public final ConstraintLayout container;

    public final AppCompatButton actionButton;

    public final AppCompatImageView imageOne;

    public final AppCompatImageView imageTwo;

    public final AppCompatImageView imageThree;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView captionText;

    public final RelativeLayout headerLayout;

    public final LinearLayout leftPanel;

    public final LinearLayout rightPanel;

    public final RecyclerView recyclerView;

    public final SimpleDraweeView avatarView;

    /**
     * Parameters follow the lookup order in bind rather than the field order, and rootView and
     * loadingView receive the same view; swapping two parameters of one type, such as the three
     * images or the three texts, compiles but binds the wrong views.
     */
    private LoadingLayoutBinding(
            LoadingLayout rootView, ConstraintLayout container, AppCompatImageView imageOne,
            AppCompatImageView imageTwo, AppCompatTextView titleText, AppCompatImageView imageThree,
            RelativeLayout headerLayout, LoadingLayout loadingView, AppCompatButton actionButton,
            LinearLayout leftPanel, LinearLayout rightPanel, RecyclerView recyclerView,
            SimpleDraweeView avatarView, AppCompatTextView captionText, AppCompatTextView subtitleText) {
        this.root = rootView;
        this.container = container;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.titleText = titleText;
        this.imageThree = imageThree;
        this.headerLayout = headerLayout;
        this.loadingView = loadingView;
        this.actionButton = actionButton;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.recyclerView = recyclerView;
        this.avatarView = avatarView;
        this.captionText = captionText;
        this.subtitleText = subtitleText;
    }

    /**
     * Passes a null parent and no attaching; the result has no parent and the caller must add
     * getRoot() itself.
     */
    public static LoadingLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LoadingLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // With a non-null parent and attach false the inflater builds layout params from the
        // parent without adding to it; addView then attaches, and throws NullPointerException when
        // attachToParent is true but parent is null.
        View inflate = layoutInflater.inflate(LayoutIds.loadingContent, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public static LoadingLayoutBinding bind(View view) {
        // id always holds the id of the lookup in progress, so a null result falls through to the
        // throw with that id; for example, if only the avatar is missing, the ten earlier lookups
        // succeed and the message names the avatar id.
        int id = Constants.container;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (constraintLayout != null) {
            id = Constants.loadingImageOne;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (appCompatImageView != null) {
                id = Constants.loadingImageTwo;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (appCompatImageView2 != null) {
                    id = Constants.loadingTitleText;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (appCompatTextView != null) {
                        id = Constants.loadingImageThree;
                        AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                        if (appCompatImageView3 != null) {
                            id = Constants.loadingHeaderLayout;
                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                            if (relativeLayout != null) {
                                // The cast runs only after the first six children are found; if
                                // the root is not a LoadingLayout it throws ClassCastException
                                // here, before the remaining lookups.
                                LoadingLayout loadingLayout = (LoadingLayout) view;
                                id = Constants.loadingActionButton;
                                AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
                                if (appCompatButton != null) {
                                    id = Constants.loadingLeftPanel;
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (linearLayout != null) {
                                        id = Constants.loadingRightPanel;
                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (linearLayout2 != null) {
                                            id = Constants.loadingRecyclerView;
                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                            if (recyclerView != null) {
                                                id = Constants.loadingAvatarView;
                                                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
                                                if (simpleDraweeView != null) {
                                                    id = Constants.loadingCaptionText;
                                                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                    if (appCompatTextView2 != null) {
                                                        id = Constants.loadingSubtitleText;
                                                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                        if (appCompatTextView3 != null) {
                                                            // loadingLayout is passed both as the root and as
                                                            // loadingView.
                                                            return new LoadingLayoutBinding(loadingLayout, constraintLayout, appCompatImageView,
                                                                    appCompatImageView2, appCompatTextView, appCompatImageView3, relativeLayout, loadingLayout,
                                                                    appCompatButton, linearLayout, linearLayout2, recyclerView, simpleDraweeView,
                                                                    appCompatTextView2, appCompatTextView3);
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
        // getResourceName throws Resources.NotFoundException when the id has no resource name,
        // which would replace the NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the inflated root, the same LoadingLayout held in loadingView.
     */
    public LoadingLayout getRoot() {
        return this.root;
    }
}
