/*
 * Declares an empty interface whose only member is an empty nested DefaultImpls class.
 */
package com.cyrara.app.data;

public interface APIServicesForBackup {
    public static final class DefaultImpls {
    }
}
