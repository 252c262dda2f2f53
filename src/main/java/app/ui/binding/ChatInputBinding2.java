/*
 * Gives callers typed, non-null references to the twenty child views of the chat input layout,
 * plus its ConstraintLayout root. inflate builds the layout from LayoutIds.chatInput and passes
 * the new root to bind. bind looks up each view by id in a fixed order and either builds the
 * binding from all of them or throws on the first id it cannot find. Because of this, a binding
 * object exists only when every field is filled. Each field is final and set once in the
 * constructor, and the class keeps no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melnevex.core.bnkcore.flow.chat.upvote.MyUpVoteView;
import com.melnevex.core.bnkcore.flow.chat.upvote.UpVoteView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ChatInputBinding2 {
   /**
    * The view handed to bind, kept as the ConstraintLayout it is cast to there; callers reach it
    * only through getRoot.
    */
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final AppCompatButton actionButton;

   @NonNull
   public final View bottomDivider;

   @NonNull
   public final LinearLayout bottomBar;

   @NonNull
   public final AppCompatImageView closeButton;

   @NonNull
   public final ConstraintLayout contentContainer;

   @NonNull
   public final AppCompatTextView counterText;

   @NonNull
   public final AppCompatEditText editText;

   @NonNull
   public final FrameLayout frameContainer;

   @NonNull
   public final ImageView imageView;

   @NonNull
   public final ConstraintLayout inputContainer;

   @NonNull
   public final AppCompatImageView leftIcon;

   /**
    * Declared as UpVoteView and filled from the view bind finds under Constants.upVote.
    */
   @NonNull
   public final UpVoteView myUpVoteView;

   /**
    * Declared as MyUpVoteView and filled from the view bind finds under Constants.myUpVote.
    */
   @NonNull
   public final MyUpVoteView upVoteView;

   @NonNull
   public final AppCompatImageView rightIcon;

   @NonNull
   public final ProgressBar progressBar;

   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   public final AppCompatImageView sendIcon;

   @NonNull
   public final LinearLayout footerContainer;

   @NonNull
   public final AppCompatTextView titleText;

   @NonNull
   public final View topDivider;

   /**
    * Private, so instances come only from bind, which has already checked every argument for null.
    * The parameter order follows bind's lookup order, not the field order. Adding a view means
    * changing the field, this parameter list, the lookup and the constructor call together.
    */
   private ChatInputBinding2(@NonNull ConstraintLayout rootView,
         @NonNull AppCompatImageView closeButton, @NonNull AppCompatButton actionButton,
         @NonNull FrameLayout frameContainer, @NonNull ConstraintLayout contentContainer,
         @NonNull ImageView imageView, @NonNull LinearLayout bottomBar,
         @NonNull AppCompatTextView titleText, @NonNull ProgressBar progressBar,
         @NonNull LinearLayout footerContainer, @NonNull ConstraintLayout inputContainer,
         @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView rightIcon,
         @NonNull AppCompatImageView sendIcon, @NonNull AppCompatTextView counterText,
         @NonNull AppCompatEditText editText, @NonNull RecyclerView recyclerView,
         @NonNull MyUpVoteView upVoteView, @NonNull UpVoteView myUpVoteView,
         @NonNull View topDivider, @NonNull View bottomDivider) {
      this.rootView = rootView;
      this.closeButton = closeButton;
      this.actionButton = actionButton;
      this.frameContainer = frameContainer;
      this.contentContainer = contentContainer;
      this.imageView = imageView;
      this.bottomBar = bottomBar;
      this.titleText = titleText;
      this.progressBar = progressBar;
      this.footerContainer = footerContainer;
      this.inputContainer = inputContainer;
      this.leftIcon = leftIcon;
      this.rightIcon = rightIcon;
      this.sendIcon = sendIcon;
      this.counterText = counterText;
      this.editText = editText;
      this.recyclerView = recyclerView;
      this.upVoteView = upVoteView;
      this.myUpVoteView = myUpVoteView;
      this.topDivider = topDivider;
      this.bottomDivider = bottomDivider;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   /**
    * With no parent, the inflater has no parent to build LayoutParams from the root's layout
    * attributes, and the returned view is left detached.
    */
   @NonNull
   public static ChatInputBinding2 inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ChatInputBinding2 inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing false makes inflate return the new root itself rather than the parent, while a
      // non-null parent still supplies LayoutParams. Attaching is then done by hand below.
      View root = inflater.inflate(LayoutIds.chatInput, parent, false);
      // When attachToParent is true, parent must not be null, or the addView call throws
      // NullPointerException.
      if (attachToParent) {
         parent.addView(root);
      }
      // Binding runs on the inflated root whether or not it was attached.
      return ChatInputBinding2.bind(root);
   }

   @NonNull
   public static ChatInputBinding2 bind(@NonNull View rootView) {
      // Breaks out with the id of the first missing view.
      int id;
      // Every success path ends in the return inside this block, so control leaves it only through
      // a break, and id then holds the constant assigned just before the failed lookup. For
      // example, if closeButton and actionButton are found but frameContainer is not, id is
      // Constants.frameContainer when the error is built. Later ids are never checked.
      missingId: {
         id = Constants.closeButton;
         AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
         if (closeButton == null) {
            break missingId;
         }

         id = Constants.actionButton;
         AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
         if (actionButton == null) {
            break missingId;
         }

         id = Constants.frameContainer;
         FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
         if (frameContainer == null) {
            break missingId;
         }

         id = Constants.contentContainer;
         ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
         if (contentContainer == null) {
            break missingId;
         }

         id = Constants.chatImage;
         ImageView imageView = ViewBindings.findChildViewById(rootView, id);
         if (imageView == null) {
            break missingId;
         }

         id = Constants.bottomBar;
         LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
         if (bottomBar == null) {
            break missingId;
         }

         id = Constants.chatTitleText;
         AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
         if (titleText == null) {
            break missingId;
         }

         id = Constants.progressBar;
         ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
         if (progressBar == null) {
            break missingId;
         }

         id = Constants.footerContainer;
         LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
         if (footerContainer == null) {
            break missingId;
         }

         id = Constants.inputContainer;
         ConstraintLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
         if (inputContainer == null) {
            break missingId;
         }

         id = Constants.leftIcon;
         AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
         if (leftIcon == null) {
            break missingId;
         }

         id = Constants.rightIcon;
         AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
         if (rightIcon == null) {
            break missingId;
         }

         id = Constants.sendIcon;
         AppCompatImageView sendIcon = ViewBindings.findChildViewById(rootView, id);
         if (sendIcon == null) {
            break missingId;
         }

         id = Constants.counterText;
         AppCompatTextView counterText = ViewBindings.findChildViewById(rootView, id);
         if (counterText == null) {
            break missingId;
         }

         id = Constants.editText;
         AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
         if (editText == null) {
            break missingId;
         }

         id = Constants.chatRecyclerView;
         RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
         if (recyclerView == null) {
            break missingId;
         }

         // The lookup order sets which id is reported when several are missing. The two vote views
         // are checked near the end, so a missing vote view is reported only if every earlier view
         // was found.
         id = Constants.myUpVote;
         MyUpVoteView upVoteView = ViewBindings.findChildViewById(rootView, id);
         if (upVoteView == null) {
            break missingId;
         }

         id = Constants.upVote;
         UpVoteView myUpVoteView = ViewBindings.findChildViewById(rootView, id);
         if (myUpVoteView == null) {
            break missingId;
         }

         id = Constants.topDivider;
         View topDivider = ViewBindings.findChildViewById(rootView, id);
         if (topDivider == null) {
            break missingId;
         }

         id = Constants.bottomDivider;
         View bottomDivider = ViewBindings.findChildViewById(rootView, id);
         if (bottomDivider == null) {
            break missingId;
         }

         // This assumes the root of the layout is a ConstraintLayout; any other root type makes
         // this cast throw ClassCastException. The arguments must follow the constructor's
         // parameter order, not the field order.
         return new ChatInputBinding2((ConstraintLayout) rootView, closeButton, actionButton,
             frameContainer, contentContainer, imageView, bottomBar, titleText, progressBar,
             footerContainer, inputContainer, leftIcon, rightIcon, sendIcon, counterText, editText,
             recyclerView, upVoteView, myUpVoteView, topDivider, bottomDivider);
      }
      // getResourceName turns the int id into its full resource name for the message. It throws
      // Resources.NotFoundException if rootView's resources do not know the id.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
