/*
 * Publishes a DataState marked as in progress through setState.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

internal fun RewardCouponVerifyPK.publishPkInProgress() {
    setState(DataState(isInProgress = true))
}
