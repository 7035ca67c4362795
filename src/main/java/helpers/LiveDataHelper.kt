package helpers

import androidx.lifecycle.MutableLiveData

/** Live data of lists: emptied in place, so holders of the list see it empty, and observers are told. */
object LiveDataHelper {
    fun <T> clearList(liveData: MutableLiveData<ArrayList<T>>) {
        liveData.value?.clear()
        liveData.postValue(liveData.value)
    }
}
