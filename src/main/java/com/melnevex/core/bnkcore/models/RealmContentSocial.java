/*
 * Realm-persisted copy of a ContentSocial post. The converting constructor copies each field from
 * the bean and stores the bean's original image URLs in the local fields. It also makes sure
 * localId is set and turns each non-null comment into a RealmSocialCommentInfo. Both constructors
 * default the text fields to empty strings, which stay non-null unless the bean supplies null.
 */
package com.melnevex.core.bnkcore.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.List;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 *  Realm-stored social post content together with its comments
 */
public class RealmContentSocial extends RealmObject {
  @SerializedName("localId")
  private String localId;
  @SerializedName("userImageUrl")
  private String userImageUrl;
  @SerializedName("localUserImageUrl")
  private String localUserImageUrl;
  @SerializedName("username")
  private String username;
  @SerializedName("postDate")
  private String postDate;
  @SerializedName("contentImageUrl")
  private String contentImageUrl;
  @SerializedName("localContentImageUrl")
  private String localContentImageUrl;
  @SerializedName("contentLabel")
  private String contentLabel;
  @SerializedName("likeCount")
  private long likeCount;
  @SerializedName("comments")
  private RealmList<RealmSocialCommentInfo> comments;
  /**
   * Copied from the bean rather than counted from comments, so it can differ from the list size.
   */
  @SerializedName("commentCount")
  private long commentCount;
  @SerializedName("retweetCount")
  private long retweetCount;
  @SerializedName("location")
  private String location;

  /**
   * Realm uses this no-argument constructor when it creates managed instances; it sets only the
   * empty-string defaults.
   */
  public RealmContentSocial() {
    this.username = "";
    this.postDate = "";
    this.contentLabel = "";
    this.location = "";
  }

  public long getCommentCount() {
    return commentCount;
  }

  @Nullable
  public String getContentImageUrl() {
    return contentImageUrl;
  }

  @Nullable
  public String getContentLabel() {
    return contentLabel;
  }

  public long getLikeCount() {
    return likeCount;
  }

  @Nullable
  public RealmList<RealmSocialCommentInfo> getLiscomments() {
    return comments;
  }

  @Nullable
  public String getLocalContentImageUrl() {
    return localContentImageUrl;
  }

  @Nullable
  public String getLocalId() {
    return localId;
  }

  @Nullable
  public String getLocalUserImageUrl() {
    return localUserImageUrl;
  }

  public String getLocation() {
    return location;
  }

  @Nullable
  public String getPostDate() {
    return postDate;
  }

  public long getRetweetCount() {
    return retweetCount;
  }

  @Nullable
  public String getUserImageUrl() {
    return userImageUrl;
  }

  @Nullable
  public String getUsername() {
    return username;
  }

  /**
   * The defaults are set before the null check, so a null bean still gives empty-string text
   * fields, zero counts and a null localId.
   */
  public RealmContentSocial(@NotNull ContentSocial bean) {
    this.username = "";
    this.postDate = "";
    this.contentLabel = "";
    this.location = "";

    if (bean == null) {
      return;
    }

    this.localId = bean.getLocalId();

    // Check that localId is never null
    if (this.localId == null) {
      this.localId = UUID.randomUUID().toString();
    }

    this.userImageUrl = bean.getUserImageUrl();
    // The bean's original user image URL is stored as the local one, and the content image below
    // follows the same pairing.
    this.localUserImageUrl = bean.getOriginalUserImageUrl();
    this.username = bean.getUsername();
    this.postDate = bean.getPostDate();
    this.contentImageUrl = bean.getContentImageUrl();
    this.localContentImageUrl = bean.getOriginalContentImageUrl();
    this.contentLabel = bean.getContentLabel();
    this.likeCount = bean.getLikeCount();
    List<SocialCommentInfo> mComments = bean.getComments();
    if (mComments != null) {
      // A fresh list is built, so an empty bean list gives an empty, non-null field, and null
      // items are skipped.
      this.comments = new RealmList<>();
      for (SocialCommentInfo mItem : mComments) {
        if (mItem != null) {
          this.comments.add(new RealmSocialCommentInfo(mItem));
        }
      }
    }
    this.commentCount = bean.getCommentCount();
    this.retweetCount = bean.getRetweetCount();
    this.location = bean.getLocation();
  }
}
