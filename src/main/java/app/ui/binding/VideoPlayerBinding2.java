/*
 * Binds a RelativeLayout-rooted video layout to its panels, cover image, control row and a
 * VideoView. Both inflate overloads end in bind, which finds six children by id in order, throws
 * on the first missing one and reuses the root as panelFour.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.melnevex.core.bnkcore.exomedia.ui.widget.VideoView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class VideoPlayerBinding2 {
   private final RelativeLayout rootView;

   public final RelativeLayout panelOne;

   public final RelativeLayout panelTwo;

   public final AppCompatImageView imageCover;

   public final LinearLayout linearControls;

   public final RelativeLayout panelThree;

   /**
    * The root view itself; bind assigns it by a cast, so it is never the subject of a missing-view
    * error.
    */
   public final RelativeLayout panelFour;

   public final VideoView videoPlayer;

   private VideoPlayerBinding2(RelativeLayout rootView, RelativeLayout panelOne,
       RelativeLayout panelTwo, AppCompatImageView imageCover, LinearLayout linearControls,
       RelativeLayout panelThree, RelativeLayout panelFour, VideoView videoPlayer) {
     this.rootView = rootView;
     this.panelOne = panelOne;
     this.panelTwo = panelTwo;
     this.imageCover = imageCover;
     this.linearControls = linearControls;
     this.panelThree = panelThree;
     this.panelFour = panelFour;
     this.videoPlayer = videoPlayer;
   }

   public RelativeLayout getRootView() {
     return rootView;
   }

   /**
    * Inflates without a parent, so the result is detached and its XML layout_ attributes are not
    * applied until it is added to a container.
    */
   public static VideoPlayerBinding2 inflate(LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   public static VideoPlayerBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
     // Attach is always false; attaching by hand below keeps the inflated root as the value that
     // is bound and returned.
     View root = inflater.inflate(LayoutIds.videoPlayerLayout, parent, false);
     if (attachToParent) {
       // A null parent with attachToParent true throws NullPointerException here.
       parent.addView(root);
     }
     return bind(root);
   }

   public static VideoPlayerBinding2 bind(View rootView) {
     // Set before each lookup so the id of the first missing view survives the break.
     int id;
     // Leaving this block early means the view with the current id is missing.
     missingId: {
       id = Constants.idPanelOne;
       RelativeLayout panelOne = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
       if (panelOne == null) {
         break missingId;
       }

       id = Constants.idPanelTwo;
       RelativeLayout panelTwo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
       if (panelTwo == null) {
         break missingId;
       }

       id = Constants.idImageCover;
       AppCompatImageView imageCover = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
       if (imageCover == null) {
         break missingId;
       }

       id = Constants.idLinearControls;
       LinearLayout linearControls = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
       if (linearControls == null) {
         break missingId;
       }

       id = Constants.idPanelThree;
       RelativeLayout panelThree = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
       if (panelThree == null) {
         break missingId;
       }

       // A cast placed between lookups; it does not affect which id is reported, but a root that
       // is not a RelativeLayout throws ClassCastException before the VideoView is checked.
       RelativeLayout panelFour = (RelativeLayout) rootView;
       id = Constants.idVideoPlayer;
       // Only presence and type are checked; no media source or listener is set during binding.
       VideoView videoPlayer = (VideoView) ViewBindings.findChildViewById(rootView, id);
       if (videoPlayer == null) {
         break missingId;
       }

       // Reached only when all six lookups succeeded; the same root object fills both rootView and
       // panelFour.
       return new VideoPlayerBinding2((RelativeLayout) rootView, panelOne, panelTwo, imageCover, linearControls, panelThree, panelFour, videoPlayer);
     }
     // Resolves the held id into its full resource name so the message identifies the missing
     // view.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
