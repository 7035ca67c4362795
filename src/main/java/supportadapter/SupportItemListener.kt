package supportadapter

/** Told which support category row was tapped (its position in the adapter's items). */
interface SupportItemListener {
    fun onItemClick(position: Int)
}
