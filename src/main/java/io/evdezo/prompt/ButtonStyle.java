/*
 * Declares the six ButtonStyle constants, each with an ordinal by its position.
 */
package io.evdezo.prompt;

public enum ButtonStyle {
    BTNX,
    BTN_FILLED,
    BTN_FLAT,
    MULTICHOICE,
    TEXT,
    NPS_TEXT,
}
