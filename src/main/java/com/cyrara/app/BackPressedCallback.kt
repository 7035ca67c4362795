package com.cyrara.app

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * Action to the region and currency screen; isFromHome is the flag RegionCurrencyFragmentArgs reads.
 */
data class BackPressedCallback(
    private val isFromHome: Boolean = false
) : NavDirections {

  override val arguments: Bundle get() {
    val result = Bundle()
    result.putBoolean("isFromHome", this.isFromHome)
    return result
  }
  override val actionId: Int get() = R.id.regionFragment

}
