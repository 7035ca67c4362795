/*
 * Describes one navigation action, identified by
 * R.id.action_hotelEmiFragment_to_hotelWebPaymentFragment, that carries a single TransactionResult
 * to its destination under the key "transactionResult".
 */
package com.cyrara.app.view.payment_hotel

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrara.app.R
import com.cyrara.app.data.models.responses.payment.TransactionResult
import java.io.Serializable

data class ActionHotelEmiFragmentToHotelWebPaymentFragment(
  val transactionResult: TransactionResult
) : NavDirections {
  override val actionId: Int get() = R.id.action_hotelEmiFragment_to_hotelWebPaymentFragment

  /**
   * A fresh Bundle is built on every read. The branch depends on the TransactionResult class, not
   * on the instance, so the same branch is taken for every value. If the class is neither
   * Parcelable nor Serializable, every read throws.
   */
  override val arguments: Bundle get() {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(TransactionResult::class.java)) {
      result.putParcelable("transactionResult", this.transactionResult as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TransactionResult::class.java)) {
      result.putSerializable("transactionResult", this.transactionResult as Serializable)
    } else {
      throw UnsupportedOperationException(TransactionResult::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }
}
