/*
 * Five image size choices, with ordinals running from SMALL at 0 to THUMBNAIL at 4.
 */
package com.cyrara.app.data.models.responses.hotel;

public enum ImageFileSize {
    SMALL,
    MEDIUM,
    LARGE,
    ORIGINAL,
    THUMBNAIL
}
