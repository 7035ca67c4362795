/*
 * Click listener for one coupon template row that, on click, forwards the template's id, currency
 * and display name plus its row and group positions, all converted to strings, to the adapter's
 * onApplyClick.
 */
package com.cyrara.app.view.loyalty_program.adapters

import android.view.View
import com.cyrara.app.data.models.responses.loyalty_program.CouponTemplatesResult

class CouponClickListener(
    private val adapter: CouponTemplatesAdapter,
    private val result: CouponTemplatesResult,
    private val position: Int,
    private val groupPosition: Int
) :
    View.OnClickListener {

    override fun onClick(v: View) {
        adapter.onApplyClick(
            result.id.toString(),
            result.currency.toString(),
            position.toString(),
            groupPosition.toString(),
            result.displayName.toString()
        )
    }
}
