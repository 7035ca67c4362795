package com.cyrara.app.data.models;

import com.cyrara.app.utils.SingleUseValue;

import java.io.Serializable;

public final class DataState implements Serializable {

    private final boolean isInProgress;
    private final SingleUseValue<Object> data;
    private final SingleUseValue<String> error;

    public DataState() {
        // Mask 7 sets bits 1, 2 and 4, so every field takes its default: not in progress, no data,
        // no error.
        this(false, null, null, 7);
    }

    // Bits of i2 mark the arguments that fall back to their defaults.
    public DataState(boolean z, SingleUseValue singleUseValue, SingleUseValue singleUseValue2, int i2) {
        z = (i2 & 1) != 0 ? false : z;
        // A set bit wins even when a non-null value was passed in.
        singleUseValue = (i2 & 2) != 0 ? null : singleUseValue;
        singleUseValue2 = (i2 & 4) != 0 ? null : singleUseValue2;
        this.isInProgress = z;
        this.data = singleUseValue;
        this.error = singleUseValue2;
    }

    public final SingleUseValue<Object> getData() {
        return this.data;
    }

    public final SingleUseValue<String> getError() {
        return this.error;
    }

    public final boolean isInProgress() {
        return this.isInProgress;
    }
}
