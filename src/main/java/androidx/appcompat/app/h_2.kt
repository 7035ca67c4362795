package androidx.appcompat.app

/** The code's name for AlertDialog as a type. */
typealias h_2 = AlertDialog
