/*
 * LiveData of DataState that adds only a DEFAULT_STATE constant, set to 0 in a static block.
 */
package com.cyrara.app.view.payment_hotel;

import androidx.lifecycle.LiveData;

import com.cyrara.app.data.models.DataState;

public final class PaymentStateLiveData
  extends LiveData<DataState>
{
  public static final int DEFAULT_STATE;

  static
  {
    DEFAULT_STATE = 0;
  }
}
