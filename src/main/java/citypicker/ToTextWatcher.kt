package citypicker

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.binding.SearchBarBinding
import com.cyrara.app.view.bus.BusViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** While the to field has focus, lists the to stations matching its text; its clear button shows while it has text. */
class ToTextWatcher(private val binding: SearchBarBinding, private val fragment: Fragment) : TextWatcher {
    override fun afterTextChanged(e: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (!binding.etTo.hasFocus()) return
        val viewModel = fragment.requireActivity().getViewModel<BusViewModel>()
        (binding.resultsList.adapter as StationAdapter).setStations(viewModel.filterStations(viewModel.toStationList, s.toString()), false)
        binding.clearButton.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
