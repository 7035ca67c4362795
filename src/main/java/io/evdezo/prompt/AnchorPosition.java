/*
 * Declares nine anchor points, each pairing a vertical row with a horizontal column.
 */
package io.evdezo.prompt;

public enum AnchorPosition {
    TOP_LEFT,
    TOP_CENTER,
    TOP_RIGHT,
    MIDDLE_LEFT,
    MIDDLE_CENTER,
    MIDDLE_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_CENTER,
    BOTTOM_RIGHT,
}
