package com.cyrara.app.view.flight.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Reads arguments on each call; null throws IllegalStateException.
 */
val Fragment.fragmentArgumentsProvider: () -> Bundle
get() = {
    checkNotNull(arguments) { "Fragment $this has null arguments" }
}
