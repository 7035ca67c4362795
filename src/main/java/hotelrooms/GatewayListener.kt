package hotelrooms

/** Implemented by the room picker; RoomAdapter's rows report each room edit to it by room position. */
interface GatewayListener {
    fun onChildAgeSelected(roomIndex: Int, childIndex: Int, age: Int)
    fun onAddChild(roomIndex: Int)
    fun onRemoveChild(roomIndex: Int)
    fun onAddAdult(roomIndex: Int)
    fun onRemoveAdult(roomIndex: Int)
    fun onRemoveRoom(index: Int)
}
