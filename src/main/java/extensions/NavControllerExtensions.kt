package extensions

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** The fragment's NavController, or null once the fragment is no longer added to its activity. */
fun Fragment.findNavControllerOrNull(): NavController? =
    if (isAdded) NavHostFragment.findNavController(this) else null

fun Fragment.findNavControllerSafe(): NavController? = findNavControllerOrNull()

fun Fragment.findNavControllerSafely(): NavController? = findNavControllerOrNull()

fun Fragment.safeNavController(): NavController? = findNavControllerOrNull()
