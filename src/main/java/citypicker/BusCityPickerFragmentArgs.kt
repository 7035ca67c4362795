package citypicker

import android.os.Bundle
import androidx.navigation.NavArgs

/** The bus station picker's argument: whether the from (true) or the to station is picked. */
data class BusCityPickerFragmentArgs(val isFrom: Boolean = true) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BusCityPickerFragmentArgs {
            bundle.setClassLoader(BusCityPickerFragmentArgs::class.java.classLoader)
            return BusCityPickerFragmentArgs(if (bundle.containsKey("isFrom")) bundle.getBoolean("isFrom") else true)
        }
    }
}
