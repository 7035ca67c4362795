package com.cyrara.app.view.flight

import android.content.DialogInterface

class FlightRestartListener(val activity: FlightActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {

        dialog.dismiss()
        dialog.cancel()

        activity.apply {

            // relaunch the activity with the intent it was started with
            val intent = intent
            finish()
            startActivity(intent)

        }

    }

}
