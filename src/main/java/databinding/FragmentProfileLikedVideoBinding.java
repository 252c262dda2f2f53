/*
 * Inflates or binds the databinding_fragment_profile_liked_video layout and keeps its root
 * FrameLayout with four children found by id. Every inflate path passes through bind. bind checks
 * the ids in alphabetical order and throws a NullPointerException naming the first absent one, so
 * fields are set only when all four views exist.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of the databinding_fragment_profile_liked_video layout, looked up by id.
 */
public final class FragmentProfileLikedVideoBinding {

    /**
     * Declared as plain View, so any view class carrying the card id is accepted without a cast
     * failure.
     */
    public final View card;

    public final LinearLayout contentLayout;

    public final LinearLayout leftPanel;

    public final RecyclerView profileLikedVideoRecyclerView;

    public final FrameLayout rootView;

    private FragmentProfileLikedVideoBinding(FrameLayout rootView, View card, LinearLayout contentLayout, LinearLayout leftPanel, RecyclerView profileLikedVideoRecyclerView) {
        this.rootView = rootView;
        this.card = card;
        this.contentLayout = contentLayout;
        this.leftPanel = leftPanel;
        this.profileLikedVideoRecyclerView = profileLikedVideoRecyclerView;
    }

    @NonNull
    public static FragmentProfileLikedVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileLikedVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated with parent only for layout params and is attached separately, so
        // the returned view is always the layout root. attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.databinding_fragment_profile_liked_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileLikedVideoBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before every lookup, so on a break it names the view that came back
        // null. The later lookups are skipped.
        missingId: {
            id = R.id.card;
            View card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }
            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.leftPanel;
            LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }
            id = R.id.profileLikedVideoRecyclerView;
            RecyclerView profileLikedVideoRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (profileLikedVideoRecyclerView == null) {
                break missingId;
            }
            // Runs only after all four views were found. The root cast throws ClassCastException
            // if the layout's top view is not a FrameLayout.
            return new FragmentProfileLikedVideoBinding((FrameLayout) rootView, card, contentLayout, leftPanel, profileLikedVideoRecyclerView);
        }
        // Example: if card and contentLayout are found but leftPanel is not, id is R.id.leftPanel
        // and profileLikedVideoRecyclerView is never searched for.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
