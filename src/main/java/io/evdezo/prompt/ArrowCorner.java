/*
 * Declares four corner positions for an arrow, plus a NONE constant.
 */
package io.evdezo.prompt;

public enum ArrowCorner {
    NONE, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
}
