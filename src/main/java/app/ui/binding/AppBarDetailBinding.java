/*
 * Wraps one inflated detail layout, whose root is a RelativeLayout, and hands out typed references
 * to its twenty-five child views plus that root. Callers either inflate the layout through
 * inflate, which then delegates to bind, or pass an existing view tree straight to bind. bind
 * resolves each required child by id in a fixed order, stops at the first id it cannot find, and
 * throws with that id's resource name. A binding object therefore only exists when every one of
 * those views was found, and all its fields point into the same tree that getRootView returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.melnevex.core.bnkcore.share_component.BaseAppBar;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class AppBarDetailBinding {
   /**
    * Kept private and exposed only through getRootView; bind casts the root to RelativeLayout
    * before construction, so it is always that type.
    */
   private final RelativeLayout rootView;

   public final BaseAppBar appBar;

   public final AppBarLayout appBarLayout;

   public final AppCompatImageView imageBanner;

   public final AppCompatButton buttonPrimary;

   public final AppCompatImageView imageAvatar;

   public final TextView textName;

   public final TextView textSubtitle;

   public final View dividerView;

   public final TextView textTime;

   public final CardView cardContent;

   public final TextView textDescription;

   public final AppCompatButton buttonSecondary;

   public final TextView textCount;

   public final TextView textStatus;

   public final TextInputEditText inputComment;

   public final TextView textLabelOne;

   public final TextView textLabelTwo;

   public final TextView textLabelThree;

   public final TextView textLabelFour;

   public final TextView textLabelFive;

   public final View separatorTop;

   public final TextView textFooterOne;

   public final TextView textFooterTwo;

   public final View separatorBottom;

   public final AppCompatImageView imageClose;

   /**
    * Private so instances come only from bind, after every reference has been checked non-null; it
    * only assigns fields and does no checking of its own.
    */
   private AppBarDetailBinding(RelativeLayout rootView, BaseAppBar appBar,
       AppBarLayout appBarLayout, AppCompatImageView imageBanner, AppCompatButton buttonPrimary,
       AppCompatImageView imageAvatar, TextView textName, TextView textSubtitle, View dividerView,
       TextView textTime, CardView cardContent, TextView textDescription,
       AppCompatButton buttonSecondary, TextView textCount, TextView textStatus,
       TextInputEditText inputComment, TextView textLabelOne, TextView textLabelTwo,
       TextView textLabelThree, TextView textLabelFour, TextView textLabelFive, View separatorTop,
       TextView textFooterOne, TextView textFooterTwo, View separatorBottom,
       AppCompatImageView imageClose) {
     this.rootView = rootView;
     this.appBar = appBar;
     this.appBarLayout = appBarLayout;
     this.imageBanner = imageBanner;
     this.buttonPrimary = buttonPrimary;
     this.imageAvatar = imageAvatar;
     this.textName = textName;
     this.textSubtitle = textSubtitle;
     this.dividerView = dividerView;
     this.textTime = textTime;
     this.cardContent = cardContent;
     this.textDescription = textDescription;
     this.buttonSecondary = buttonSecondary;
     this.textCount = textCount;
     this.textStatus = textStatus;
     this.inputComment = inputComment;
     this.textLabelOne = textLabelOne;
     this.textLabelTwo = textLabelTwo;
     this.textLabelThree = textLabelThree;
     this.textLabelFour = textLabelFour;
     this.textLabelFive = textLabelFive;
     this.separatorTop = separatorTop;
     this.textFooterOne = textFooterOne;
     this.textFooterTwo = textFooterTwo;
     this.separatorBottom = separatorBottom;
     this.imageClose = imageClose;
   }

   /**
    * Returns the top of the bound tree; every public field was found by searching below this view.
    */
   public RelativeLayout getRootView() {
     return rootView;
   }

   /**
    * With no parent the inflater has nothing to build layout params from, so the root's layout_
    * attributes from XML are not applied until the view is added somewhere; the returned root is
    * detached.
    */
   public static AppBarDetailBinding inflate(LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   public static AppBarDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
     // The parent is passed only so the inflater can build matching layout params, with attach
     // always false; attaching by hand below keeps the returned view the inflated root rather than
     // the parent, which is what inflate returns when it attaches itself.
     View root = inflater.inflate(LayoutIds.appBarDetailLayout, parent, false);
     if (attachToParent) {
       // parent must be non-null whenever attachToParent is true, otherwise this call throws
       // NullPointerException.
       parent.addView(root);
     }
     // bind runs after any attach, so if a view is missing the exception is thrown after the root
     // has already been added to parent.
     return bind(root);
   }

   public static AppBarDetailBinding bind(View rootView) {
     // Assigned before every lookup so that, after a break, it still holds the id of the view that
     // was not found.
     int id;
     // Leaving this block early means the view with the current id is missing.
     missingId: {
       id = Constants.idAppBar;
       // A null return means no view below the root carries this id; if one does but is not a
       // BaseAppBar, the cast throws ClassCastException instead of reaching the missing-view
       // message.
       BaseAppBar appBar = (BaseAppBar) ViewBindings.findChildViewById(rootView, id);
       if (appBar == null) {
         break missingId;
       }

       id = Constants.idAppBarLayout;
       AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
       if (appBarLayout == null) {
         break missingId;
       }

       id = Constants.idImageBanner;
       AppCompatImageView imageBanner = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
       if (imageBanner == null) {
         break missingId;
       }

       id = Constants.idDetailButtonPrimary;
       AppCompatButton buttonPrimary = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
       if (buttonPrimary == null) {
         break missingId;
       }

       id = Constants.idImageAvatar;
       // Lookups run in declaration order and stop at the first miss: if both the avatar and
       // textName were absent, only the avatar's id would appear in the exception.
       AppCompatImageView imageAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
       if (imageAvatar == null) {
         break missingId;
       }

       id = Constants.idTextName;
       TextView textName = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (textName == null) {
         break missingId;
       }

       id = Constants.idTextSubtitle;
       TextView textSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (textSubtitle == null) {
         break missingId;
       }

       id = Constants.idDividerView;
       // No cast here because the field is a plain View, so any widget carrying this id satisfies
       // the lookup; separatorTop and separatorBottom below work the same way.
       View dividerView = ViewBindings.findChildViewById(rootView, id);
       if (dividerView == null) {
         break missingId;
       }

       id = Constants.idTextTime;
       TextView textTime = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (textTime == null) {
         break missingId;
       }

       id = Constants.idCardContent;
       CardView cardContent = (CardView) ViewBindings.findChildViewById(rootView, id);
       if (cardContent == null) {
         break missingId;
       }

       id = Constants.idTextDescription;
       TextView textDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (textDescription == null) {
         break missingId;
       }

       id = Constants.idButtonSecondary;
       AppCompatButton buttonSecondary = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
       if (buttonSecondary == null) {
         break missingId;
       }

       id = Constants.idTextCount;
       TextView textCount = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (textCount == null) {
         break missingId;
       }

       id = Constants.idTextStatus;
       TextView textStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (textStatus == null) {
         break missingId;
       }

       id = Constants.idInputComment;
       // The cast requires a TextInputEditText or a subclass; a plain EditText with this id would
       // throw ClassCastException rather than be reported as missing.
       TextInputEditText inputComment = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
       if (inputComment == null) {
         break missingId;
       }

       id = Constants.idTextLabelOne;
       TextView textLabelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (textLabelOne == null) {
         break missingId;
       }

       id = Constants.idTextLabelTwo;
       TextView textLabelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (textLabelTwo == null) {
         break missingId;
       }

       id = Constants.idTextLabelThree;
       TextView textLabelThree = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (textLabelThree == null) {
         break missingId;
       }

       id = Constants.idTextLabelFour;
       TextView textLabelFour = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (textLabelFour == null) {
         break missingId;
       }

       id = Constants.idTextLabelFive;
       TextView textLabelFive = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (textLabelFive == null) {
         break missingId;
       }

       id = Constants.idSeparatorTop;
       View separatorTop = ViewBindings.findChildViewById(rootView, id);
       if (separatorTop == null) {
         break missingId;
       }

       id = Constants.idTextFooterOne;
       TextView textFooterOne = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (textFooterOne == null) {
         break missingId;
       }

       id = Constants.idTextFooterTwo;
       TextView textFooterTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (textFooterTwo == null) {
         break missingId;
       }

       id = Constants.idSeparatorBottom;
       View separatorBottom = ViewBindings.findChildViewById(rootView, id);
       if (separatorBottom == null) {
         break missingId;
       }

       id = Constants.idImageClose;
       AppCompatImageView imageClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
       if (imageClose == null) {
         break missingId;
       }

       // Reached only when all twenty-five lookups succeeded; the root is cast here, so a root
       // that is not a RelativeLayout still throws ClassCastException even though every child was
       // found.
       return new AppBarDetailBinding((RelativeLayout) rootView, appBar, appBarLayout, imageBanner, buttonPrimary, imageAvatar, textName, textSubtitle, dividerView, textTime, cardContent, textDescription, buttonSecondary, textCount, textStatus, inputComment, textLabelOne, textLabelTwo, textLabelThree, textLabelFour, textLabelFive, separatorTop, textFooterOne, textFooterTwo, separatorBottom, imageClose);
     }
     // getResourceName turns the int id into its full package:type/entry name, so the message
     // names the view rather than a number; for an id that is not a known resource it throws
     // Resources.NotFoundException instead.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
