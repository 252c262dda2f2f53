/*
 * Two layers work together here. Static factory methods start a fresh options object with one
 * setting applied. Instance overrides call the RequestOptions method and cast the result back, so
 * a chain of calls stays typed as GlideOptions. The casts hold because each superclass setter
 * returns either this object or, once auto-clone is on, a clone, and Object clone keeps the
 * runtime class. The six shared instances are created lazily with autoClone, so a caller who
 * chains more settings onto one gets a changed copy and the shared instance stays the same for
 * everyone.
 */
package com.melnevex.core.bnkcore.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

/**
 * Request options whose builder methods return {@link GlideOptions}; the common
 * transforms are cached in static fields.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
    /**
     * Shared centerCrop options, null until first requested and then returned to every caller.
     */
    private static GlideOptions centerCropTransform2;
    private static GlideOptions centerInsideTransform1;
    private static GlideOptions circleCropTransform3;
    private static GlideOptions fitCenterTransform0;
    private static GlideOptions noAnimation5;
    private static GlideOptions noTransformation4;

    @NonNull
    public static GlideOptions bitmapTransform(@NonNull Transformation<Bitmap> transformation) {
        // Builds a new object on every call because the transformation differs per caller, unlike
        // the argument-free transforms that are cached here.
        return new GlideOptions().transform(transformation);
    }

    @NonNull
    public static GlideOptions centerCropTransform() {
        if (centerCropTransform2 == null) {
            // autoClone locks this instance, so later setters called on it return a modified clone
            // instead of changing it. This keeps the cached value fixed for every caller.
            centerCropTransform2 = new GlideOptions().centerCrop().autoClone();
        }
        return centerCropTransform2;
    }

    @NonNull
    public static GlideOptions centerInsideTransform() {
        if (centerInsideTransform1 == null) {
            centerInsideTransform1 = new GlideOptions().centerInside().autoClone();
        }
        return centerInsideTransform1;
    }

    @NonNull
    public static GlideOptions circleCropTransform() {
        if (circleCropTransform3 == null) {
            circleCropTransform3 = new GlideOptions().circleCrop().autoClone();
        }
        return circleCropTransform3;
    }

    @NonNull
    public static GlideOptions decodeTypeOf(@NonNull Class<?> resourceClass) {
        // Sets the resource class the load must produce, for example Bitmap.class or a drawable
        // class.
        return new GlideOptions().decode(resourceClass);
    }

    @NonNull
    public static GlideOptions diskCacheStrategyOf(@NonNull DiskCacheStrategy strategy) {
        return new GlideOptions().diskCacheStrategy(strategy);
    }

    @NonNull
    public static GlideOptions downsampleOf(@NonNull DownsampleStrategy strategy) {
        // The strategy decides how a decoded image is scaled down to fit the target size.
        return new GlideOptions().downsample(strategy);
    }

    @NonNull
    public static GlideOptions encodeFormatOf(@NonNull Bitmap.CompressFormat format) {
        return new GlideOptions().encodeFormat(format);
    }

    @NonNull
    public static GlideOptions encodeQualityOf(int quality) {
        // Glide accepts only 0 to 100 here; the quality is used when transformed bitmaps are
        // compressed into the disk cache.
        return new GlideOptions().encodeQuality(quality);
    }

    @NonNull
    public static GlideOptions errorOf(Drawable drawable) {
        return new GlideOptions().error(drawable);
    }

    @NonNull
    public static GlideOptions fitCenterTransform() {
        if (fitCenterTransform0 == null) {
            fitCenterTransform0 = new GlideOptions().fitCenter().autoClone();
        }
        return fitCenterTransform0;
    }

    @NonNull
    public static GlideOptions formatOf(@NonNull DecodeFormat format) {
        return new GlideOptions().format(format);
    }

    @NonNull
    public static GlideOptions frameOf(long frameTimeMicros) {
        // Picks the video frame at this time in microseconds, so 1000000 takes the frame at the
        // one-second mark.
        return new GlideOptions().frame(frameTimeMicros);
    }

    @NonNull
    public static GlideOptions noAnimation() {
        if (noAnimation5 == null) {
            // dontAnimate turns off the transition, such as a crossfade, when the loaded resource
            // is shown.
            noAnimation5 = new GlideOptions().dontAnimate().autoClone();
        }
        return noAnimation5;
    }

    @NonNull
    public static GlideOptions noTransformation() {
        if (noTransformation4 == null) {
            // dontTransform removes every transformation, including the default one Glide picks
            // from an ImageView's scale type.
            noTransformation4 = new GlideOptions().dontTransform().autoClone();
        }
        return noTransformation4;
    }

    @NonNull
    public static <T> GlideOptions option(@NonNull Option<T> option, @NonNull T value) {
        return new GlideOptions().set(option, value);
    }

    @NonNull
    public static GlideOptions overrideOf(int width, int height) {
        // Asks for a fixed pixel size, such as 200 by 100, instead of measuring the target view.
        return new GlideOptions().override(width, height);
    }

    @NonNull
    public static GlideOptions placeholderOf(Drawable drawable) {
        return new GlideOptions().placeholder(drawable);
    }

    @NonNull
    public static GlideOptions priorityOf(@NonNull Priority priority) {
        return new GlideOptions().priority(priority);
    }

    @NonNull
    public static GlideOptions signatureOf(@NonNull Key key) {
        return new GlideOptions().signature(key);
    }

    @NonNull
    public static GlideOptions sizeMultiplierOf(float multiplier) {
        // Scales the target size, and Glide rejects values outside 0 to 1. For example, 0.5 on a
        // 400 by 400 view loads at 200 by 200.
        return new GlideOptions().sizeMultiplier(multiplier);
    }

    @NonNull
    public static GlideOptions skipMemoryCacheOf(boolean skipMemoryCache) {
        return new GlideOptions().skipMemoryCache(skipMemoryCache);
    }

    @NonNull
    public static GlideOptions timeoutOf(int timeout) {
        // Timeout for network fetches that support one, in milliseconds.
        return new GlideOptions().timeout(timeout);
    }

    @NonNull
    public static GlideOptions errorOf(int resourceId) {
        return new GlideOptions().error(resourceId);
    }

    @NonNull
    public static GlideOptions overrideOf(int size) {
        // A single size means a square, so 300 gives 300 by 300.
        return new GlideOptions().override(size);
    }

    @NonNull
    public static GlideOptions placeholderOf(int resourceId) {
        return new GlideOptions().placeholder(resourceId);
    }

    @Override
    @NonNull
    public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
        // Merges the other options into this one; any value set in the other options replaces the
        // value here.
        return (GlideOptions) super.apply(options);
    }

    @Override
    @NonNull
    public GlideOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }

    @Override
    @NonNull
    public GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    @Override
    @NonNull
    public GlideOptions centerInside() {
        return (GlideOptions) super.centerInside();
    }

    @Override
    @NonNull
    public GlideOptions circleCrop() {
        return (GlideOptions) super.circleCrop();
    }

    @Override
    @NonNull
    public GlideOptions decode(@NonNull Class<?> resourceClass) {
        return (GlideOptions) super.decode(resourceClass);
    }

    @Override
    @NonNull
    public GlideOptions disallowHardwareConfig() {
        return (GlideOptions) super.disallowHardwareConfig();
    }

    @Override
    @NonNull
    public GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @NonNull
    public GlideOptions dontAnimate() {
        return (GlideOptions) super.dontAnimate();
    }

    @Override
    @NonNull
    public GlideOptions dontTransform() {
        return (GlideOptions) super.dontTransform();
    }

    @Override
    @NonNull
    public GlideOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    @Override
    @NonNull
    public GlideOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (GlideOptions) super.encodeFormat(format);
    }

    @Override
    @NonNull
    public GlideOptions encodeQuality(int quality) {
        return (GlideOptions) super.encodeQuality(quality);
    }

    @Override
    @NonNull
    public GlideOptions fitCenter() {
        return (GlideOptions) super.fitCenter();
    }

    @Override
    @NonNull
    public GlideOptions format(@NonNull DecodeFormat format) {
        return (GlideOptions) super.format(format);
    }

    @Override
    @NonNull
    public GlideOptions frame(long frameTimeMicros) {
        return (GlideOptions) super.frame(frameTimeMicros);
    }

    @Override
    @NonNull
    public GlideOptions lock() {
        // Marks the options as final. After this, Glide throws on any setter unless auto-clone is
        // on, in which case the setter works on a copy.
        return (GlideOptions) super.lock();
    }

    @Override
    @NonNull
    public GlideOptions onlyRetrieveFromCache(boolean flag) {
        // When true, the load never goes to the source and fails if the resource is not already in
        // a cache.
        return (GlideOptions) super.onlyRetrieveFromCache(flag);
    }

    @Override
    @NonNull
    public GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    @NonNull
    public GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @Override
    @NonNull
    public GlideOptions optionalCircleCrop() {
        return (GlideOptions) super.optionalCircleCrop();
    }

    @Override
    @NonNull
    public GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @Override
    @NonNull
    public GlideOptions priority(@NonNull Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @Override
    @NonNull
    public <Y> GlideOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        // Stores a custom Option value; the type parameter ties the value's type to that option.
        return (GlideOptions) super.set(option, value);
    }

    @Override
    @NonNull
    public GlideOptions signature(@NonNull Key key) {
        return (GlideOptions) super.signature(key);
    }

    @Override
    @NonNull
    public GlideOptions sizeMultiplier(float multiplier) {
        return (GlideOptions) super.sizeMultiplier(multiplier);
    }

    @Override
    @NonNull
    public GlideOptions skipMemoryCache(boolean skip) {
        return (GlideOptions) super.skipMemoryCache(skip);
    }

    @Override
    @NonNull
    public GlideOptions theme(Resources.Theme theme) {
        // The theme is used to resolve themed drawables given as resource ids, such as the
        // placeholder or error image.
        return (GlideOptions) super.theme(theme);
    }

    @Override
    @NonNull
    public GlideOptions timeout(int timeout) {
        return (GlideOptions) super.timeout(timeout);
    }

    @Override
    @Deprecated
    @SafeVarargs
    @NonNull
    public final GlideOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        // Deprecated in the superclass; the varargs transform below combines the same
        // transformations.
        return (GlideOptions) super.transforms(transformations);
    }

    @Override
    @NonNull
    public GlideOptions useAnimationPool(boolean flag) {
        return (GlideOptions) super.useAnimationPool(flag);
    }

    @Override
    @NonNull
    public GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    public GlideOptions clone() {
        // Returns an unlocked copy with auto-clone turned off, so the copy can be changed freely
        // without touching a cached instance.
        return (GlideOptions) super.clone();
    }

    @Override
    @NonNull
    public GlideOptions error(Drawable drawable) {
        return (GlideOptions) super.error(drawable);
    }

    @Override
    @NonNull
    public GlideOptions fallback(Drawable drawable) {
        // The fallback is shown when the model itself is null, while error covers a load that
        // failed.
        return (GlideOptions) super.fallback(drawable);
    }

    @Override
    @NonNull
    public GlideOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        // Applies the transformation only to resource types that can take it and skips the others
        // instead of failing, unlike transform.
        return (GlideOptions) super.optionalTransform(transformation);
    }

    @Override
    @NonNull
    public GlideOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    @Override
    @NonNull
    public GlideOptions placeholder(Drawable drawable) {
        return (GlideOptions) super.placeholder(drawable);
    }

    @Override
    @NonNull
    public GlideOptions error(int resourceId) {
        return (GlideOptions) super.error(resourceId);
    }

    @Override
    @NonNull
    public GlideOptions fallback(int resourceId) {
        return (GlideOptions) super.fallback(resourceId);
    }

    @Override
    @NonNull
    public <Y> GlideOptions optionalTransform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideOptions) super.optionalTransform(resourceClass, transformation);
    }

    @Override
    @NonNull
    public GlideOptions override(int size) {
        return (GlideOptions) super.override(size);
    }

    @Override
    @NonNull
    public GlideOptions placeholder(int resourceId) {
        return (GlideOptions) super.placeholder(resourceId);
    }

    @Override
    @NonNull
    public GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
        // The transformation is required, so a load whose decoded resource cannot be transformed
        // fails instead of skipping it.
        return (GlideOptions) super.transform(transformation);
    }

    @Override
    @SafeVarargs
    @NonNull
    public final GlideOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        // Combines several transformations that run one after another, with each one's output
        // feeding the next.
        return (GlideOptions) super.transform(transformations);
    }

    @Override
    @NonNull
    public <Y> GlideOptions transform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        // Registers the transformation for the given resource class only, for example
        // Bitmap.class.
        return (GlideOptions) super.transform(resourceClass, transformation);
    }
}
