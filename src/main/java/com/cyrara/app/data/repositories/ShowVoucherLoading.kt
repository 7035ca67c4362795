/*
 * Marks the voucher LiveData as loading with DataState(true).
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

fun showVoucherLoading(voucher: DownloadVoucherLiveData) {
  voucher.setState(DataState(true))
}
