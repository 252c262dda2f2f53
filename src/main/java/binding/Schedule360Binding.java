package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of the binding_schedule360 layout, looked up by id.
 */
public final class Schedule360Binding {

    public final LinearLayout emptyPlaybackView;

    public final AppCompatButton theaterLiveImgvBtnRotate;

    public final FrameLayout rootView;

    private Schedule360Binding(FrameLayout rootView, LinearLayout emptyPlaybackView, AppCompatButton theaterLiveImgvBtnRotate) {
        this.rootView = rootView;
        this.emptyPlaybackView = emptyPlaybackView;
        this.theaterLiveImgvBtnRotate = theaterLiveImgvBtnRotate;
    }

    @NonNull
    public static Schedule360Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Schedule360Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.binding_schedule360, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Schedule360Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.emptyPlaybackView;
            LinearLayout emptyPlaybackView = ViewBindings.findChildViewById(rootView, id);
            if (emptyPlaybackView == null) {
                break missingId;
            }
            id = R.id.theaterLiveImgvBtnRotate;
            AppCompatButton theaterLiveImgvBtnRotate = ViewBindings.findChildViewById(rootView, id);
            if (theaterLiveImgvBtnRotate == null) {
                break missingId;
            }
            return new Schedule360Binding((FrameLayout) rootView, emptyPlaybackView, theaterLiveImgvBtnRotate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
