/*
 * Acts as a Glide listener for drawable loads that observes success and failure but consumes
 * neither, so the request's target still gets the image or the failure.
 */
package com.cyrara.app.view.home.adapters;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide request listener whose callbacks take no action and leave Glide's own handling in place.
 */
public final class DrawableLoadListener implements RequestListener<Drawable> {
    /**
     * Package-private, so only code in this package can create it.
     */
    DrawableLoadListener() {
    }

    @Override // com.bumptech.glide.request.RequestListener
    public final boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide go on to hand the drawable to the target itself.
        return false;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public final boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false lets the target's own failure handling still run.
        return false;
    }
}
