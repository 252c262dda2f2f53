/*
 * Wraps an inflated frame layout and exposes its header overlay and RecyclerView as typed fields.
 * inflate builds the view and passes it to bind, which finds each required child by ID and throws
 * if one is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

 public final class RecyclerFrameBinding {
 private final FrameLayout root;

 public final ImageOverlayBinding headerBinding;

 public final RecyclerView recyclerView;

 private RecyclerFrameBinding(
 FrameLayout root,
 ImageOverlayBinding headerBinding,
 RecyclerView recyclerView
 ) {
 this.root = root;
 this.headerBinding = headerBinding;
 this.recyclerView = recyclerView;
 }

 public FrameLayout getRoot() {
 return root;
 }

 
 public static RecyclerFrameBinding inflate(LayoutInflater inflater,
 ViewGroup parent, boolean attach) {
 // Inflates without attaching so the layout root itself is returned; it is added to parent only
 // when attach is true, in which case parent must be non-null.
 View root = inflater.inflate(LayoutIds.recycler_frame, parent, false);
 if (attach) {
 parent.addView(root);
 }
 return bind(root);
 }

 
 public static RecyclerFrameBinding bind(View root) {
 // The header is checked before the RecyclerView, so if both are absent the error names the header
 // ID.
 View _headerBinding = ViewBindings.findChildViewById(root, Constants.header);
 if (_headerBinding == null) {
 int id = Constants.header;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 ImageOverlayBinding headerBinding = ImageOverlayBinding.bind(_headerBinding);
 RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, Constants.recycler_view);
 if (recyclerView == null) {
 int id = Constants.recycler_view;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 // The cast requires the layout's root element to be a FrameLayout; any other root type throws
 // ClassCastException.
 return new RecyclerFrameBinding((FrameLayout) root, headerBinding, recyclerView);
 }
 }
