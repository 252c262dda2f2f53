/*
 * Wraps an inflated layout whose root is a ConstraintLayout and exposes the video view, cover
 * image and view pager found inside it. inflate builds the view tree and passes it to bind. bind
 * looks each required child up by id in a fixed order, then either returns a binding holding all
 * of them or throws naming the first id it could not find.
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

public final class FragmentPlaybackBinding {
  private final ConstraintLayout rootView;

  /**
   * Set in bind from the root itself, so this field and getRoot() return the same object.
   */
  public final ConstraintLayout content;

  public final VideoView video;

  public final SimpleDraweeView cover;

  public final ViewPager pager;

  private FragmentPlaybackBinding(ConstraintLayout rootView, ConstraintLayout content, VideoView video,
      SimpleDraweeView cover, ViewPager pager) {
    this.rootView = rootView;
    this.content = content;
    this.video = video;
    this.cover = cover;
    this.pager = pager;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentPlaybackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent must be non-null when attachToParent is true, because addView is called on it.
   */
  public static FragmentPlaybackBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from it
    // without attaching the view. Whether to attach is then decided only by the flag below.
    View root = inflater.inflate(LayoutIds.videoPager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPlaybackBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before any lookup. A root of another type therefore fails with
      // ClassCastException before any missing child is reported.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = Constants.videoPagerVideo;
      VideoView video = (VideoView) ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      id = Constants.videoPagerCover;
      SimpleDraweeView cover = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = Constants.videoPagerPager;
      ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new FragmentPlaybackBinding((ConstraintLayout) rootView, content, video, cover, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
