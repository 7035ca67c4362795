/*
 * Holds a permanent postal address as seven string fields and makes it java.io.Serializable. Every
 * field except country is nullable and defaults to null, while country is non-null and defaults to
 * "Bangladesh". The hand-written equals and hashCode replace the data-class ones and cover all
 * seven fields in one fixed order.
 */
package com.cyrara.app.data.models.responses.user_profile

data class PermanentAddress(
    private val area: String? = null,
    private val city: String? = null,
    private val country: String = "Bangladesh",
    private val plot_apt: String? = null,
    private val postal_code: String? = null,
    private val state: String? = null,
    private val street: String? = null
) : java.io.Serializable {
    /**
     * Folds each field's hash in with the factor 31 and uses 0 for null. For example, with only
     * country set, the result is country's hash times 31^4 (923521), wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = area?.hashCode() ?: 0
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + country.hashCode()
        result = 31 * result + (plot_apt?.hashCode() ?: 0)
        result = 31 * result + (postal_code?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (street?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PermanentAddress) return false

        if (area != other.area) return false
        if (city != other.city) return false
        if (country != other.country) return false
        if (plot_apt != other.plot_apt) return false
        if (postal_code != other.postal_code) return false
        if (state != other.state) return false
        if (street != other.street) return false

        return true
    }
}
