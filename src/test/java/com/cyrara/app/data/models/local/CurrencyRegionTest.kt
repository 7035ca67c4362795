package com.cyrara.app.data.models.local

import org.junit.Assert.assertEquals
import org.junit.Test

/** The currencies offered follow the region, and a currency maps back to its region. */
class CurrencyRegionTest {
    @Test
    fun currenciesFollowTheRegion() {
        assertEquals(listOf("BDT"), Currency.getCurrenciesForRegion("Bangladesh"))
        assertEquals(listOf("PKR"), Currency.getCurrenciesForRegion(Region.PK.getRegionString()))
        assertEquals(listOf("BDT"), Currency.getCurrenciesForRegion(null))
        assertEquals(Region.PK, Currency.getRegionForCurrency("PKR"))
        assertEquals(Region.BD, Currency.getRegionForCurrency("USD"))
        assertEquals("US", Region.GLOBAL.getRegionString())
    }
}
