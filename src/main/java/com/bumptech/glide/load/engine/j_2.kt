package com.bumptech.glide.load.engine

/** The code reaches DiskCacheStrategy's constants under this obfuscated name (d = RESOURCE). */
object j_2 {
    @JvmField
    val d: DiskCacheStrategy = DiskCacheStrategy.RESOURCE
}
