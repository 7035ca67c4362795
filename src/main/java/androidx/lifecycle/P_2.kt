package androidx.lifecycle

/** The code's name for ViewModel as a supertype and field type. */
open class P_2 : ViewModel()
