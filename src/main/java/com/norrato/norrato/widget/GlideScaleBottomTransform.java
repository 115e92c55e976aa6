/*
 * A Glide transformation that crops the source to its full width and to a height of width times
 * ratio, keeping the bottom rows. Glide tells transformed results apart through
 * updateDiskCacheKey, equals and hashCode, and all three are built from ID and ratio. Two
 * instances with the same ratio therefore share cached bitmaps.
 */
package com.norrato.norrato.widget;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Keeps the bottom of the image, cut to height / width = ratio.
 */
public class GlideScaleBottomTransform extends BitmapTransformation {

    private static final String ID = "com.norrato.norrato.widget.GlideScaleBottomTransform";
    private final float ratio;

    public GlideScaleBottomTransform(float ratio) {
        this.ratio = ratio;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        // The height is clamped between 1 and the source height. A 100 px wide image with ratio
        // 0.5 gives 50; ratio 3 on a 100x200 image gives 300, clamped to 200, which is the whole
        // image; ratio 0 gives 1.
        int height = Math.max(1, Math.min(toTransform.getHeight(), Math.round(width * ratio)));
        // The top offset is the source height minus the crop height, so the crop ends on the last
        // row.
        return Bitmap.createBitmap(toTransform, 0, toTransform.getHeight() - height, width, height);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Including ratio in the key means a transform with a different ratio never reuses this
        // one's cached bitmap.
        messageDigest.update((ID + ratio).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideScaleBottomTransform && ((GlideScaleBottomTransform) o).ratio == ratio;
    }

    @Override
    public int hashCode() {
        return (ID + ratio).hashCode();
    }
}
