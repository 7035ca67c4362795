package coil.util

import coil.size.Dimension
import coil.size.Scale
import coil.size.pxOrElse

/** The code reaches coil's Dimension.toPx(scale) under this obfuscated name: an undefined dimension is unbounded. */
object f_2 {
    @JvmStatic
    fun g(dimension: Dimension, scale: Scale): Int = dimension.pxOrElse {
        when (scale) {
            Scale.FILL -> Int.MIN_VALUE
            Scale.FIT -> Int.MAX_VALUE
        }
    }
}
