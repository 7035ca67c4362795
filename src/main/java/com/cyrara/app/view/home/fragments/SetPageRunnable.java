package com.cyrara.app.view.home.fragments;

import androidx.viewpager2.widget.ViewPager2;

import com.cyrara.app.utils.ViewUtils;

final class SetPageRunnable implements Runnable {

    final ViewPager2 viewPager;

    final int page;

    SetPageRunnable(ViewPager2 viewPager2, int page) {
        this.viewPager = viewPager2;
        this.page = page;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ViewPager2 viewPager2 = this.viewPager;
        // Checked again at run time because the view may change after posting; scrolls only when
        // attached, not being dragged and not fake-dragging.
        if (!(viewPager2 != null && viewPager2.getScrollState() == ViewPager2.SCROLL_STATE_DRAGGING) && !((viewPager2 != null && viewPager2.isFakeDragging()) || viewPager2 == null || !viewPager2.isAttachedToWindow())) {
            ViewPager2 pager = this.viewPager;
            ViewUtils.scrollToPage(pager, this.page, pager.getWidth());
        }
    }
}
