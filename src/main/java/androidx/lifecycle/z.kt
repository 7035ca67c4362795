package androidx.lifecycle

/** The code's name for LiveData as a type. */
typealias z<T> = LiveData<T>
