/*
 * Value model pairing a percent with a minimum amount. Equality, hashing and text output are all
 * built from those two fields, and the class is Serializable so instances can be passed in
 * serialized form.
 */
package com.cyrara.app.data.models.responses.addon;

import text.StringBuilderFactory;

import java.io.Serializable;

public final class Fee implements Serializable {
    private int percent;
    private int minimum;

    @Override
    public final String toString() {
        // For percent 2 and minimum 50 this produces Fee(percent=2, minimum=50).
        StringBuilder builder = StringBuilderFactory.create("Fee(percent=");
        builder.append(this.percent);
        builder.append(", minimum=");
        return builder.append(this.minimum).append(')').toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so comparing with null returns false without a cast.
        if (!(other instanceof Fee)) {
            return false;
        }
        Fee fee = (Fee) other;
        if (this.percent != fee.percent) {
            return false;
        }
        return this.minimum == fee.minimum;
    }

    @Override
    public final int hashCode() {
        // Example: percent 2 and minimum 50 give 2*31+50 = 112, and equal objects always hash
        // alike.
        return (this.percent * 31) + this.minimum;
    }
}
