/*
 * Forwards a tap on an item of an adapter view on the pay-in-cash screen to the fragment's
 * onAreaSelected.
 */
package com.cyrara.app.view.payment;

import android.view.View;
import android.widget.AdapterView;

public final class PayInCashItemClickListener
  implements AdapterView.OnItemClickListener
{
  public final PayInCashFragment fragment;

  public PayInCashItemClickListener(PayInCashFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // Only the zero-based position is passed on; the tapped view and row id are ignored.
    fragment.onAreaSelected(position);
  }
}
