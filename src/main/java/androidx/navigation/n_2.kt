package androidx.navigation

/** The code's name for NavDestination as a type. */
typealias n_2 = NavDestination
