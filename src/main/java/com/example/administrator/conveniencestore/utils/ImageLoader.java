/*
 * Glide does the loading for the preview library: displayImage starts a Glide request for path
 * into the given view and reports its outcome through the library's MySimpleTarget. It reports
 * failure through onLoadFailed and success through onResourceReady. No state is kept between
 * calls.
 */
package com.example.administrator.conveniencestore.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

/**
 * The preview's image loader (ZoomMediaLoader, set up in MyApp): loads each picture with Glide and
 * tells the preview whether it loaded.
 */
public class ImageLoader implements IZoomMediaLoader {

    /**
     * Glide.with(context) ties the request to whatever lifecycle Glide finds for that context.
     */
    @Override
    public void displayImage(Context context, String path, ImageView imageView, MySimpleTarget target) {
        Glide.with(context)
                .load(path)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> t, boolean isFirstResource) {
                        // Tells the preview that this picture could not be shown.
                        target.onLoadFailed();
                        // Returning false leaves the rest of the failure handling to Glide, such
                        // as any error drawable. Returning true would mean this listener had dealt
                        // with the target itself.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> t, DataSource dataSource, boolean isFirstResource) {
                        // Tells the preview that the picture is ready.
                        target.onResourceReady();
                        // Returning false lets Glide still put the drawable into imageView after
                        // the preview has been told.
                        return false;
                    }
                })
                .into(imageView);
    }
}
