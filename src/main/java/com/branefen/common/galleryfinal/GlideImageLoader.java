/*
 * Lets the GalleryFinal picker load local photos through Glide. Each path is read as a file and
 * shown at the requested size with the given placeholder. clearMemoryCache empties Glide's
 * in-memory cache through the application context.
 */
package com.branefen.common.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.branefen.waimai.MyApplication;

import java.io.File;

import cn.finalteam.galleryfinal.ImageLoader;

/**
 * GalleryFinal's picture loading done with Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, Drawable defaultDrawable,
                             int width, int height) {
        Glide.with(activity)
                .load(new File(path))
                .placeholder(defaultDrawable)
                .override(width, height)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        Glide.get(MyApplication.getContext()).clearMemory();
    }
}
