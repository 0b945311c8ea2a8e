package com.belleria.idauth;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Layer over the face preview; FaceLivenessActivity only looks it up, so it draws nothing.
 */
public class FaceOverlayView extends View {

    /**
     * The two-argument constructor lets the view be inflated from layout XML.
     */
    public FaceOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
