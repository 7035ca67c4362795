/*
 * Forwards each change of the price range slider to BusFilterFragment, together with the fragment
 * and its filter binding.
 */
package app.view.handlers;

import app.ui.binding.BusFilterBinding;

import androidx.annotation.NonNull;
import com.google.android.material.slider.RangeSlider;
import com.cyrara.app.view.bus.fragments.BusFilterFragment;

public final class BusFilterSliderListener implements RangeSlider.OnChangeListener {
    public final BusFilterFragment fragment;
    public final BusFilterBinding state;

    public BusFilterSliderListener(BusFilterFragment busFilterFragment, BusFilterBinding busFilterBinding) {
        this.fragment = busFilterFragment;
        this.state = busFilterBinding;
    }

    @Override
    public final void onValueChange(@NonNull RangeSlider slider, float value, boolean fromUser) {
        // The value and fromUser arguments are dropped and only the slider is passed on, so
        // changes made in code trigger the handler too.
        BusFilterFragment.onPriceSliderChanged(this.fragment, this.state, slider);
    }
}
