// Replacement for previewlibrary's load callback (com.previewlibrary, not served by any
// registry), written for this project: an IZoomMediaLoader tells the preview screen through it
// whether an image loaded.
package com.previewlibrary.loader;

public interface MySimpleTarget {

    void onResourceReady();

    void onLoadFailed();
}
