/*
 * Bottom dialog offering camera, gallery or cancel. The camera and gallery choices hand off to
 * YPhotoUtils with the owning activity, so the image result comes back to that activity and not to
 * the dialog.
 */
package com.valvivo.library.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.valvivo.library.R;
import com.valvivo.library.utils.YPhotoUtils;

/**
 * Bottom dialog to take a photo or pick one from the gallery; the result goes to the activity's
 * onActivityResult as 5001 (camera) or 5002 (gallery).
 */
public class YDialogChooseImage extends Dialog {

    public enum LayoutType {
        /** With the title line above the choices. */
        TITLE
    }

    private final Activity mActivity;

    public YDialogChooseImage(Activity activity, LayoutType layoutType) {
        super(activity);
        mActivity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_choose_image, null);
        // Any type other than TITLE, null included, hides the title line.
        view.findViewById(R.id.tv_title).setVisibility(layoutType == LayoutType.TITLE ? View.VISIBLE : View.GONE);
        // Each choice starts its picker first and then cancels the dialog.
        view.findViewById(R.id.tv_camera).setOnClickListener(v -> {
            YPhotoUtils.openCameraImage(mActivity);
            cancel();
        });
        view.findViewById(R.id.tv_file).setOnClickListener(v -> {
            YPhotoUtils.openLocalImage(mActivity);
            cancel();
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> cancel());
        setContentView(view);

        // The window is set up after the content view: full width, wrapped height and bottom
        // gravity make the dialog sit as a strip along the screen's bottom edge.
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.drawable.transparent_bg);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
