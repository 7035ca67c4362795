package com.pritanor.android.inbox.fragment

interface InboxPresenter {
    /** Shows the stored inbox, fetching it from the server when there is none yet. */
    fun refresh()
}
