// Stand-in for io.evdezo.core.base.utils.HSLInternalUtils (in-app prompt SDK core, not served by
// any registry). getDeviceLanguageCode only: the device's current language, e.g. "en".
package io.evdezo.core.base.utils;

import java.util.Locale;

public final class HSLInternalUtils {
    private HSLInternalUtils() {
    }

    public static String getDeviceLanguageCode() {
        return Locale.getDefault().getLanguage();
    }
}
