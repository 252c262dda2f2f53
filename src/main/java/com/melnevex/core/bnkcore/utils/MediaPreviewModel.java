/*
 * Holds one media preview entry as a mutable bean and carries it between Android components
 * through a Parcel. Callers fill it through setters after the no-argument constructor.
 * writeToParcel then flattens the fields, and CREATOR rebuilds an instance through the Parcel
 * constructor. The three nested enums and the FileType value travel through writeSerializable, so
 * each one is stored as a serialized object and not as an ordinal.
 */
package com.melnevex.core.bnkcore.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.melnevex.core.bnkcore.share_component.enums.FileType;

/**
 * Preview item passed between components as a Parcelable. All of its fields survive
 * parceling.
 */
public class MediaPreviewModel implements Parcelable {

  /**
   * Stays 0 unless it is set, and a value of 0 also survives the round trip.
   */
  private int contentId;
  private String pathUrl;
  private String videoThumbnail;
  private MediaType mediaType;
  private TimelineType timelineType;
  private Mode mode;
  private FileType type;
  private int position;

  /**
   * Leaves every reference field null and both ints at 0 until the setters run.
   */
  public MediaPreviewModel() {
  }

  public int getContentId() {
    return contentId;
  }

  public MediaType getMediaType() {
    return mediaType;
  }

  public Mode getMode() {
    return mode;
  }

  public String getPathUrl() {
    return pathUrl;
  }

  public int getPosition() {
    return position;
  }

  public TimelineType getTimelineType() {
    return timelineType;
  }

  public FileType getType() {
    return type;
  }

  public String getVideoThumbnail() {
    return videoThumbnail;
  }

  public void setContentId(int contentId) {
    this.contentId = contentId;
  }

  public void setMediaType(MediaType mediaType) {
    this.mediaType = mediaType;
  }

  public void setMode(Mode mode) {
    this.mode = mode;
  }

  public void setPathUrl(String pathUrl) {
    this.pathUrl = pathUrl;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public void setTimelineType(TimelineType timelineType) {
    this.timelineType = timelineType;
  }

  public void setType(FileType type) {
    this.type = type;
  }

  public void setVideoThumbnail(String videoThumbnail) {
    this.videoThumbnail = videoThumbnail;
  }

  @Override
  public int describeContents() {
    // 0 declares that the parcel holds no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // All fields are written to the parcel. The write order must match the read order in the
    // Parcel constructor.
    dest.writeInt(this.contentId);
    dest.writeString(this.pathUrl);
    dest.writeString(this.videoThumbnail);
    // Position is written fourth even though it is declared last among the fields; the reader
    // follows this written order, not the declaration order.
    dest.writeInt(this.position);
    // A null enum is accepted here and comes back as null when read.
    dest.writeSerializable(this.mediaType);
    dest.writeSerializable(this.timelineType);
    dest.writeSerializable(this.mode);
    dest.writeSerializable(this.type);
  }

  /**
   * Reads int, string, string, int, then the four enums, the same order writeToParcel writes
   * them. Reordering either
   * side shifts every later field.
   */
  protected MediaPreviewModel(Parcel in) {
    this.contentId = in.readInt();
    this.pathUrl = in.readString();
    this.videoThumbnail = in.readString();
    this.position = in.readInt();
    // A swap between two enum reads fails at runtime with ClassCastException, but swapping the two
    // string reads would silently exchange pathUrl and videoThumbnail.
    this.mediaType = (MediaType) in.readSerializable();
    this.timelineType = (TimelineType) in.readSerializable();
    this.mode = (Mode) in.readSerializable();
    this.type = (FileType) in.readSerializable();
  }

  /**
   * Android finds this creator by reflection, so it must stay public, static, final and named
   * CREATOR.
   */
  public static final Parcelable.Creator<MediaPreviewModel> CREATOR =
    new Parcelable.Creator<MediaPreviewModel>() {
      @Override
      public MediaPreviewModel createFromParcel(Parcel source) {
        return new MediaPreviewModel(source);
      }

      @Override
      public MediaPreviewModel[] newArray(int size) {
        // Returns an array of the requested length with every element null; Parcel fills it when
        // it reads typed arrays.
        return new MediaPreviewModel[size];
      }
    };

  public enum MediaType {
    CATCH_UP,
    LIVE,
  }

  public enum TimelineType {
    THANKYOU,
    POST,
    CAMPAIGN_RESULT
  }

  public enum Mode {
    LOCAL,
    ONLINE
  }
}
