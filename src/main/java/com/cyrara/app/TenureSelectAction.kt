/*
 * Carries one productType string, empty by default, to a fixed navigation action, building a new
 * Bundle each time arguments is read.
 */
package com.cyrara.app

import android.os.Bundle
import androidx.navigation.NavDirections

internal class TenureSelectAction(
    private val productType: String = ""
) : NavDirections {
  override val actionId: Int
    get() = R.id.action_global_tenureSelectFragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("productType", this.productType)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as TenureSelectAction

    if (productType != other.productType) return false

    return true
  }

  /**
   * This equals productType's hash, so it matches a BankSelectAction holding the same string;
   * equals keeps the two apart by comparing classes.
   */
  public override fun hashCode(): Int = productType.hashCode()

  public override fun toString(): String =
      "ActionGlobalTenureSelectFragment(productType=$productType)"
}
