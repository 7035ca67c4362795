package hotelrooms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cyrara.app.data.models.bodies.hotel.RoomParams

/** The rooms being picked: guests per room and each child's age. */
class HotelTravelerPickerViewModel : ViewModel() {
    private val rooms: MutableLiveData<ArrayList<RoomParams>?> = MutableLiveData()

    fun mutableRooms(): MutableLiveData<ArrayList<RoomParams>?> = rooms

    fun rooms(): LiveData<ArrayList<RoomParams>?> = rooms

    /** Every change publishes a fresh list of copies, so the edits stay off the caller's params. */
    private fun update(change: (ArrayList<RoomParams>) -> Unit) {
        val list = ArrayList(rooms.value.orEmpty().map { it.copy(childAgeList = ArrayList(it.childAgeList)) })
        change(list)
        rooms.value = list
    }

    fun addRoom() = update { it.add(RoomParams()) }

    fun removeRoom(index: Int) = update { if (it.size > 1) it.removeAt(index) }

    fun addAdult(roomIndex: Int) = update { it[roomIndex].adults++ }

    fun removeAdult(roomIndex: Int) = update { if (it[roomIndex].adults > 1) it[roomIndex].adults-- }

    fun addChild(roomIndex: Int) = update {
        it[roomIndex].children++
        it[roomIndex].childAgeList.add(0)
    }

    fun removeChild(roomIndex: Int) = update {
        if (it[roomIndex].children > 0) {
            it[roomIndex].children--
            it[roomIndex].childAgeList.removeAt(it[roomIndex].childAgeList.lastIndex)
        }
    }

    fun setChildAge(roomIndex: Int, childIndex: Int, age: Int) = update { it[roomIndex].childAgeList[childIndex] = age }

    /** Drops the edited rooms; the picker posts its arguments again when it next opens. */
    fun resetRooms() {
        rooms.value = null
    }
}
