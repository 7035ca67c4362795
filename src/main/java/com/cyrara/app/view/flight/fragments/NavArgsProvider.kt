/*
 * Returns the fragment's arguments Bundle on each call and throws IllegalStateException if the
 * fragment has none.
 */
package com.cyrara.app.view.flight.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke() = fragment.arguments ?: throw IllegalStateException(
        "Fragment $fragment has null arguments"
    )
}
