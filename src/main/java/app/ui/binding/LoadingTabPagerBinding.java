/*
 * Gives typed access to the views of the loading_tab_pager layout, so callers use fields instead
 * of repeated ID lookups. Either inflate overload builds the view tree, optionally adds it to a
 * parent, and passes it to bind. bind resolves every required child by ID and builds the holder,
 * or throws an exception naming the first ID it could not find. bind can also be called directly
 * on a tree that is already inflated, as long as its root is a LoadingLayout. All fields are final
 * and set once in the private constructor, so each binding stays tied to the one tree it was built
 * from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.melnevex.core.bnkcore.views.CustomTabLayout;
import com.melnevex.core.bnkcore.views.LoadingLayout;

import app.R;

public final class LoadingTabPagerBinding {
  /**
   * The inflated root, exposed only through getRoot; bind passes the same root reference for draft
   * as well.
   */
  private final LoadingLayout rootView;

  /**
   * Filled from the view with the contentWrap ID, not from an ID spelled like this field.
   */
  public final ConstraintLayout buttonLayout;

  public final AppCompatTextView buttonView;

  public final AppCompatImageView cardIcon;

  /**
   * Not a child lookup: bind assigns the root view itself here, so draft and getRoot return the
   * same LoadingLayout.
   */
  public final LoadingLayout draft;

  public final AppCompatTextView firstDraft;

  public final RelativeLayout firstLayout;

  public final AppCompatImageView iconActionView;

  public final RelativeLayout layoutChat;

  public final LinearLayout layoutLayout;

  public final RelativeLayout layoutLinearLayout;

  public final RelativeLayout layoutMessage;

  public final AppCompatTextView lblDescription;

  public final CustomTabLayout tabLayout;

  public final ViewPager viewPager;

  public final LinearLayout viewPagerLayout;

  public final AppCompatTextView viewPagerView;

  private LoadingTabPagerBinding(@NonNull LoadingLayout rootView,
      @NonNull ConstraintLayout buttonLayout, @NonNull AppCompatTextView buttonView,
      @NonNull AppCompatImageView cardIcon, @NonNull LoadingLayout draft,
      @NonNull AppCompatTextView firstDraft, @NonNull RelativeLayout firstLayout,
      @NonNull AppCompatImageView iconActionView, @NonNull RelativeLayout layoutChat,
      @NonNull LinearLayout layoutLayout, @NonNull RelativeLayout layoutLinearLayout,
      @NonNull RelativeLayout layoutMessage, @NonNull AppCompatTextView lblDescription,
      @NonNull CustomTabLayout tabLayout, @NonNull ViewPager viewPager,
      @NonNull LinearLayout viewPagerLayout, @NonNull AppCompatTextView viewPagerView) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.buttonView = buttonView;
    this.cardIcon = cardIcon;
    this.draft = draft;
    this.firstDraft = firstDraft;
    this.firstLayout = firstLayout;
    this.iconActionView = iconActionView;
    this.layoutChat = layoutChat;
    this.layoutLayout = layoutLayout;
    this.layoutLinearLayout = layoutLinearLayout;
    this.layoutMessage = layoutMessage;
    this.lblDescription = lblDescription;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.viewPagerLayout = viewPagerLayout;
    this.viewPagerView = viewPagerView;
  }

  /**
   * Returns the root of the bound tree; when inflate ran with attachToParent false, the caller
   * must add this view to a hierarchy itself.
   */
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent;
   * same as inflate(inflater, null, false).
   */
  @NonNull
  public static LoadingTabPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingTabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still supplies
    // layout params for the root; this way bind always receives the layout's own root and not the
    // parent.
    View root = inflater.inflate(R.layout.loading_tab_pager, parent, false);
    // With attachToParent true, parent must be non-null, otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingTabPagerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Each failed check breaks out of this labelled block to the single throw after it, with id
    // still holding the failed lookup; when every check passes, the method returns from inside the
    // block.
    missingId: {
      id = R.id.contentWrap;
      // findChildViewById searches below rootView, not rootView itself, and a null result means
      // the inflated layout has no view with this ID.
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.buttonView;
      AppCompatTextView buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.cardIcon;
      AppCompatImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException if bind is given a tree whose root is not
      // a LoadingLayout.
      LoadingLayout draft = (LoadingLayout) rootView;

      id = R.id.firstDraft;
      AppCompatTextView firstDraft = ViewBindings.findChildViewById(rootView, id);
      if (firstDraft == null) {
        break missingId;
      }

      id = R.id.firstLayout;
      RelativeLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.iconActionView;
      AppCompatImageView iconActionView = ViewBindings.findChildViewById(rootView, id);
      if (iconActionView == null) {
        break missingId;
      }

      id = R.id.layoutChat;
      RelativeLayout layoutChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutChat == null) {
        break missingId;
      }

      id = R.id.layoutLayout;
      LinearLayout layoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (layoutLayout == null) {
        break missingId;
      }

      id = R.id.layoutLinearLayout;
      RelativeLayout layoutLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (layoutLinearLayout == null) {
        break missingId;
      }

      id = R.id.layoutMessage;
      RelativeLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.lblDescription;
      AppCompatTextView lblDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblDescription == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      CustomTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewPagerLayout;
      LinearLayout viewPagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerLayout == null) {
        break missingId;
      }

      id = R.id.viewPagerView;
      AppCompatTextView viewPagerView = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerView == null) {
        break missingId;
      }

      // All fifteen lookups succeeded; the root is cast again for the constructor's first
      // parameter, so rootView and draft end up as the same reference.
      return new LoadingTabPagerBinding((LoadingLayout) rootView, buttonLayout, buttonView, cardIcon,
          draft, firstDraft, firstLayout, iconActionView, layoutChat, layoutLayout,
          layoutLinearLayout, layoutMessage, lblDescription, tabLayout, viewPager, viewPagerLayout,
          viewPagerView);
    }
    // Reached only through a break, and getResourceName turns the integer ID into its full
    // resource name. For example, if only cardIcon is absent, the contentWrap and buttonView
    // lookups succeed, id becomes R.id.cardIcon, and the message ends with that view's resource
    // name. Only the first missing ID in lookup order is reported, even when several views are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
