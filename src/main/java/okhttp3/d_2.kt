package okhttp3

import java.io.File

/** The code builds okhttp3.Cache under this obfuscated name, with the size fixed at 10 MiB. */
fun d_2(directory: File): Cache = Cache(directory, 10L * 1024 * 1024)
