/*
 * Provides entry points for viewing images and picking photos. The browse methods ignore null or
 * empty input and otherwise start the image browsing activity from the tapped view. The select
 * methods open the EasyPhotos album from the current activity, with Glide as its image loader, so
 * the picked result comes back to that activity under request code REQUEST.
 */
package com.brilevia.french.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.brilevia.french.activity.ImageBrowseActivity;
import com.brilevia.french.utils.AppManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageBrowse {
    /**
     * The request code given to the album's start call; the receiving activity's result handler
     * has to check for this same value. The field is public and not final, so it can be
     * reassigned.
     */
    public static int REQUEST = 12341;

    public static void openBrowse(ImageView imageView, List<String> imgs, int index) {
        // Nothing opens for a null or empty list.
        if (imgs == null || imgs.size() == 0) {
            return;
        }
        ImageBrowseActivity.start(imageView, (ArrayList<String>) imgs, index);
    }
    public static void openBrowse(ImageView imageView, String img) {
        // A null string, or one that is empty after trimming, opens nothing.
        if (img == null || img.trim().equals("")) {
            return;
        }
        ImageBrowseActivity.start(imageView, img);
    }

    public static void openSelect() {
        // Uses a default selection limit of four images.
        openSelect(4);
    }

    public static void openSelect(int maxSelect) {
        EasyPhotos.createAlbum(AppManager.getAppManager().currentActivity(), true, false, new ImageEngine() {
            @Override
            public void loadPhoto(Context context, Uri uri, ImageView imageView) {
                // All three loaders hand the URI straight to Glide, with the request tied to the
                // target view. GIFs are loaded the same way as still photos.
                Glide.with(imageView).load(uri).into(imageView);
            }

            @Override
            public void loadGifAsBitmap(Context context, Uri gifUri, ImageView imageView) {
                Glide.with(imageView).load(gifUri).into(imageView);
            }

            @Override
            public void loadGif(Context context, Uri gifUri, ImageView imageView) {
                Glide.with(imageView).load(gifUri).into(imageView);
            }

            @Override
            public Bitmap getCacheBitmap(Context context, Uri uri, int width, int height) throws Exception {
                // Cached thumbnails are decoded through the content resolver, which reads content
                // and file URIs alike, and scaled to half the requested size in each dimension;
                // the decode reads the whole image at full size first.
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    return Bitmap.createScaledBitmap(BitmapFactory.decodeStream(in),width/2, height/2, true);
                }
            }
        })
                .setFileProviderAuthority("com.brilevia.french.fileprovider")
                .setCount(maxSelect)
                .start(REQUEST);
    }
}
