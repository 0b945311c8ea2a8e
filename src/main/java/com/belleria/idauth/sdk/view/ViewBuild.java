/*
 * Creates a blank View from the given context; each setter attaches a listener and returns that
 * same view, so one instance yields one view that can carry both listeners.
 */
package com.belleria.idauth.sdk.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

public class ViewBuild {
    View view;

    public ViewBuild(Context context) {
        view = new View(context);
    }

    public View setOnClickListener(@Nullable View.OnClickListener l) {
        view.setOnClickListener(l);
        return view;
    }

    public View setOnLongClickListener(@Nullable View.OnLongClickListener l) {
        view.setOnLongClickListener(l);
        return view;
    }
}
