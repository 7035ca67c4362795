/*
 * Holds the isParent navigation argument for the bus search screen. It is read from a Bundle and
 * defaults to true when the key is absent, as in the no-argument constructor. Equality and hashing
 * depend on that flag alone.
 */
package app.view.handlers;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class BusSearchFragmentArgs implements NavArgs {
    private final boolean isParent;

    public BusSearchFragmentArgs() {
        this(true);
    }

    public static final BusSearchFragmentArgs fromBundle(Bundle bundle) {
        boolean z;
        // Sets the class loader before reading, so that any values in the bundle unparcel with
        // this app's classes.
        bundle.setClassLoader(BusSearchFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("isParent")) {
            z = bundle.getBoolean("isParent");
        } else {
            z = true;
        }
        return new BusSearchFragmentArgs(z);
    }

    public String toString() {
        return "BusSearchFragmentArgs(isParent=" + this.isParent + ')';
    }

    public BusSearchFragmentArgs(boolean z) {
        this.isParent = z;
    }

    public final boolean isParent() {
        return this.isParent;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof BusSearchFragmentArgs) && this.isParent == ((BusSearchFragmentArgs) obj).isParent;
    }

    /**
     * The hash is 1 for true and 0 for false, consistent with equals.
     */
    public int hashCode() {
        boolean z = this.isParent;
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }
}
