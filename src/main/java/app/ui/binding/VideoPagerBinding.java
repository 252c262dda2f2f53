/*
 * Binds a ConstraintLayout-rooted layout that holds a VideoView, a SimpleDraweeView poster image
 * and a ViewPager as final fields. Only the three-argument inflate exists here, and it hands the
 * inflated view to bind. bind can also take a view inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melnevex.core.bnkcore.exomedia.ui.widget.VideoView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class VideoPagerBinding {

    private final ConstraintLayout root;
    public final VideoView videoView;
    public final SimpleDraweeView posterImage;
    public final ViewPager pager;

    private VideoPagerBinding(ConstraintLayout root,
                              VideoView videoView,
                              SimpleDraweeView posterImage,
                              ViewPager pager) {
        this.root = root;
        this.videoView = videoView;
        this.posterImage = posterImage;
        this.pager = pager;
    }

    /**
     * attachToParent true requires a non-null parent. The inflater is always told not to attach,
     * so it returns the layout root for bind.
     */
    public static VideoPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.videoPager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Resolves videoView, videoPoster and viewPager in that order, each nested inside the previous
     * non-null check. A null at any step skips to the throw, whose message names the ID that
     * failed. A view of another class fails at its cast instead.
     */
    public static VideoPagerBinding bind(View root) {
        int ids = Constants.videoView;
        VideoView videoView = (VideoView) ViewBindings.findChildViewById(root, ids);
        if (videoView != null) {
            ids = Constants.videoPoster;
            SimpleDraweeView posterImage = (SimpleDraweeView) ViewBindings.findChildViewById(root, ids);
            if (posterImage != null) {
                ids = Constants.viewPager;
                ViewPager pager = (ViewPager) ViewBindings.findChildViewById(root, ids);
                if (pager != null) {
                    return new VideoPagerBinding((ConstraintLayout)root,
                            videoView,
                            posterImage,
                            pager);
                }
            }
        }
        String missingId = root.getResources().getResourceName(ids);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
