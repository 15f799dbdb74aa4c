// Stand-in for Banner 1.4 (com.youth.banner, not served by Maven Central): the app-supplied loader
// that puts one image path into a page's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Loads {@code path} (any object the app put in setImages) into {@code imageView}. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** Creates the view for one banner page. */
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
