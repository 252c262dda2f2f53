/*
 * Binds the chat input layout, rooted at a ConstraintLayout, to seventeen typed child references:
 * panels, linear rows, text views, images, a RecyclerView and an edit text. inflate builds the
 * view tree from LayoutIds.chatInputLayout and passes it to bind, and bind can also be called on a
 * tree inflated elsewhere. bind looks up each child in a fixed order and throws on the first id it
 * cannot find, so a constructed binding always has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ChatInputBinding {
   /**
    * Holds the view passed to bind; the cast in bind guarantees it is a ConstraintLayout.
    */
   private final ConstraintLayout rootView;

   public final AppCompatButton buttonPrimary;

   public final RelativeLayout panelTop;

   public final AppCompatImageView imageIcon;

   public final RelativeLayout panelMiddle;

   public final LinearLayout linearLeft;

   public final LinearLayout linearRight;

   public final AppCompatTextView titleText;

   public final RelativeLayout panelBottom;

   public final LinearLayout linearFooter;

   public final RelativeLayout panelExtra;

   public final AppCompatTextView labelPrimary;

   public final AppCompatTextView labelSecondary;

   public final AppCompatImageView imageBadge;

   public final AppCompatTextView textCaption;

   public final RecyclerView recyclerList;

   public final AppCompatEditText inputField;

   public final AppCompatImageView imageSend;

   /**
    * Private so that only bind, after checking all seventeen lookups, can create an instance.
    */
   private ChatInputBinding(ConstraintLayout rootView, AppCompatButton buttonPrimary,
       RelativeLayout panelTop, AppCompatImageView imageIcon, RelativeLayout panelMiddle,
       LinearLayout linearLeft, LinearLayout linearRight, AppCompatTextView titleText,
       RelativeLayout panelBottom, LinearLayout linearFooter, RelativeLayout panelExtra,
       AppCompatTextView labelPrimary, AppCompatTextView labelSecondary, AppCompatImageView imageBadge,
       AppCompatTextView textCaption, RecyclerView recyclerList, AppCompatEditText inputField,
       AppCompatImageView imageSend) {
     this.rootView = rootView;
     this.buttonPrimary = buttonPrimary;
     this.panelTop = panelTop;
     this.imageIcon = imageIcon;
     this.panelMiddle = panelMiddle;
     this.linearLeft = linearLeft;
     this.linearRight = linearRight;
     this.titleText = titleText;
     this.panelBottom = panelBottom;
     this.linearFooter = linearFooter;
     this.panelExtra = panelExtra;
     this.labelPrimary = labelPrimary;
     this.labelSecondary = labelSecondary;
     this.imageBadge = imageBadge;
     this.textCaption = textCaption;
     this.recyclerList = recyclerList;
     this.inputField = inputField;
     this.imageSend = imageSend;
   }

   public static ChatInputBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
     // The parent only supplies layout params here; attaching is left to the step below so the
     // inflated root, not the parent, is what gets bound.
     View root = inflater.inflate(LayoutIds.chatInputLayout, parent, false);
     if (attachToParent) {
       // Requires a non-null parent when attachToParent is true, or this throws
       // NullPointerException.
       parent.addView(root);
     }
     return bind(root);
   }

   public static ChatInputBinding bind(View rootView) {
     // Updated before each lookup so the error path below can name whichever view was missing.
     int id;
     // Leaving this block early means the view with the current id is missing.
     missingId: {
       id = Constants.idButtonPrimary;
       // The first lookup, so a missing button is reported even if every other view is also
       // absent.
       AppCompatButton buttonPrimary = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
       if (buttonPrimary == null) {
         break missingId;
       }

       id = Constants.idPanelTop;
       RelativeLayout panelTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
       if (panelTop == null) {
         break missingId;
       }

       id = Constants.idImageIcon;
       AppCompatImageView imageIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
       if (imageIcon == null) {
         break missingId;
       }

       id = Constants.idPanelMiddle;
       RelativeLayout panelMiddle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
       if (panelMiddle == null) {
         break missingId;
       }

       id = Constants.idLinearLeft;
       // Any LinearLayout subclass passes this cast; a different ViewGroup with this id throws
       // ClassCastException rather than being reported as missing.
       LinearLayout linearLeft = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
       if (linearLeft == null) {
         break missingId;
       }

       id = Constants.idLinearRight;
       LinearLayout linearRight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
       if (linearRight == null) {
         break missingId;
       }

       id = Constants.idTitleText;
       AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
       if (titleText == null) {
         break missingId;
       }

       id = Constants.idPanelBottom;
       RelativeLayout panelBottom = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
       if (panelBottom == null) {
         break missingId;
       }

       id = Constants.idLinearFooter;
       LinearLayout linearFooter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
       if (linearFooter == null) {
         break missingId;
       }

       id = Constants.idPanelExtra;
       RelativeLayout panelExtra = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
       if (panelExtra == null) {
         break missingId;
       }

       id = Constants.idLabelPrimary;
       AppCompatTextView labelPrimary = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
       if (labelPrimary == null) {
         break missingId;
       }

       id = Constants.idLabelSecondary;
       AppCompatTextView labelSecondary = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
       if (labelSecondary == null) {
         break missingId;
       }

       id = Constants.idImageBadge;
       AppCompatImageView imageBadge = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
       if (imageBadge == null) {
         break missingId;
       }

       id = Constants.idTextCaption;
       AppCompatTextView textCaption = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
       if (textCaption == null) {
         break missingId;
       }

       id = Constants.idRecyclerList;
       // Only presence and type are checked; no adapter or layout manager is set here, so the list
       // stays empty until a caller configures it.
       RecyclerView recyclerList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
       if (recyclerList == null) {
         break missingId;
       }

       id = Constants.idInputField;
       // The cast accepts any AppCompatEditText subclass found under this id.
       AppCompatEditText inputField = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
       if (inputField == null) {
         break missingId;
       }

       id = Constants.idImageSend;
       AppCompatImageView imageSend = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
       if (imageSend == null) {
         break missingId;
       }

       // Reached only after all seventeen children were found; a root that is not a
       // ConstraintLayout throws ClassCastException at this cast.
       return new ChatInputBinding((ConstraintLayout) rootView, buttonPrimary, panelTop, imageIcon, panelMiddle, linearLeft, linearRight, titleText, panelBottom, linearFooter, panelExtra, labelPrimary, labelSecondary, imageBadge, textCaption, recyclerList, inputField, imageSend);
     }
     // Resolves the int id held at the moment of the break into its full resource name, giving a
     // readable message instead of a number.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
