/*
 * Turns an inflated header layout, whose root is a LinearLayout, into one object that holds typed
 * references to its child views. The inflate overloads inflate LayoutIds.articleHeader, add the
 * result to a parent only if asked, and always pass the layout's own root to bind. bind looks up
 * every child by id in a fixed order. It then either builds the holder through the private
 * constructor or throws, naming the first id it could not find. Callers read the views through the
 * public final fields and get the root from getRoot.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ArticleHeaderBinding {
  /**
   * Unlike the child views this field is private and is exposed only through getRoot. It is typed
   * LinearLayout because bind casts whatever root it is given to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final RelativeLayout footerContainer;

  @NonNull
  public final AppCompatTextView label1;

  @NonNull
  public final AppCompatTextView label2;

  @NonNull
  public final AppCompatTextView label3;

  @NonNull
  public final AppCompatTextView label4;

  @NonNull
  public final AppCompatTextView label5;

  @NonNull
  public final AppCompatTextView label6;

  @NonNull
  public final AppCompatTextView label7;

  @NonNull
  public final AppCompatTextView label8;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView caption;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a view, so none of
   * the fields is ever null.
   */
  private ArticleHeaderBinding(@NonNull LinearLayout rootView, @NonNull CardView card,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatImageView icon, @NonNull SimpleDraweeView avatar,
      @NonNull RelativeLayout headerContainer, @NonNull RelativeLayout footerContainer,
      @NonNull AppCompatTextView label1, @NonNull AppCompatTextView label2,
      @NonNull AppCompatTextView label3, @NonNull AppCompatTextView label4,
      @NonNull AppCompatTextView label5, @NonNull AppCompatTextView label6,
      @NonNull AppCompatTextView label7, @NonNull AppCompatTextView label8,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView caption) {
    this.rootView = rootView;
    this.card = card;
    this.title = title;
    this.subtitle = subtitle;
    this.icon = icon;
    this.avatar = avatar;
    this.headerContainer = headerContainer;
    this.footerContainer = footerContainer;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
    this.toolbar = toolbar;
    this.caption = caption;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent from which to build layout params, so the
    // root's layout_ attributes are not applied until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand keeps root pointing at the layout's own root.
    // With true, inflate would return the parent, and bind would then search the wrong tree.
    View root = inflater.inflate(LayoutIds.articleHeader, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleHeaderBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break the error message can name
    // exactly the view that was missing.
    int id;
    // Every failed lookup breaks out of this labelled block, and success returns from inside it.
    // Control therefore reaches the code after the block only when some view is missing.
    missingId: {
      id = Constants.cardId;
      // findChildViewById searches the descendants of rootView, not rootView itself. A view that
      // has the id but a different class fails this cast with ClassCastException rather than with
      // the missing-view error.
      CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = Constants.titleId;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = Constants.subtitleId;
      AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = Constants.iconId;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = Constants.avatarId;
      SimpleDraweeView avatar = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = Constants.headerContainerId;
      RelativeLayout headerContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = Constants.footerContainerId;
      RelativeLayout footerContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = Constants.label1Id;
      AppCompatTextView label1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = Constants.label2Id;
      AppCompatTextView label2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = Constants.label3Id;
      AppCompatTextView label3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = Constants.label4Id;
      AppCompatTextView label4 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = Constants.label5Id;
      AppCompatTextView label5 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = Constants.label6Id;
      AppCompatTextView label6 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      id = Constants.label7Id;
      AppCompatTextView label7 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (label7 == null) {
        break missingId;
      }

      id = Constants.label8Id;
      AppCompatTextView label8 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (label8 == null) {
        break missingId;
      }

      id = Constants.toolbarId;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = Constants.captionId;
      AppCompatTextView caption = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // The root is cast only after all the lookups have succeeded. A root that is not a
      // LinearLayout is therefore reported only once every child has been found.
      return new ArticleHeaderBinding((LinearLayout) rootView, card, title, subtitle, icon, avatar,
          headerContainer, footerContainer, label1, label2, label3, label4, label5, label6, label7,
          label8, toolbar, caption);
    }
    // getResourceName turns the int id into its package:type/name form. For example, if the card
    // is found but the title is not, id still holds Constants.titleId, and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
