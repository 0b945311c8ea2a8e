package com.valvivo.library.widget.button;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Count-down on a "send code" button: disabled and showing the seconds left, enabled again at
 * the end.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Disabled on every tick, so the button stays off for the whole count.
        mTextView.setEnabled(false);
        // Rounds up to whole seconds: 59001 ms shows 60, and 59000 ms shows 59.
        mTextView.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取验证码");
        mTextView.setEnabled(true);
    }
}
