package emi.adapters

import com.cyrara.app.view.pickers.flight.bank_picker.model.EmiOptionResult

/** Told which EMI bank option was tapped. */
interface EmiOptionClickListener {
    fun onEmiOptionClicked(option: EmiOptionResult)
}
