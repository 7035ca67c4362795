package com.cyrara.app.view.home.adapters;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

/**
 * Glide request listener whose callbacks take no action; the value cast in h is discarded.
 */
public final class DrawableLoadListener implements RequestListener<Drawable> {
    DrawableLoadListener() {
    }

    @Override // com.bumptech.glide.request.RequestListener
    public final void h(Object object) {
        Drawable drawable = (Drawable) object;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public final void d(GlideException glideException) {
    }
}
