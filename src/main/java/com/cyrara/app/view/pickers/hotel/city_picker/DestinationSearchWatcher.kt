/*
 * Watches the search field of the hotel city picker. Each text change either sends the query to
 * the fragment's view model or returns the fragment to its dropdown list, and it also toggles the
 * clear button.
 */
package com.cyrara.app.view.pickers.hotel.city_picker

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.ui.binding.SearchScreenBinding2
import com.cyrara.app.utils.ViewUtils

class DestinationSearchWatcher(
    val binding: SearchScreenBinding2,
    private val fragment: HotelCityPickerFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Searching needs both focus and text; losing focus or emptying the field shows the
        // dropdown again.
        if (binding.searchInput.hasFocus()) {
            if (ViewUtils.hasText(binding.searchInput)) {
                fragment.viewModel.updateSearch(binding.searchInput.text.toString())
            } else {
                fragment.observeDropdown()
            }
        } else {
            fragment.observeDropdown()
        }

        if (s.toString().isNotEmpty() && binding.searchInput.hasFocus()) {
            binding.clearButton.visibility = View.VISIBLE
        } else {
            binding.clearButton.visibility = View.GONE
        }

    }

    override fun afterTextChanged(s: Editable?) {}
}
