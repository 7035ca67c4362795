/*
 * Holds six threetenbp formatters, each created once at class load and returned by a static
 * getter, so every call gets the same instance.
 */
package com.cyrara.app.utils;

import org.threeten.bp.format.DateTimeFormatter;

/**
 * Shared date and time formatters.
 */
public final class DateFormats {

    public static final DateTimeFormatter getLongDateFormat() { return longDateFormat; }

    public static final DateTimeFormatter getShortDateFormat() { return shortDateFormat; }

    public static final DateTimeFormatter getDayNameFormat() { return dayNameFormat; }

    public static final DateTimeFormatter getIsoDateFormat() { return isoDateFormat; }

    public static final DateTimeFormatter getDayMonthYearFormat() { return dayMonthYearFormat; }

    public static final DateTimeFormatter getDateTimeFormat() { return dateTimeFormat; }

    /**
     * Day without zero padding, abbreviated month name and four-digit year; month names use the
     * default locale at the time the class loads.
     */
    private static final DateTimeFormatter longDateFormat = DateTimeFormatter.ofPattern("d MMM yyyy");

    private static final DateTimeFormatter shortDateFormat = DateTimeFormatter.ofPattern("d MMM");

    private static final DateTimeFormatter dayNameFormat = DateTimeFormatter.ofPattern("EEEE");

    private static final DateTimeFormatter isoDateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    /**
     * Same fields as isoDateFormat in reverse order, with day and month zero-padded to two digits.
     */
    private static final DateTimeFormatter dayMonthYearFormat = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    /**
     * HH gives a 24-hour clock.
     */
    private static final DateTimeFormatter dateTimeFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static final int NO_FLAGS = 0;
}
