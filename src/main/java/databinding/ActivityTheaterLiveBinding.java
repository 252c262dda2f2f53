/*
 * Binds the databinding_activity_theater_live layout: a FrameLayout root with thirty-one required
 * child views, each kept in its own final field. The inflate overloads build the tree and pass it
 * to bind, and code that already has the tree calls bind directly. bind looks the children up one
 * by one in constructor-parameter order and stops at the first missing id, throwing a
 * NullPointerException that carries that id's resource name. Only when every lookup succeeds does
 * it call the private constructor, so a returned binding never holds a null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.R;

/**
 * Views of the databinding_activity_theater_live layout, looked up by id.
 */
public final class ActivityTheaterLiveBinding {

    /**
     * Like every child field, this is set once by the private constructor and is never null in a
     * binding that bind returned.
     */
    public final AppCompatButton btnHideCamera;

    public final AppCompatButton btnShowCamera;

    public final LinearLayout layoutChangeCamera;

    public final LinearLayout layoutChat;

    public final LinearLayout layoutChatSection;

    public final LinearLayout layoutMain;

    public final LinearLayout layoutOverlay;

    public final LinearLayout layoutTutorial;

    public final LinearLayout layoutVideo;

    public final LinearLayout layoutWatermark;

    /**
     * Only located here; a ViewPager shows no pages until a caller sets an adapter.
     */
    public final ViewPager theaterChatPager;

    public final AppCompatButton theaterLiveImgvBtnCamera;

    public final AppCompatButton theaterLiveImgvBtnClose;

    /**
     * This is the only one of the ImgvBtn fields typed AppCompatImageView. If the layout's widget
     * for this id is of another class, the assignment in bind throws ClassCastException instead of
     * reporting a missing view.
     */
    public final AppCompatImageView theaterLiveImgvBtnRotate;

    public final AppCompatButton theaterLiveImgvBtnSetting;

    /**
     * Only located here; bind sets no adapter or layout manager, so the RecyclerView shows nothing
     * until a caller supplies them.
     */
    public final RecyclerView theaterLiveRvCamera;

    public final AppCompatTextView theaterLiveTvCameraName;

    public final AppCompatTextView theaterLiveTvQuality;

    /**
     * Written with its fully qualified class name rather than an import. The matching local in
     * bind uses the same name, so both must change together if the widget class moves.
     */
    public final com.melnevex.core.bnkcore.exomedia.ui.widget.VideoView theaterVideoView;

    /**
     * The random and fixed watermark text views are four separate fields each, indexed 0 to 3, not
     * arrays, so code touching all of them must name every field.
     */
    public final AppCompatTextView tvRandomWatermark0;

    public final AppCompatTextView tvRandomWatermark1;

    public final AppCompatTextView tvRandomWatermark2;

    public final AppCompatTextView tvRandomWatermark3;

    public final AppCompatTextView tvWatermark0;

    public final AppCompatTextView tvWatermark1;

    public final AppCompatTextView tvWatermark2;

    public final AppCompatTextView tvWatermark3;

    /**
     * The four videoControl fields are plain View, so any widget with the id passes the lookup,
     * and callers must cast to reach more than the View API.
     */
    public final View videoControlAuxiliary;

    public final View videoControlOverlay;

    public final View videoControlSecondary;

    public final View videoControlTop;

    /**
     * Root of the tree; bind casts whatever view it receives to FrameLayout, so the layout's top
     * element must be one.
     */
    public final FrameLayout rootView;

    /**
     * Private so that only bind creates instances, using views it has already checked. Several
     * parameters share a type, so a swapped argument in bind's call would still compile; that call
     * must keep this exact order.
     */
    private ActivityTheaterLiveBinding(FrameLayout rootView, AppCompatButton btnHideCamera, AppCompatButton btnShowCamera, LinearLayout layoutChangeCamera, LinearLayout layoutChat, LinearLayout layoutChatSection, LinearLayout layoutMain, LinearLayout layoutOverlay, LinearLayout layoutTutorial, LinearLayout layoutVideo, LinearLayout layoutWatermark, ViewPager theaterChatPager, AppCompatButton theaterLiveImgvBtnCamera, AppCompatButton theaterLiveImgvBtnClose, AppCompatImageView theaterLiveImgvBtnRotate, AppCompatButton theaterLiveImgvBtnSetting, RecyclerView theaterLiveRvCamera, AppCompatTextView theaterLiveTvCameraName, AppCompatTextView theaterLiveTvQuality, com.melnevex.core.bnkcore.exomedia.ui.widget.VideoView theaterVideoView, AppCompatTextView tvRandomWatermark0, AppCompatTextView tvRandomWatermark1, AppCompatTextView tvRandomWatermark2, AppCompatTextView tvRandomWatermark3, AppCompatTextView tvWatermark0, AppCompatTextView tvWatermark1, AppCompatTextView tvWatermark2, AppCompatTextView tvWatermark3, View videoControlAuxiliary, View videoControlOverlay, View videoControlSecondary, View videoControlTop) {
        this.rootView = rootView;
        this.btnHideCamera = btnHideCamera;
        this.btnShowCamera = btnShowCamera;
        this.layoutChangeCamera = layoutChangeCamera;
        this.layoutChat = layoutChat;
        this.layoutChatSection = layoutChatSection;
        this.layoutMain = layoutMain;
        this.layoutOverlay = layoutOverlay;
        this.layoutTutorial = layoutTutorial;
        this.layoutVideo = layoutVideo;
        this.layoutWatermark = layoutWatermark;
        this.theaterChatPager = theaterChatPager;
        this.theaterLiveImgvBtnCamera = theaterLiveImgvBtnCamera;
        this.theaterLiveImgvBtnClose = theaterLiveImgvBtnClose;
        this.theaterLiveImgvBtnRotate = theaterLiveImgvBtnRotate;
        this.theaterLiveImgvBtnSetting = theaterLiveImgvBtnSetting;
        this.theaterLiveRvCamera = theaterLiveRvCamera;
        this.theaterLiveTvCameraName = theaterLiveTvCameraName;
        this.theaterLiveTvQuality = theaterLiveTvQuality;
        this.theaterVideoView = theaterVideoView;
        this.tvRandomWatermark0 = tvRandomWatermark0;
        this.tvRandomWatermark1 = tvRandomWatermark1;
        this.tvRandomWatermark2 = tvRandomWatermark2;
        this.tvRandomWatermark3 = tvRandomWatermark3;
        this.tvWatermark0 = tvWatermark0;
        this.tvWatermark1 = tvWatermark1;
        this.tvWatermark2 = tvWatermark2;
        this.tvWatermark3 = tvWatermark3;
        this.videoControlAuxiliary = videoControlAuxiliary;
        this.videoControlOverlay = videoControlOverlay;
        this.videoControlSecondary = videoControlSecondary;
        this.videoControlTop = videoControlTop;
    }

    /**
     * No parent means the root gets no layout params from one and is left unattached.
     */
    @NonNull
    public static ActivityTheaterLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Overload for inflating under a parent; parent may be null only when attachToParent is false.
     */
    @NonNull
    public static ActivityTheaterLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater create layout params for the root, while attachToRoot
        // false keeps it unattached at this point.
        View root = inflater.inflate(R.layout.databinding_activity_theater_live, parent, false);
        if (attachToParent) {
            // The root is added before bind runs, so if a child is missing, the exception comes
            // after the root is already in parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTheaterLiveBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. A break leaves it at the failing id, which the
        // code after the block turns into a name.
        int id;
        // Any break jumps straight past the return to the throw below; only the return inside the
        // block exits normally.
        missingId: {
            id = R.id.btnHideCamera;
            // findChildViewById searches below the root and gives null when the id is absent. Its
            // result is cast to the declared type here, so a widget of the wrong class throws
            // ClassCastException rather than breaking out.
            AppCompatButton btnHideCamera = ViewBindings.findChildViewById(rootView, id);
            if (btnHideCamera == null) {
                break missingId;
            }
            // Checks run in a fixed order, so with several views missing the error names the
            // earliest. For example, if btnShowCamera and tvWatermark3 are both absent, the
            // message names btnShowCamera.
            id = R.id.btnShowCamera;
            AppCompatButton btnShowCamera = ViewBindings.findChildViewById(rootView, id);
            if (btnShowCamera == null) {
                break missingId;
            }
            id = R.id.layoutChangeCamera;
            LinearLayout layoutChangeCamera = ViewBindings.findChildViewById(rootView, id);
            if (layoutChangeCamera == null) {
                break missingId;
            }
            id = R.id.layoutChat;
            LinearLayout layoutChat = ViewBindings.findChildViewById(rootView, id);
            if (layoutChat == null) {
                break missingId;
            }
            id = R.id.layoutChatSection;
            LinearLayout layoutChatSection = ViewBindings.findChildViewById(rootView, id);
            if (layoutChatSection == null) {
                break missingId;
            }
            id = R.id.layoutMain;
            LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
            if (layoutMain == null) {
                break missingId;
            }
            id = R.id.layoutOverlay;
            LinearLayout layoutOverlay = ViewBindings.findChildViewById(rootView, id);
            if (layoutOverlay == null) {
                break missingId;
            }
            id = R.id.layoutTutorial;
            LinearLayout layoutTutorial = ViewBindings.findChildViewById(rootView, id);
            if (layoutTutorial == null) {
                break missingId;
            }
            id = R.id.layoutVideo;
            LinearLayout layoutVideo = ViewBindings.findChildViewById(rootView, id);
            if (layoutVideo == null) {
                break missingId;
            }
            id = R.id.layoutWatermark;
            LinearLayout layoutWatermark = ViewBindings.findChildViewById(rootView, id);
            if (layoutWatermark == null) {
                break missingId;
            }
            id = R.id.theaterChatPager;
            ViewPager theaterChatPager = ViewBindings.findChildViewById(rootView, id);
            if (theaterChatPager == null) {
                break missingId;
            }
            id = R.id.theaterLiveImgvBtnCamera;
            AppCompatButton theaterLiveImgvBtnCamera = ViewBindings.findChildViewById(rootView, id);
            if (theaterLiveImgvBtnCamera == null) {
                break missingId;
            }
            id = R.id.theaterLiveImgvBtnClose;
            AppCompatButton theaterLiveImgvBtnClose = ViewBindings.findChildViewById(rootView, id);
            if (theaterLiveImgvBtnClose == null) {
                break missingId;
            }
            id = R.id.theaterLiveImgvBtnRotate;
            AppCompatImageView theaterLiveImgvBtnRotate = ViewBindings.findChildViewById(rootView, id);
            if (theaterLiveImgvBtnRotate == null) {
                break missingId;
            }
            id = R.id.theaterLiveImgvBtnSetting;
            AppCompatButton theaterLiveImgvBtnSetting = ViewBindings.findChildViewById(rootView, id);
            if (theaterLiveImgvBtnSetting == null) {
                break missingId;
            }
            id = R.id.theaterLiveRvCamera;
            RecyclerView theaterLiveRvCamera = ViewBindings.findChildViewById(rootView, id);
            if (theaterLiveRvCamera == null) {
                break missingId;
            }
            id = R.id.theaterLiveTvCameraName;
            AppCompatTextView theaterLiveTvCameraName = ViewBindings.findChildViewById(rootView, id);
            if (theaterLiveTvCameraName == null) {
                break missingId;
            }
            id = R.id.theaterLiveTvQuality;
            AppCompatTextView theaterLiveTvQuality = ViewBindings.findChildViewById(rootView, id);
            if (theaterLiveTvQuality == null) {
                break missingId;
            }
            id = R.id.theaterVideoView;
            com.melnevex.core.bnkcore.exomedia.ui.widget.VideoView theaterVideoView = ViewBindings.findChildViewById(rootView, id);
            if (theaterVideoView == null) {
                break missingId;
            }
            // The watermark lookups take the random set before the fixed set, matching the field
            // and parameter order.
            id = R.id.tvRandomWatermark0;
            AppCompatTextView tvRandomWatermark0 = ViewBindings.findChildViewById(rootView, id);
            if (tvRandomWatermark0 == null) {
                break missingId;
            }
            id = R.id.tvRandomWatermark1;
            AppCompatTextView tvRandomWatermark1 = ViewBindings.findChildViewById(rootView, id);
            if (tvRandomWatermark1 == null) {
                break missingId;
            }
            id = R.id.tvRandomWatermark2;
            AppCompatTextView tvRandomWatermark2 = ViewBindings.findChildViewById(rootView, id);
            if (tvRandomWatermark2 == null) {
                break missingId;
            }
            id = R.id.tvRandomWatermark3;
            AppCompatTextView tvRandomWatermark3 = ViewBindings.findChildViewById(rootView, id);
            if (tvRandomWatermark3 == null) {
                break missingId;
            }
            id = R.id.tvWatermark0;
            AppCompatTextView tvWatermark0 = ViewBindings.findChildViewById(rootView, id);
            if (tvWatermark0 == null) {
                break missingId;
            }
            id = R.id.tvWatermark1;
            AppCompatTextView tvWatermark1 = ViewBindings.findChildViewById(rootView, id);
            if (tvWatermark1 == null) {
                break missingId;
            }
            id = R.id.tvWatermark2;
            AppCompatTextView tvWatermark2 = ViewBindings.findChildViewById(rootView, id);
            if (tvWatermark2 == null) {
                break missingId;
            }
            id = R.id.tvWatermark3;
            AppCompatTextView tvWatermark3 = ViewBindings.findChildViewById(rootView, id);
            if (tvWatermark3 == null) {
                break missingId;
            }
            id = R.id.videoControlAuxiliary;
            View videoControlAuxiliary = ViewBindings.findChildViewById(rootView, id);
            if (videoControlAuxiliary == null) {
                break missingId;
            }
            id = R.id.videoControlOverlay;
            View videoControlOverlay = ViewBindings.findChildViewById(rootView, id);
            if (videoControlOverlay == null) {
                break missingId;
            }
            id = R.id.videoControlSecondary;
            View videoControlSecondary = ViewBindings.findChildViewById(rootView, id);
            if (videoControlSecondary == null) {
                break missingId;
            }
            // Last lookup; a miss here still reports through the same throw, with id set to
            // videoControlTop.
            id = R.id.videoControlTop;
            View videoControlTop = ViewBindings.findChildViewById(rootView, id);
            if (videoControlTop == null) {
                break missingId;
            }
            // Reached only when all thirty-one lookups succeeded; the FrameLayout cast on the root
            // is the last step that can fail, with ClassCastException.
            return new ActivityTheaterLiveBinding((FrameLayout) rootView, btnHideCamera, btnShowCamera, layoutChangeCamera, layoutChat, layoutChatSection, layoutMain, layoutOverlay, layoutTutorial, layoutVideo, layoutWatermark, theaterChatPager, theaterLiveImgvBtnCamera, theaterLiveImgvBtnClose, theaterLiveImgvBtnRotate, theaterLiveImgvBtnSetting, theaterLiveRvCamera, theaterLiveTvCameraName, theaterLiveTvQuality, theaterVideoView, tvRandomWatermark0, tvRandomWatermark1, tvRandomWatermark2, tvRandomWatermark3, tvWatermark0, tvWatermark1, tvWatermark2, tvWatermark3, videoControlAuxiliary, videoControlOverlay, videoControlSecondary, videoControlTop);
        }
        // getResourceName turns the numeric id recorded at the break into a readable
        // package:type/entry string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers of inflate get this same exception, since inflate ends in bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the FrameLayout that bind received, the ancestor of every child field.
     */
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
