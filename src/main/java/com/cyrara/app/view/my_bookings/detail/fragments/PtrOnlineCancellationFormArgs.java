/*
 * Navigation arguments for the online cancellation form, carrying one boolean, fromPtrService,
 * that defaults to false. fromBundle rebuilds it from a Bundle, and equals, hashCode and toString
 * all depend on that single flag.
 */
package com.cyrara.app.view.my_bookings.detail.fragments;

import format.ToStringHelper;
import text.StringBuilderFactory;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class PtrOnlineCancellationFormArgs implements NavArgs {
    private final boolean fromPtrService;

    public PtrOnlineCancellationFormArgs() {
        this(false);
    }

    public PtrOnlineCancellationFormArgs(boolean fromPtrService) {
        this.fromPtrService = fromPtrService;
    }

    public static final PtrOnlineCancellationFormArgs fromBundle(Bundle bundle) {
        boolean fromPtrService;
        bundle.setClassLoader(PtrOnlineCancellationFormArgs.class.getClassLoader());
        // A missing key yields false, the same value the no-argument constructor gives.
        if (bundle.containsKey("fromPtrService")) {
            fromPtrService = bundle.getBoolean("fromPtrService");
        } else {
            fromPtrService = false;
        }
        return new PtrOnlineCancellationFormArgs(fromPtrService);
    }

    public final boolean getFromPtrService() {
        return this.fromPtrService;
    }

    @Override
    public final int hashCode() {
        // Hash is 1 for true and 0 for false, so any two args that equals treats as the same hash
        // alike.
        boolean value = this.fromPtrService;
        if (value) {
            return 1;
        }
        return value ? 1 : 0;
    }

    @Override
    public final String toString() {
        return ToStringHelper.appendAndClose(StringBuilderFactory.create("PtrOnlineCancellationFormArgs(fromPtrService="), this.fromPtrService, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        // Otherwise two instances are equal exactly when their flags match.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PtrOnlineCancellationFormArgs) || this.fromPtrService != ((PtrOnlineCancellationFormArgs) obj).fromPtrService) {
            return false;
        }
        return true;
    }
}
