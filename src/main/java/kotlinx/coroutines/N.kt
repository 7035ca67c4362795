package kotlinx.coroutines

/** The code reaches the Dispatchers getters under this obfuscated name: a = Default, b = IO. */
object N {
    @JvmStatic
    fun a(): CoroutineDispatcher = Dispatchers.Default

    @JvmStatic
    fun b(): CoroutineDispatcher = Dispatchers.IO
}
