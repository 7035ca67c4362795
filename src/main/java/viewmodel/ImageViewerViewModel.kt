package viewmodel

import androidx.lifecycle.ViewModel
import com.cyrara.app.data.models.responses.hotel.detail.Images

/** The photo gallery's state: the hotel's images from the intent and the URLs built from them. */
class ImageViewerViewModel : ViewModel() {
    var images: Images? = null
    var imagePosition: Int = 0
    var hotelSource: Int = 0
    var hotelName: String = ""
    val imageUrls: ArrayList<String> = arrayListOf()
}
