package O2

import android.os.Bundle
import com.google.firebase.analytics.ParametersBuilder

/** The code's name for Firebase Analytics' ParametersBuilder; b = param(key, text). */
class b_2 {
    private val builder = ParametersBuilder()

    val bundle: Bundle get() = builder.bundle

    fun b(key: String, value: String?) = builder.bundle.putString(key, value)
}
