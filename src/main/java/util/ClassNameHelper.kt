package util

import android.widget.TextView
import com.cyrara.app.utils.PriceFormatter

/** Shows an amount on a price label, as a whole amount with grouping (e.g. 12,500). */
object ClassNameHelper {
    @JvmStatic
    fun applyPrice(price: Float, view: TextView) {
        view.text = PriceFormatter.formatWholeAmount(price)
    }
}
