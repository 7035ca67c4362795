package com.cyrara.app.view.auth.fragment;

import androidx.lifecycle.Observer;
import com.cyrara.app.utils.custom_otp_view.OtpTextWidget;

/**
 * Observer of a Boolean value for [OTPFragment]; it unboxes the value
 * without acting on it.
 */
public final class OtpVisibilityObserver implements Observer {
    @Override
    public void onChanged(Object i) {
        Boolean visible = (Boolean) i;
        int state = OtpTextWidget.DEFAULT_STATE;
        // A null value is skipped, so unboxing never throws NullPointerException here.
        if (visible != null) {
            visible.booleanValue();
        }
    }
}
