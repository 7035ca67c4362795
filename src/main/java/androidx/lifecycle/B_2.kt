package androidx.lifecycle

/** The code's name for Observer: implementors receive each value in a(). */
interface B_2 : Observer<Any?> {
    fun a(value: Any?)

    override fun onChanged(value: Any?) = a(value)
}
