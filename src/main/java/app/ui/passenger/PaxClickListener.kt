package app.ui.passenger

/**
 * Told which row of PaxAdapter was clicked, by its adapter position.
 */
interface PaxClickListener {
    fun onPaxClick(position: Int)
}
