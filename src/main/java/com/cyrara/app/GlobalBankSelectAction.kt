/*
 * Global navigation direction to the bank select screen, passing one product type string that
 * defaults to empty.
 */
package com.cyrara.app

import android.os.Bundle
import androidx.navigation.NavDirections
import format.ToStringHelper
import text.StringBuilderFactory

internal class GlobalBankSelectAction(
  private val productType: String = ""
) : NavDirections {
  override val actionId: Int
    get() = R.id.action_global_bank_select_fragment

  /**
   * A fresh Bundle is built on every read, and the string is always stored, even when it is empty.
   */
  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("productType", this.productType)
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GlobalBankSelectAction) return false
    if (this.productType != other.productType) return false
    return true
  }

  override fun toString(): String =
        ToStringHelper.appendAndBuild(
            StringBuilderFactory.create("ActionGlobalBankSelectFragment(productType="),
            this.productType,
            ')'
        )

  /**
   * With only one field, its string hash is the whole hash, which matches what equals compares.
   */
  override fun hashCode(): Int = productType.hashCode()
}
