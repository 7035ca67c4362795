package com.cyrara.app.utils;

/**
 * Generic callback with no result.
 */
public interface ActionCallback {

    /**
     * Takes no arguments and returns nothing; called only for its side effect.
     */
    void run();

}
