package coil.size

/** The code's name for coil's Size as a type. */
typealias e_2 = Size
