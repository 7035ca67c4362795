/*
 * One LiveData observer class that serves several screens. The type picks which fragment handler
 * receives each emitted value, along with the stored target and argument. Callers must pair each
 * type with the matching target, argument and value types, or the casts throw ClassCastException.
 */
package app.view.handlers;

import app.ui.binding.FilterPanelBinding;
import app.ui.binding.ListScreenBinding;
import app.ui.binding.ProgressCardBinding;

import androidx.lifecycle.Observer;

import com.cyrara.app.data.models.DataState;
import com.cyrara.app.data.models.responses.bus.BusStation;
import com.cyrara.app.view.bus.fragments.BusSearchFragment;
import com.cyrara.app.view.hotel.detail.HotelDetailViewModel;
import com.cyrara.app.view.hotel.detail.fragments.HotelDetailFragment;
import com.cyrara.app.view.hotel.search.fragments.HotelSearchFragment;
import com.cyrara.app.view.payment_hotel.HotelEmiFragment;
import com.cyrara.app.view.pickers.flight.date_picker.model.DatePickerParams;

public final class DataStateObserver implements Observer {
    public final Object argument;
    public final Object target;
    public final int type;

    public DataStateObserver(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void onChanged(Object obj) {
        // Types 0, 1 and 2 select specific handlers, and any other value goes to HotelEmiFragment.
        switch (this.type) {
            case 0:
                // Type 0: the target is a list binding, the argument is the bus search fragment,
                // and the value is a BusStation.
                BusSearchFragment.onStationChanged((ListScreenBinding) this.target, (BusSearchFragment) this.argument, (BusStation) obj);
                return;
            case 1:
                HotelDetailFragment.onDataStateChanged((HotelDetailFragment) this.target, (HotelDetailViewModel) this.argument, (DataState) obj);
                return;
            case 2:
                // Type 2 reverses the roles of types 0 and 1: the fragment is the target and the
                // binding is the argument.
                HotelSearchFragment.onDatePickerParamsChanged((HotelSearchFragment) this.target, (FilterPanelBinding) this.argument, (DatePickerParams) obj);
                return;
            default:
                HotelEmiFragment.onDataStateChanged((HotelEmiFragment) this.target, (ProgressCardBinding) this.argument, (DataState) obj);
                return;
        }
    }
}
