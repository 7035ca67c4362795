package emi.adapters

import com.cyrara.app.view.pickers.flight.bank_picker.model.EmiTenure

/** Told which EMI tenure was tapped. */
interface TenureOptionClickListener {
    fun onTenureOptionClicked(tenure: EmiTenure)
}
