package androidx.fragment.app

/** The code's name for DialogFragment as a supertype. */
typealias m = DialogFragment
