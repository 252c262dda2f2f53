/*
 * Binds a MediaPreviewModel to a RecyclerView row. setInfo stores the model and shows its local
 * path as a file URI in the preview image. It hides the play icon for images and shows it for
 * audio and video. The click setters forward taps on the row or on the remove icon to caller
 * listeners, with the adapter position read at tap time. Two Glide loaders resize the image, and
 * sometimes the row, once a bitmap arrives; both return early when the model has no type.
 */
package com.melnevex.core.bnkcore.flow.profile.view_holder;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.melnevex.core.bnkcore.interfaces.OnClickListener;
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener;
import com.melnevex.core.bnkcore.utils.GlideApp;
import com.melnevex.core.bnkcore.utils.MediaPreviewModel;

import java.io.File;

import res.Drawables;
import res.Ids;

import com.bumptech.glide.load.DataSource;

public class MediaPreviewViewHolder extends RecyclerView.ViewHolder {
    private MediaPreviewModel mInfo;
    private ImageView mPreviewImage;
    private ImageView mPlayIcon;
    private ImageView mRemoveIcon;
    private int fileLength;

    public MediaPreviewViewHolder(View itemView) {
        super(itemView);

        // The row starts sized to its content; only loadPreviewFirstImage later widens it to
        // MATCH_PARENT. The item view must already carry layout params here.
        itemView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        itemView.invalidate();

        mPreviewImage = itemView.findViewById(Ids.mediaPreviewImage);
        mPlayIcon = itemView.findViewById(Ids.mediaPreviewPlayIcon);
        mRemoveIcon = itemView.findViewById(Ids.mediaPreviewRemoveIcon);
    }

    /**
     * Loads the model's path as a bitmap into the preview. DiskCacheStrategy.ALL keeps both the
     * source and the decoded result on disk, and the placeholder shows while loading. Once the
     * bitmap is ready, the image goes full width with wrapped height and center crop, and the
     * whole row stretches to full width.
     */
    private void loadPreviewFirstImage() {
        if (mInfo.getType() == null)
            return;

        Glide.with(itemView.getContext())
            .asBitmap()
            .load(mInfo.getPathUrl())
            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
            .fitCenter()
            .dontTransform()
            .placeholder(Drawables.mediaPlaceholder)
            .listener(new RequestListener<Bitmap>() {

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    // Returning false lets Glide continue with its normal failure handling on the
                    // target.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    mPreviewImage.setLayoutParams(new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    ));
                    mPreviewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    mPreviewImage.setAdjustViewBounds(true);
                    mPreviewImage.requestLayout();
                    mPreviewImage.invalidate();

                    itemView.getLayoutParams().width = RecyclerView.LayoutParams.MATCH_PARENT;
                    itemView.getLayoutParams().height = RecyclerView.LayoutParams.WRAP_CONTENT;
                    itemView.invalidate();

                    // Returning false lets Glide still place the bitmap into the target after
                    // these size changes.
                    return false;
                }
            }).into(mPreviewImage);
    }

    /**
     * Same load through GlideApp but without fitCenter. On success it widens the image so its
     * width keeps the bitmap's aspect ratio, and only when the bitmap is shorter than the view's
     * current height.
     */
    private void loadPreviewImage() {
        if (mInfo.getType() == null)
            return;

        GlideApp.with(itemView.getContext())
            .asBitmap()
            .load(mInfo.getPathUrl())
            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
            .placeholder(Drawables.mediaPlaceholder)
            .listener(new RequestListener<Bitmap>() {

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    // getHeight is the laid-out height, so before the first layout it is 0 and no
                    // bitmap passes this test; nothing is resized then.
                    if (bitmap.getHeight() < mPreviewImage.getHeight()) {
                        if (bitmap.getHeight() != bitmap.getWidth()) {
                            // Example: a 400×200 bitmap in a view 300 tall gives a ratio of 2.0
                            // and a width of 600.
                            float fixRatio = (float) bitmap.getWidth() / bitmap.getHeight();
                            int fixOffset = (int) (mPreviewImage.getHeight() * fixRatio);
                            mPreviewImage.getLayoutParams().width = fixOffset;
                            mPreviewImage.requestLayout();
                            mPreviewImage.invalidate();
                        } else {
                            // A square bitmap copies the layout height into the width instead of
                            // computing a ratio.
                            mPreviewImage.getLayoutParams().width = mPreviewImage.getLayoutParams().height;
                            mPreviewImage.requestLayout();
                            mPreviewImage.invalidate();
                        }
                    }

                    return false;
                }
            }).into(mPreviewImage);
    }

    public void setFileLength(int fileLength) {
        this.fileLength = fileLength;
    }

    public void setInfo(MediaPreviewModel info) {
        this.mInfo = info;

        // The image is set from the path before the type is checked; the type must be non-null,
        // since a switch on a null enum throws NullPointerException.
        mPreviewImage.setImageURI(Uri.fromFile(new File(mInfo.getPathUrl())));

        switch (mInfo.getType()) {
            case IMAGE:
                mPreviewImage.setImageURI(Uri.fromFile(new File(mInfo.getPathUrl())));
                // Images get no play icon; the audio and video branches make it visible.
                mPlayIcon.setVisibility(View.GONE);
                break;
            case AUDIO: {
                itemView.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                mPlayIcon.setVisibility(View.VISIBLE);
                break;
            }
            case VIDEO:
                itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (fileLength == 0)
                            return;
                    }
                });
                mPlayIcon.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * The position is read when the tap happens, so it follows moves made since binding; it can be
     * RecyclerView.NO_POSITION (-1) while a removal is pending layout.
     */
    public void setOnClickedRemoveListener(OnClickListener<Integer> listener) {
        mRemoveIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(MediaPreviewViewHolder.this.getAdapterPosition());
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener<MediaPreviewModel> listener) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the model last stored by setInfo, together with the live adapter
                // position.
                listener.onClicked(mInfo, MediaPreviewViewHolder.this.getAdapterPosition());
            }
        });
    }
}
