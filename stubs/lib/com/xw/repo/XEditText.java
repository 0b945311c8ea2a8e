// Replacement for XEditText (com.xw.repo, not served by any registry), written for this project.
// The app only reads its text, so it is a plain AppCompatEditText that layouts can name as
// <com.xw.repo.XEditText>; it reads none of the x_* attributes of the committed com.xw.repo.R.
package com.xw.repo;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class XEditText extends AppCompatEditText {

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
