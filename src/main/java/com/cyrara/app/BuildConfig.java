package com.cyrara.app;

/**
 * Stands in for the class the Android build generates; holds only the field the code reads.
 * BASE_URL is the production API address the network module defaults to.
 */
public final class BuildConfig {
    public static final String BASE_URL = "https://production.bookingservice.example/api/";
}
