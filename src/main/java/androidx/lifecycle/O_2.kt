package androidx.lifecycle

/** The code reaches Transformations.switchMap under this obfuscated name. */
object O_2 {
    @JvmStatic
    fun <X, Y> a(source: LiveData<X>, transform: (X) -> LiveData<Y>?): LiveData<Y> = source.switchMap(transform)
}
