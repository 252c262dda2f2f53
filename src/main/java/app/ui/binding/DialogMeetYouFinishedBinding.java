/*
 * Binds a layout with a RelativeLayout root to its required button, image view and text view, so
 * dialog code reaches them as final fields. The static inflate builds the view and hands it to
 * bind, which looks up each child in turn and stops at the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

 public final class DialogMeetYouFinishedBinding {
 private final RelativeLayout root;

 public final AppCompatButton button;

 public final AppCompatImageView imageView;

 public final AppCompatTextView textView;

 private DialogMeetYouFinishedBinding(
 RelativeLayout root,
 AppCompatButton button,
 AppCompatImageView imageView,
 AppCompatTextView textView
 ) {
 this.root = root;
 this.button = button;
 this.imageView = imageView;
 this.textView = textView;
 }

 public RelativeLayout getRoot() {
 return root;
 }

 
 public static DialogMeetYouFinishedBinding inflate(LayoutInflater inflater,
 ViewGroup parent, boolean attach) {
 // Passing false keeps the returned view the new layout rather than parent. The manual addView
 // below attaches it only when asked, and fails with a null parent.
 View root = inflater.inflate(LayoutIds.button_row_4, parent, false);
 if (attach) {
 parent.addView(root);
 }
 return bind(root);
 }

 
 /**
  * Lookups run button, image view, text view. Each failure resolves its own id to a resource name
  * so the message names that child, and later children are not searched.
  */
 public static DialogMeetYouFinishedBinding bind(View root) {
 AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(root, Constants.button);
 if (button == null) {
 int id = Constants.button;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(root, Constants.image_view);
 if (imageView == null) {
 int id = Constants.image_view;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(root, Constants.text_view);
 if (textView == null) {
 int id = Constants.text_view;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 // The root cast happens only after all children are found, so a root of another type surfaces as
 // a ClassCastException, not the missing-view error.
 return new DialogMeetYouFinishedBinding((RelativeLayout) root, button, imageView, textView);
 }
 }
