/*
 * Declares five ImageSlot constants; name() returns each one exactly as it is spelled.
 */
package io.evdezo.prompt;

public enum ImageSlot {
    img1,
    img3,
    imgHcardLeft,
    imgHcardRight,
    bgImage,
}
