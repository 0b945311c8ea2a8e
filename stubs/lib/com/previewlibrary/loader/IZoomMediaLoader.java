// Replacement for previewlibrary's IZoomMediaLoader (com.previewlibrary, not served by any
// registry), written for this project: the app's image loader, which the preview screen uses to
// show each picture (the app's utils/ImageLoader implements it with Glide).
package com.previewlibrary.loader;

import android.content.Context;
import android.widget.ImageView;

public interface IZoomMediaLoader {

    void displayImage(Context context, String path, ImageView imageView, MySimpleTarget target);
}
