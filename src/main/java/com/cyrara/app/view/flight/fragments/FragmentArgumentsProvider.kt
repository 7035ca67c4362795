/*
 * Gives a fragment's arguments Bundle as a reusable lambda that fails loudly when the fragment has
 * no arguments.
 */
package com.cyrara.app.view.flight.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment): () -> Bundle {

    override fun invoke(): Bundle =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}

/**
 * Each read of this property builds a new provider around the receiver.
 */
val Fragment.fragmentArgumentsProvider: () -> Bundle
get() = FragmentArgumentsProvider(this)
