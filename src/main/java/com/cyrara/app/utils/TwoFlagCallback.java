package com.cyrara.app.utils;

/**
 * Callback with two boolean outcomes.
 */
public interface TwoFlagCallback {

    /**
     * The flags are separate results; DialogCancelListener passes false, then true.
     */
    void onResult(boolean flagS, boolean flagC);

}
