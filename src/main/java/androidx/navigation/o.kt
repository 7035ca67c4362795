package androidx.navigation

/** The code's name for NavDirections as a type. */
typealias o = NavDirections
