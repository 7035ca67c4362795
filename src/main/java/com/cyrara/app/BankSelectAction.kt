/*
 * Carries one productType string to a fixed navigation action and writes it into a new Bundle on
 * every read of arguments.
 */
package com.cyrara.app

import android.os.Bundle
import androidx.navigation.NavDirections

internal class BankSelectAction(
    private val productType: String = ""
) : NavDirections {
  override val actionId: Int
    get() = R.id.action_global_bankSelectFragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("productType", this.productType)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as BankSelectAction

    if (productType != other.productType) return false

    return true
  }

  /**
   * This is just productType's own hash, while equals still rejects any other class that holds the
   * same string.
   */
  public override fun hashCode(): Int = productType.hashCode()

  public override fun toString(): String =
      "ActionGlobalBankSelectFragment(productType=$productType)"
}
