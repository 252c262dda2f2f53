/*
 * Wraps the recycler_layout tree. inflate creates it unattached, adds it to parent when asked, and
 * passes the root to bind. bind finds the one RecyclerView under R.id.recyclerView, casts the root
 * to LinearLayout, and throws a NullPointerException naming that ID when the child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.res.R;
import androidx.viewbinding.ViewBindings;

/**
 * Binds R.layout.recycler_layout. Its root must be a LinearLayout, or the cast in bind throws
 * ClassCastException.
 */
public final class FragmentProfileSendGiftBinding {
  private final LinearLayout rootView;

  public final RecyclerView RecyclerView1;

  private FragmentProfileSendGiftBinding(LinearLayout rootView,
      RecyclerView RecyclerView1) {
    this.rootView = rootView;
    this.RecyclerView1 = RecyclerView1;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentProfileSendGiftBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself, which is what bind needs.
    View root = inflater.inflate(R.layout.recycler_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentProfileSendGiftBinding bind(View rootView) {
    int id;
    missingId: {
      // The field RecyclerView1 comes from R.id.recyclerView, and a missing view is reported under
      // that ID name.
      id = R.id.recyclerView;
      RecyclerView RecyclerView1 = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (RecyclerView1 == null) {
        break missingId;
      }

      // The root cast comes after the child check, so a missing RecyclerView is reported before a
      // wrong root type.
      return new FragmentProfileSendGiftBinding((LinearLayout) rootView, RecyclerView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
