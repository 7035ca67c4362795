/*
 * LiveData observer that passes a selected bus station or discount to the matching fragment
 * handler, chosen by type, along with a stored binding.
 */
package app.view.handlers;

import app.ui.binding.ListScreenBinding;
import app.ui.binding.ProgressCardBinding;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.cyrara.app.data.models.bodies.Discount;
import com.cyrara.app.data.models.responses.bus.BusStation;
import com.cyrara.app.view.bus.fragments.BusSearchFragment;
import com.cyrara.app.view.payment_hotel.HotelEmiFragment;

public final class SelectionObserver implements Observer {
    public final Fragment fragment;
    public final Object target;
    public final int type;

    public SelectionObserver(Object obj, Fragment fragment, int i) {
        this.type = i;
        this.target = obj;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Type 0 expects a list binding, BusSearchFragment and BusStation values. Any other type
        // expects a progress card binding, HotelEmiFragment and a Discount, or the casts throw.
        switch (this.type) {
            case 0:
                BusSearchFragment.onStationSelected((ListScreenBinding) this.target, (BusSearchFragment) this.fragment, (BusStation) obj);
                return;
            default:
                HotelEmiFragment.onDiscountSelected((ProgressCardBinding) this.target, (HotelEmiFragment) this.fragment, (Discount) obj);
                return;
        }
    }
}
