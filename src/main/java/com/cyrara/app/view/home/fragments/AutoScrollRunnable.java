/*
 * Chooses a random page of a ViewPager2 and posts a SetPageRunnable to the main looper to move
 * there. AutoScrollTask posts this runnable to the fragment's handler on each timer tick. The
 * scroll is only posted when the fragment's binding exists and its ad pager is attached and not
 * fake-dragging.
 */
package com.cyrara.app.view.home.fragments;

import app.ui.binding.MainScreenBinding6;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import kotlin.random.Random;

public final class AutoScrollRunnable implements Runnable {

    /**
     * The pager whose adapter size bounds the random page and which the posted runnable scrolls.
     */
    final ViewPager2 viewPager;

    /**
     * Supplies the binding whose adPager state gates the scroll.
     */
    final HomeFragment fragment;

    @Override // java.lang.Runnable
    public final void run() {
        Random.Default random = Random.Default;
        ViewPager2 viewPager2 = this.viewPager;
        // Stays 0 when the pager or its adapter is absent, and the tick then does nothing.
        int itemCount = 0;
        if (viewPager2 != null) {
            RecyclerView.Adapter adapter = viewPager2.getAdapter();
            if (adapter != null) {
                itemCount = adapter.getItemCount();
            }
        }
        if (itemCount <= 0) {
            return;
        }
        // nextInt(itemCount) gives 0 to itemCount-1, so 5 pages yields 0 to 4; the return above
        // keeps the bound positive, since nextInt throws when given 0.
        int page = random.nextInt(itemCount);
        MainScreenBinding6 binding = this.fragment.get_binding();
        // A null binding skips the scroll for this tick.
        if (binding != null) {
            ViewPager2 pager = binding.adPager;
            if (pager != null && !pager.isFakeDragging() && pager.isAttachedToWindow()) {
                // SetPageRunnable checks the pager's state again when it runs.
                new Handler(Looper.getMainLooper()).post(new SetPageRunnable(viewPager2, page));
            }
        }
    }

    public AutoScrollRunnable(ViewPager2 viewPager2, HomeFragment homeFragment) {
        this.viewPager = viewPager2;
        this.fragment = homeFragment;
    }
}
