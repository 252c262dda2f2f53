/*
 * Binds the theater comment view layout, exposing twelve views under a FrameLayout root: a button,
 * two LinearLayouts, an edit text, a RecyclerView, two text views, one MyUpVoteView, one
 * UpVoteView and three plain Views. Both inflate overloads lead to bind, which resolves the ids
 * one by one and constructs the binding only when all twelve are found. A missing id aborts with a
 * NullPointerException carrying its resource name, and nothing after it is looked up. The fields
 * are final, so a binding always points at the tree it was built from.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of the databinding_theater_comment_view layout, looked up by id.
 */
public final class TheaterCommentViewBinding {

    public final AppCompatButton btnSendMessage;

    public final LinearLayout layoutChatBackground;

    public final LinearLayout layoutChatDelay;

    public final AppCompatEditText theaterLiveEdittextChatBoxFullScreen;

    public final RecyclerView theaterLiveRvChatList;

    public final AppCompatTextView theaterLiveTvChatBox;

    /**
     * Written with its fully qualified class name rather than an import; the lookup result is cast
     * to this class on assignment, so another view type under the id makes bind throw
     * ClassCastException.
     */
    public final com.melnevex.core.bnkcore.flow.chat.upvote.MyUpVoteView theaterMyUpvoteView;

    public final com.melnevex.core.bnkcore.flow.chat.upvote.UpVoteView theaterUpvoteView;

    public final AppCompatTextView tvChatDelay;

    public final View viewChatAction;

    public final View viewChatHeader;

    public final View viewChatOption;

    public final FrameLayout rootView;

    /**
     * Called only from bind, with every view non-null. Several parameters share a type, such as
     * the two LinearLayouts and the three plain Views, so only the matching order in bind's call
     * ties each field to the right id.
     */
    private TheaterCommentViewBinding(FrameLayout rootView, AppCompatButton btnSendMessage, LinearLayout layoutChatBackground, LinearLayout layoutChatDelay, AppCompatEditText theaterLiveEdittextChatBoxFullScreen, RecyclerView theaterLiveRvChatList, AppCompatTextView theaterLiveTvChatBox, com.melnevex.core.bnkcore.flow.chat.upvote.MyUpVoteView theaterMyUpvoteView, com.melnevex.core.bnkcore.flow.chat.upvote.UpVoteView theaterUpvoteView, AppCompatTextView tvChatDelay, View viewChatAction, View viewChatHeader, View viewChatOption) {
        this.rootView = rootView;
        this.btnSendMessage = btnSendMessage;
        this.layoutChatBackground = layoutChatBackground;
        this.layoutChatDelay = layoutChatDelay;
        this.theaterLiveEdittextChatBoxFullScreen = theaterLiveEdittextChatBoxFullScreen;
        this.theaterLiveRvChatList = theaterLiveRvChatList;
        this.theaterLiveTvChatBox = theaterLiveTvChatBox;
        this.theaterMyUpvoteView = theaterMyUpvoteView;
        this.theaterUpvoteView = theaterUpvoteView;
        this.tvChatDelay = tvChatDelay;
        this.viewChatAction = viewChatAction;
        this.viewChatHeader = viewChatHeader;
        this.viewChatOption = viewChatOption;
    }

    /**
     * Shortcut for a detached inflate, with no parent and no attaching.
     */
    @NonNull
    public static TheaterCommentViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TheaterCommentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With a null parent the inflater drops the root's own layout attributes, so a caller that
        // later adds the root to a container should pass that container here instead.
        View root = inflater.inflate(R.layout.databinding_theater_comment_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TheaterCommentViewBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup below follows the same three steps: record the id, search for it beneath
        // rootView, and leave the block if it was not found.
        missingId: {
            id = R.id.btnSendMessage;
            AppCompatButton btnSendMessage = ViewBindings.findChildViewById(rootView, id);
            if (btnSendMessage == null) {
                break missingId;
            }
            id = R.id.layoutChatBackground;
            LinearLayout layoutChatBackground = ViewBindings.findChildViewById(rootView, id);
            if (layoutChatBackground == null) {
                break missingId;
            }
            id = R.id.layoutChatDelay;
            LinearLayout layoutChatDelay = ViewBindings.findChildViewById(rootView, id);
            if (layoutChatDelay == null) {
                break missingId;
            }
            id = R.id.theaterLiveEdittextChatBoxFullScreen;
            AppCompatEditText theaterLiveEdittextChatBoxFullScreen = ViewBindings.findChildViewById(rootView, id);
            if (theaterLiveEdittextChatBoxFullScreen == null) {
                break missingId;
            }
            id = R.id.theaterLiveRvChatList;
            RecyclerView theaterLiveRvChatList = ViewBindings.findChildViewById(rootView, id);
            if (theaterLiveRvChatList == null) {
                break missingId;
            }
            id = R.id.theaterLiveTvChatBox;
            AppCompatTextView theaterLiveTvChatBox = ViewBindings.findChildViewById(rootView, id);
            if (theaterLiveTvChatBox == null) {
                break missingId;
            }
            // If the first six views exist but theaterMyUpvoteView does not, id now names it, the
            // break skips the last five lookups, and the message ends with its entry name.
            id = R.id.theaterMyUpvoteView;
            com.melnevex.core.bnkcore.flow.chat.upvote.MyUpVoteView theaterMyUpvoteView = ViewBindings.findChildViewById(rootView, id);
            if (theaterMyUpvoteView == null) {
                break missingId;
            }
            id = R.id.theaterUpvoteView;
            com.melnevex.core.bnkcore.flow.chat.upvote.UpVoteView theaterUpvoteView = ViewBindings.findChildViewById(rootView, id);
            if (theaterUpvoteView == null) {
                break missingId;
            }
            id = R.id.tvChatDelay;
            AppCompatTextView tvChatDelay = ViewBindings.findChildViewById(rootView, id);
            if (tvChatDelay == null) {
                break missingId;
            }
            id = R.id.viewChatAction;
            View viewChatAction = ViewBindings.findChildViewById(rootView, id);
            if (viewChatAction == null) {
                break missingId;
            }
            id = R.id.viewChatHeader;
            View viewChatHeader = ViewBindings.findChildViewById(rootView, id);
            if (viewChatHeader == null) {
                break missingId;
            }
            id = R.id.viewChatOption;
            View viewChatOption = ViewBindings.findChildViewById(rootView, id);
            if (viewChatOption == null) {
                break missingId;
            }
            return new TheaterCommentViewBinding((FrameLayout) rootView, btnSendMessage, layoutChatBackground, layoutChatDelay, theaterLiveEdittextChatBoxFullScreen, theaterLiveRvChatList, theaterLiveTvChatBox, theaterMyUpvoteView, theaterUpvoteView, tvChatDelay, viewChatAction, viewChatHeader, viewChatOption);
        }
        // Reachable only through a break, and every break follows an assignment, so Java's
        // definite-assignment rule holds and id always names the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException rather than a dedicated type, so callers that want to catch a
        // failed bind must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
