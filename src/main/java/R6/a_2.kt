package R6

import kotlin.reflect.KClass
import org.koin.ext.getFullName

/** The code reaches Koin's KClass.getFullName() under this obfuscated name. */
object a_2 {
    @JvmStatic
    fun a(clazz: KClass<*>): String = clazz.getFullName()
}
