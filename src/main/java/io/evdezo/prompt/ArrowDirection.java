package io.evdezo.prompt;

/** Which side of the prompt its arrow points from, towards the anchor. */
public enum ArrowDirection {
    TOP, BOTTOM
}
