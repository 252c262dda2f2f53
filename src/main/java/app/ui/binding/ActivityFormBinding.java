/*
 * Holds typed references to every view of one form layout whose root is a LinearLayout, so callers
 * skip repeated id lookups. inflate builds the tree from LayoutIds.activityForm, optionally adds
 * it to a parent, and hands the root to bind. bind resolves eleven child ids in a fixed order and
 * either returns a fully populated binding or throws with the resource name of the first id it
 * could not find.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ActivityFormBinding {
   /**
    * The same object bind received, cast to LinearLayout; reachable only through getRoot.
    */
   private final LinearLayout rootView;

   public final ConstraintLayout headerLayout;

   public final RelativeLayout searchLayout;

   public final AppCompatImageView leftIcon;

   public final AppCompatImageView rightIcon;

   public final RelativeLayout firstRow;

   public final RelativeLayout secondRow;

   public final AppCompatEditText inputField;

   public final AppCompatEditText confirmField;

   public final AppCompatButton submitButton;

   public final Toolbar toolbar;

   public final AppCompatTextView titleText;

   /**
    * Private, so an instance exists only after bind has found every view non-null.
    */
   private ActivityFormBinding(LinearLayout rootView, ConstraintLayout headerLayout,
       RelativeLayout searchLayout, AppCompatImageView leftIcon, AppCompatImageView rightIcon,
       RelativeLayout firstRow, RelativeLayout secondRow, AppCompatEditText inputField,
       AppCompatEditText confirmField, AppCompatButton submitButton, Toolbar toolbar,
       AppCompatTextView titleText) {
     this.rootView = rootView;
     this.headerLayout = headerLayout;
     this.searchLayout = searchLayout;
     this.leftIcon = leftIcon;
     this.rightIcon = rightIcon;
     this.firstRow = firstRow;
     this.secondRow = secondRow;
     this.inputField = inputField;
     this.confirmField = confirmField;
     this.submitButton = submitButton;
     this.toolbar = toolbar;
     this.titleText = titleText;
   }

   public LinearLayout getRoot() {
     return rootView;
   }

   /**
    * With a null parent, LayoutInflater ignores the root's XML layout params until the caller
    * places the view in a container.
    */
   public static ActivityFormBinding inflate(LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   public static ActivityFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
     // Passing false keeps the returned value the inflated root instead of the parent, while a
     // non-null parent still supplies layout params; addView then attaches it, which throws
     // NullPointerException if attachToParent is true and parent is null.
     View root = inflater.inflate(LayoutIds.activityForm, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   /**
    * findChildViewById searches the descendants of rootView and yields null when none carries the
    * id, which is what each check below catches.
    */
   public static ActivityFormBinding bind(View rootView) {
     // Each failed lookup leaves the block with the id of the first missing view.
     int id;
     missingId: {
       id = Constants.formHeader;
       ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
       if (headerLayout == null) {
         break missingId;
       }

       id = Constants.formSearchLayout;
       RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
       if (searchLayout == null) {
         break missingId;
       }

       // Order decides the reported id: if leftIcon and toolbar are both absent, the block breaks
       // here with formLeftIcon and the toolbar is never looked up.
       id = Constants.formLeftIcon;
       AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
       if (leftIcon == null) {
         break missingId;
       }

       id = Constants.formRightIcon;
       AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
       if (rightIcon == null) {
         break missingId;
       }

       id = Constants.formFirstRow;
       RelativeLayout firstRow = ViewBindings.findChildViewById(rootView, id);
       if (firstRow == null) {
         break missingId;
       }

       id = Constants.formSecondRow;
       RelativeLayout secondRow = ViewBindings.findChildViewById(rootView, id);
       if (secondRow == null) {
         break missingId;
       }

       id = Constants.formInputField;
       AppCompatEditText inputField = ViewBindings.findChildViewById(rootView, id);
       if (inputField == null) {
         break missingId;
       }

       id = Constants.formConfirmField;
       AppCompatEditText confirmField = ViewBindings.findChildViewById(rootView, id);
       if (confirmField == null) {
         break missingId;
       }

       id = Constants.formSubmitButton;
       AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
       if (submitButton == null) {
         break missingId;
       }

       id = Constants.formToolbar;
       Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
       if (toolbar == null) {
         break missingId;
       }

       id = Constants.formTitle;
       AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
       if (titleText == null) {
         break missingId;
       }

       // The cast throws ClassCastException when rootView is not a LinearLayout; it runs only
       // after all eleven lookups succeed.
       return new ActivityFormBinding((LinearLayout) rootView, headerLayout, searchLayout, leftIcon, rightIcon, firstRow, secondRow, inputField, confirmField, submitButton, toolbar, titleText);
     }
     // Reached only through a break; getResourceName turns the numeric id into its full name for
     // the message, and throws Resources.NotFoundException if those resources do not know the id.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
