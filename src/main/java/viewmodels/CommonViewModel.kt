package viewmodels

import androidx.lifecycle.ViewModel

/** The view model the flight search screen shares with its activity; it holds no state yet. */
class CommonViewModel : ViewModel()
