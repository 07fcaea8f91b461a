/*
 * A Glide bitmap transformation. It centre-crops to the target size and then rounds the corners by
 * the radius. The corners stay square when the radius is not positive or when exceptCorner is set.
 * equals, hashCode and the disk cache key all cover both settings, so images made with different
 * settings are cached apart.
 */
package com.brilevia.french.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide transformation that crops the image to the target size and rounds its corners by a radius
 * in pixels.
 */
public class CornerTransform extends BitmapTransformation {
    private static final String ID = "com.brilevia.french.utils.CornerTransform";
    private final float radius;
    private boolean exceptCorner;

    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    /**
     * @param exceptCorner true leaves the corners square, false rounds all four
     */
    public CornerTransform setExceptCorner(boolean exceptCorner) {
        // Returns this so the call can be chained straight after the constructor.
        this.exceptCorner = exceptCorner;
        return this;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        if (exceptCorner || radius <= 0) {
            return cropped;
        }
        // The float radius is truncated to whole pixels, so 7.9 becomes 7.
        return TransformationUtils.roundedCorners(pool, cropped, (int) radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransform && ((CornerTransform) o).radius == radius
                && ((CornerTransform) o).exceptCorner == exceptCorner;
    }

    @Override
    public int hashCode() {
        // Mixes the class id with both fields, matching equals, so equal transforms give equal
        // hashes.
        return ID.hashCode() * 31 + Float.floatToIntBits(radius) * 2 + (exceptCorner ? 1 : 0);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // Five bytes hold the 4-byte float followed by one flag byte. Two transforms with the same
        // radius but different flags therefore get different cache keys.
        messageDigest.update(ByteBuffer.allocate(5).putFloat(radius).put((byte) (exceptCorner ? 1 : 0)).array());
    }
}
