package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

/**
 * Puts the voucher LiveData into the loading state, DataState(true).
 */
fun showVoucherLoading(voucher: VoucherDownloadLiveData) {
  VoucherDownloadLiveData.setState(voucher, DataState(true))
}
