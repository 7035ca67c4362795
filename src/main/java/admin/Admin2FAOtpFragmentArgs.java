package admin;

import android.util.Log;

/** The shared debug logger the HTTP helpers write their requests to. */
public final class Admin2FAOtpFragmentArgs {
    private static final Admin2FAOtpFragmentArgs INSTANCE = new Admin2FAOtpFragmentArgs();

    private Admin2FAOtpFragmentArgs() {
    }

    public static Admin2FAOtpFragmentArgs getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.d("HttpGetRequest", message);
    }
}
