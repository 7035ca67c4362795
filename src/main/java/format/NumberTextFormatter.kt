package format

/** Builds "<number><suffix>" on the given builder, e.g. 15 and "% off" give "15% off". */
object NumberTextFormatter {
    @JvmStatic
    fun appendWithSuffix(builder: StringBuilder, number: Int, suffix: String): String =
        builder.append(number).append(suffix).toString()
}
