/*
 * Returns a lambda that, only when invoked, puts a dropdown ArrayAdapter over the given strings
 * onto the fragment's spinner.
 */
package com.cyrara.app.view.flight.fragments

import android.content.Context
import android.widget.ArrayAdapter
import com.cyrara.app.R

internal fun PaxFormFragment.spinnerAdapterSetter(it: List<String>): Context.() -> Unit = {
    ArrayAdapter(
        requireContext(),
        R.layout.dropdown_menu_item,
        it
    ).also { adapter -> binding.spinner.setAdapter(adapter) }
}
