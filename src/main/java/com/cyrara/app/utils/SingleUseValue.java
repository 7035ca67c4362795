package com.cyrara.app.utils;

/**
 * A utility class for events that should be consumed only once.
 */
public final class SingleUseValue<T> {

    private final T value;
    private boolean consumed;

    public SingleUseValue(T value) {
        this.value = value;
    }

    /**
     * Returns the stored value on the first call and null on every later call.
     */
    public final T consume() {
        // A stored null can't be told apart from an already consumed value, so check isConsumed.
        if (consumed) {
            return null;
        }

        consumed = true;
        return value;
    }

    public final boolean isConsumed() { return consumed; }

    /**
     * Reads the value without marking it consumed.
     */
    public final T getValue() { return value; }

}
