/*
 * Reports one changed passenger detail field, as text with its key.
 */
package com.cyrara.app.view.flight.adapters;

public interface PaxDetailsListener {
    void onPaxDetailsChanged(int paxPosition, int fieldIndex, String detailsString,
                             String detailsKey);
}
