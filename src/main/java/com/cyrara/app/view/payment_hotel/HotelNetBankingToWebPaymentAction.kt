package com.cyrara.app.view.payment_hotel

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrara.app.R
import com.cyrara.app.data.models.responses.payment.TransactionResult
import java.io.Serializable

internal class HotelNetBankingToWebPaymentAction(
  private val transactionResult: TransactionResult
) : NavDirections {

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // The check runs on the class, not the instance. Parcelable is preferred and Serializable is
      // the fallback. A class implementing neither throws before anything is put into the Bundle.
      if (Parcelable::class.java.isAssignableFrom(TransactionResult::class.java)) {
        result.putParcelable("transactionResult", this.transactionResult as Parcelable)
      } else {
        if (!Serializable::class.java.isAssignableFrom(TransactionResult::class.java)) {
          throw UnsupportedOperationException(
            TransactionResult::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum."
          )
        }
        result.putSerializable("transactionResult", this.transactionResult as Serializable)
      }

      return result
    }
  override val actionId: Int
    get() = R.id.action_hotelNetBankingFragment_to_hotelWebPaymentFragment

  override fun toString(): String {
    return "ActionHotelNetBankingFragmentToHotelWebPaymentFragment(transactionResult=" + this.transactionResult + ')'
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    } else if (other !is HotelNetBankingToWebPaymentAction) {
      return false
    } else if (this.transactionResult != other.transactionResult) {
      return false
    }

    return true
  }

  override fun hashCode(): Int {
    return transactionResult.hashCode()
  }
}
