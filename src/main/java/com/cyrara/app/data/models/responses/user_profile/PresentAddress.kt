/*
 * Holds a present postal address with the same seven fields and defaults as the permanent address,
 * including the "Bangladesh" country default. The two classes are separate types, so an instance
 * of one never equals an instance of the other, even when every field matches.
 */
package com.cyrara.app.data.models.responses.user_profile

data class PresentAddress(
    private val area: String? = null,
    private val city: String? = null,
    private val country: String = "Bangladesh",
    private val plot_apt: String? = null,
    private val postal_code: String? = null,
    private val state: String? = null,
    private val street: String? = null
) : java.io.Serializable {
    /**
     * Combines the fields in constructor order with factor 31 and 0 for null. Reordering these
     * lines changes the resulting values.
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

    /**
     * The `!=` comparisons are null-safe value checks, so two nulls count as equal. Comparison
     * stops at the first field that differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PresentAddress) return false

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
