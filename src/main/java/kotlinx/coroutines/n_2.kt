package kotlinx.coroutines

/** The code reaches the Job() factory under this obfuscated name. */
object n_2 {
    @JvmStatic
    fun a(): CompletableJob = Job()
}
