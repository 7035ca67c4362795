package app.view.handlers;

import app.ui.binding.DetailScreenBinding3;

import com.google.android.material.slider.BaseOnChangeListener;
import com.google.android.material.slider.RangeSlider;
import com.cyrara.app.view.bus.fragments.BusFilterFragment;

public final class BusFilterSliderListener implements BaseOnChangeListener {
    public final BusFilterFragment fragment;
    public final DetailScreenBinding3 state;

    public BusFilterSliderListener(BusFilterFragment busFilterFragment, DetailScreenBinding3 detailScreenBinding3) {
        this.fragment = busFilterFragment;
        this.state = detailScreenBinding3;
    }

    @Override
    public final void onValueChange(Object obj, float value, boolean fromUser) {
        BusFilterFragment.onRangeSliderChanged(this.fragment, this.state, (RangeSlider) obj);
    }
}
