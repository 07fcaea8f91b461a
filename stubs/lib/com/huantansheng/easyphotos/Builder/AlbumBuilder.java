/* Stand-in for EasyPhotos' AlbumBuilder (com.huantansheng.easyphotos): only the members this app calls. */
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.ui.PickerActivity;

public class AlbumBuilder {
    /** The engine of the album being shown; PickerActivity loads its thumbnails with it. */
    public static ImageEngine imageEngine;

    private final Activity activity;
    private final ImageEngine engine;
    private int count = 1;

    public AlbumBuilder(Activity activity, ImageEngine engine) {
        this.activity = activity;
        this.engine = engine;
    }

    /** Used by the real album to take pictures with the camera, which this stand-in does not offer. */
    public AlbumBuilder setFileProviderAuthority(String authority) {
        return this;
    }

    /** The most images that can be picked. */
    public AlbumBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    /** Opens the picker; the activity gets the photos in onActivityResult under EasyPhotos.RESULT_PHOTOS. */
    public void start(int requestCode) {
        imageEngine = engine;
        Intent intent = new Intent(activity, PickerActivity.class);
        intent.putExtra(PickerActivity.EXTRA_COUNT, count);
        activity.startActivityForResult(intent, requestCode);
    }
}
