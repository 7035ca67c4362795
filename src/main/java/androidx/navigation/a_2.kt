package androidx.navigation

/** The code's name for ActionOnlyNavDirections. */
typealias a_2 = ActionOnlyNavDirections
