/*
 * Timer task that, on each tick, hands the fragment's auto-scroll runnable to the fragment's
 * handler, so the page change runs on that handler's looper rather than on the Timer's background
 * thread.
 */
package com.cyrara.app.view.home.fragments;

import java.util.TimerTask;

public final class AutoScrollTask extends TimerTask {

    final HomeFragment fragment;

    AutoScrollTask(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        AutoScrollRunnable autoScrollTask = this.fragment.getAutoScrollTask();
        // While the fragment has no runnable, the tick does nothing.
        if (autoScrollTask != null) {
            this.fragment.getHandler().post(autoScrollTask);
        }
    }
}
