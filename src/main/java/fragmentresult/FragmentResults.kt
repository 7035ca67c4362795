package fragmentresult

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult

/** Hands a result bundle to whichever fragment listens on the request key. */
object FragmentResults {
    @JvmStatic
    fun setResult(result: Bundle, fragment: Fragment, requestKey: String) {
        fragment.setFragmentResult(requestKey, result)
    }

    @JvmStatic
    fun send(result: Bundle, fragment: Fragment, requestKey: String) = setResult(result, fragment, requestKey)
}

fun requireVoid(result: Bundle, fragment: Fragment, requestKey: String) =
    FragmentResults.setResult(result, fragment, requestKey)
