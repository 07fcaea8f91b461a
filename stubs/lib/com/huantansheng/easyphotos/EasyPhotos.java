/* Stand-in for EasyPhotos (com.huantansheng.easyphotos): only the members this app calls. */
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {
    /** Result intent extra: the picked photos, an ArrayList of Photo. */
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";

    /**
     * Starts building an album that picks images from the device. This stand-in has no camera and
     * reads no image sizes, so isShowCamera and useWidth change nothing.
     */
    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, boolean useWidth,
                                           ImageEngine imageEngine) {
        return new AlbumBuilder(activity, imageEngine);
    }
}
