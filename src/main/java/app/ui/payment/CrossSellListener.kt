package app.ui.payment

/**
 * Told when a row of HotelListAdapter2 (the cross-sell hotel list) is clicked.
 */
interface CrossSellListener {
    fun onListenerDetached()
}
