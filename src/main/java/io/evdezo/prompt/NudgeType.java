/*
 * Declares two NudgeType constants: PERSISTENT_NUDGES with ordinal 0 and OTHER with 1.
 */
package io.evdezo.prompt;

public enum NudgeType {
    PERSISTENT_NUDGES,
    OTHER,
}
