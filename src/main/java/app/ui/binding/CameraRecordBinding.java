/*
 * Wraps the camera_record layout in typed references to its views so callers avoid repeated id
 * lookups. inflate and inflateWithParent inflate the layout and pass the root to bind. bind looks
 * up fifteen children by id in a fixed nested order and then casts the root itself to
 * RelativeLayout. Each lookup runs only if the one before succeeded, so the first missing child
 * stops the chain and is named in a NullPointerException. All fields are final, so one instance
 * describes one inflated tree for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Instances come only from bind, as the constructor is private; callers read views through the
 * public fields and the root through getRoot.
 */
public final class CameraRecordBinding {

    /**
     * The view bind received, cast to RelativeLayout; it is the only reference not found by id.
     */
    private final android.widget.RelativeLayout rootView;

    public final androidx.appcompat.widget.AppCompatImageView imageView;
    public final com.google.android.material.card.MaterialCardView cardView;
    /**
     * Third-party CameraView widget. The view carrying camera_record_camera must be of this class,
     * because bind assigns the generic lookup result to a variable of this type and Java inserts a
     * cast there. A view of another class therefore throws ClassCastException instead of the
     * missing-view exception.
     */
    public final com.otaliastudios.cameraview.CameraView cameraView;
    public final android.widget.RelativeLayout controlsLayout;
    public final android.widget.RelativeLayout previewLayout;
    public final androidx.appcompat.widget.AppCompatImageView flashIcon;
    public final androidx.appcompat.widget.AppCompatImageView switchIcon;
    public final android.widget.RelativeLayout bottomLayout;
    public final TextView titleText;
    public final TextView hintText;
    public final TextView timerText;
    public final androidx.appcompat.widget.AppCompatButton recordButton;
    public final android.widget.FrameLayout progressLayout;
    public final com.melnevex.core.bnkcore.flow.meetyou.component.MicrophoneMeterView meterView;
    public final android.widget.FrameLayout overlayLayout;

    /**
     * Stores the references unchecked; bind calls it only after every lookup returned non-null, so
     * no field of a returned instance is null.
     */
    private CameraRecordBinding(
            android.widget.RelativeLayout rootView,
            androidx.appcompat.widget.AppCompatImageView imageView,
            com.google.android.material.card.MaterialCardView cardView,
            com.otaliastudios.cameraview.CameraView cameraView,
            android.widget.RelativeLayout controlsLayout,
            android.widget.RelativeLayout previewLayout,
            androidx.appcompat.widget.AppCompatImageView flashIcon,
            androidx.appcompat.widget.AppCompatImageView switchIcon,
            android.widget.RelativeLayout bottomLayout,
            TextView titleText,
            TextView hintText,
            TextView timerText,
            androidx.appcompat.widget.AppCompatButton recordButton,
            android.widget.FrameLayout progressLayout,
            com.melnevex.core.bnkcore.flow.meetyou.component.MicrophoneMeterView meterView,
            android.widget.FrameLayout overlayLayout
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.cardView = cardView;
        this.cameraView = cameraView;
        this.controlsLayout = controlsLayout;
        this.previewLayout = previewLayout;
        this.flashIcon = flashIcon;
        this.switchIcon = switchIcon;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.hintText = hintText;
        this.timerText = timerText;
        this.recordButton = recordButton;
        this.progressLayout = progressLayout;
        this.meterView = meterView;
        this.overlayLayout = overlayLayout;
    }

    /**
     * Returns the RelativeLayout root, the view to hand to setContentView or add to a container.
     */
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so the inflater has no parent to build LayoutParams from and
     * the root's layout_ attributes in XML are ignored; callers with a known container should use
     * inflateWithParent.
     */
    public static CameraRecordBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and attaches by hand, so bind receives the inflated
     * root rather than parent. Passing parent still lets the inflater build LayoutParams of the
     * parent's type. attachToParent true requires a non-null parent, since addView is called on
     * it.
     */
    public static CameraRecordBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.camera_record, parent, false);
        if (attachToParent) {
            // Attachment happens before bind, so if a child is missing the exception is thrown
            // with the root already added to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view already inflated from this layout, for example one passed to
     * setContentView. ViewBindings.findChildViewById searches among the view's descendants and
     * returns null when no view has the id.
     */
    public static CameraRecordBinding bind(View view) {
        // id always holds the id being looked up, so the throw at the end names the first view
        // that was absent. If camera_record_card is missing, id stays R.id.camera_record_card and
        // no later view is searched.
        int id = R.id.camera_record_image;
        androidx.appcompat.widget.AppCompatImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.camera_record_card;
            com.google.android.material.card.MaterialCardView cardView = ViewBindings.findChildViewById(view, id);
            if (cardView != null) {
                id = R.id.camera_record_camera;
                com.otaliastudios.cameraview.CameraView cameraView = ViewBindings.findChildViewById(view, id);
                if (cameraView != null) {
                    id = R.id.camera_record_controls;
                    android.widget.RelativeLayout controlsLayout = ViewBindings.findChildViewById(view, id);
                    if (controlsLayout != null) {
                        id = R.id.camera_record_preview;
                        android.widget.RelativeLayout previewLayout = ViewBindings.findChildViewById(view, id);
                        if (previewLayout != null) {
                            id = R.id.camera_record_flash;
                            androidx.appcompat.widget.AppCompatImageView flashIcon = ViewBindings.findChildViewById(view, id);
                            if (flashIcon != null) {
                                id = R.id.camera_record_switch;
                                androidx.appcompat.widget.AppCompatImageView switchIcon = ViewBindings.findChildViewById(view, id);
                                if (switchIcon != null) {
                                    id = R.id.camera_record_bottom;
                                    android.widget.RelativeLayout bottomLayout = ViewBindings.findChildViewById(view, id);
                                    if (bottomLayout != null) {
                                        id = R.id.camera_record_title;
                                        TextView titleText = ViewBindings.findChildViewById(view, id);
                                        if (titleText != null) {
                                            id = R.id.camera_record_hint;
                                            TextView hintText = ViewBindings.findChildViewById(view, id);
                                            if (hintText != null) {
                                                id = R.id.camera_record_timer;
                                                TextView timerText = ViewBindings.findChildViewById(view, id);
                                                if (timerText != null) {
                                                    id = R.id.camera_record_record;
                                                    androidx.appcompat.widget.AppCompatButton recordButton = ViewBindings.findChildViewById(view, id);
                                                    if (recordButton != null) {
                                                        id = R.id.camera_record_progress;
                                                        android.widget.FrameLayout progressLayout = ViewBindings.findChildViewById(view, id);
                                                        if (progressLayout != null) {
                                                            id = R.id.camera_record_meter;
                                                            com.melnevex.core.bnkcore.flow.meetyou.component.MicrophoneMeterView meterView = ViewBindings.findChildViewById(view, id);
                                                            if (meterView != null) {
                                                                id = R.id.camera_record_overlay;
                                                                android.widget.FrameLayout overlayLayout = ViewBindings.findChildViewById(view, id);
                                                                if (overlayLayout != null) {
                                                                    // The root is cast only after all fifteen children
                                                                    // are found, so a root of another class throws
                                                                    // ClassCastException at this point rather than
                                                                    // earlier.
                                                                    return new CameraRecordBinding(
                                                                            (android.widget.RelativeLayout) view,
                                                                            imageView,
                                                                            cardView,
                                                                            cameraView,
                                                                            controlsLayout,
                                                                            previewLayout,
                                                                            flashIcon,
                                                                            switchIcon,
                                                                            bottomLayout,
                                                                            titleText,
                                                                            hintText,
                                                                            timerText,
                                                                            recordButton,
                                                                            progressLayout,
                                                                            meterView,
                                                                            overlayLayout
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
        // Reached only after some lookup returned null. getResourceName expands id into a
        // package:type/entry string, and itself throws Resources.NotFoundException if the id is
        // unknown to the view's resources.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
