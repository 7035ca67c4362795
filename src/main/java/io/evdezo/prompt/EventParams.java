/*
 * Holds the screen name and app version and, at construction, builds a map of event attributes
 * from them. The map also records the device's OS version, model and language, a unique id taken
 * from the filter singleton, and the current time in milliseconds.
 */
package io.evdezo.prompt;

import android.os.Build;

import io.evdezo.core.base.utils.HSLInternalUtils;
import io.evdezo.core.filters.HSLFiltersInternal;

import java.util.HashMap;

public class EventParams {

    public String screenName;
    public String appVersion;
    public HashMap<String, Object> params;

    public EventParams(String screenName, String appVersion) {
        this.screenName = screenName;
        this.appVersion = appVersion;
        // The map must be built after both fields are assigned, because buildParams reads them.
        // The map is a snapshot: later changes to screenName or appVersion do not reach it.
        this.params = buildParams();
    }

    /**
     * Each call returns a new map with a fresh timestamp, so calling it again does not change the
     * params field.
     */
    public final HashMap<String, Object> buildParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("screen_name", screenName);
        params.put("app_version", appVersion);
        params.put("sdk_version", "8.9.5");
        params.put("os_version", Build.VERSION.RELEASE);
        params.put("device_model", Build.MODEL);
        params.put("user_id", HSLFiltersInternal.getInstance().getUniqueId());
        params.put("device_language", HSLInternalUtils.getDeviceLanguageCode());
        params.put("timestamp", System.currentTimeMillis());
        return params;
    }

}
