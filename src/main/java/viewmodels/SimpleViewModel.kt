package viewmodels

import androidx.lifecycle.ViewModel

/** A view model without state, registered in the view model module. */
class SimpleViewModel : ViewModel()
