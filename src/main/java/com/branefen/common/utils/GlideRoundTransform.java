/*
 * Glide bitmap transformation that crops an image from the center to the target size and then
 * rounds its corners. The radius is converted from dp to pixels once, in the constructor.
 * Instances with the same pixel radius compare equal and produce the same cache key, so Glide can
 * reuse cached results across them.
 */
package com.branefen.common.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.branefen.waimai.utils.ScreenUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Center-crops and rounds the corners; radius is in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.branefen.common.utils.GlideRoundTransform";
    private final int radius;

    public GlideRoundTransform(Context context, int radiusDp) {
        this.radius = ScreenUtils.dp2px(context, radiusDp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first puts the rounded corners on the final edges; rounding before the crop
        // would cut them off.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key combines the class id with the radius, so images cached at 8 px and at 12 px are
        // stored separately.
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
