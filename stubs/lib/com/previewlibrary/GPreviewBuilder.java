// Replacement for previewlibrary's GPreviewBuilder (com.previewlibrary, not served by any
// registry), written for this project: start() opens the activity given by to(...) with the
// pictures, the start index, the single-tap flag and the indicator type as the extras below.
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import com.previewlibrary.enitity.ThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public class GPreviewBuilder {

    /** ArrayList of ThumbViewInfo (Parcelable). */
    public static final String KEY_IMAGE_PATHS = "imagePaths";
    /** int: the picture shown first. */
    public static final String KEY_POSITION = "position";
    /** boolean: a single tap closes the preview. */
    public static final String KEY_SINGLE_FLING = "isSingleFling";
    /** IndicatorType (Serializable). */
    public static final String KEY_TYPE = "type";

    public enum IndicatorType {
        Dot, Number
    }

    private final Activity activity;
    private final Intent intent = new Intent();
    private Class<? extends Activity> target;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public GPreviewBuilder to(Class<? extends Activity> className) {
        this.target = className;
        return this;
    }

    public <T extends ThumbViewInfo> GPreviewBuilder setData(List<T> imgUrls) {
        intent.putParcelableArrayListExtra(KEY_IMAGE_PATHS, new ArrayList<ThumbViewInfo>(imgUrls));
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int currentIndex) {
        intent.putExtra(KEY_POSITION, currentIndex);
        return this;
    }

    public GPreviewBuilder setSingleFling(boolean isSingleFling) {
        intent.putExtra(KEY_SINGLE_FLING, isSingleFling);
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        intent.putExtra(KEY_TYPE, type);
        return this;
    }

    public void start() {
        // Unlike previewlibrary, which falls back to its own GPreviewActivity, this needs to(...)
        // first.
        if (target == null) {
            throw new IllegalStateException("GPreviewBuilder: no preview activity given with to(...)");
        }
        intent.setClass(activity, target);
        activity.startActivity(intent);
    }
}
