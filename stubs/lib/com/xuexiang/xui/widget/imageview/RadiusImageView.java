/* Stand-in for XUI's RadiusImageView (com.xuexiang.xui): only the members this app calls. */
package com.xuexiang.xui.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view; the app only loads images into it and extends it (ScaleImage).
 */
public class RadiusImageView extends ImageView {

    /**
     * Radius attributes are ignored here; XUI's version clips the picture to them.
     */
    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
