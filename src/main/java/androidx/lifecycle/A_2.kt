package androidx.lifecycle

/** The code's name for MutableLiveData. */
open class A_2<T> : MutableLiveData<T>()
