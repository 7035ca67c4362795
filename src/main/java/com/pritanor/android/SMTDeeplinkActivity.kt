/*
 * Forwards a launch to SMTPNActionReceiver as a broadcast. It copies any extras from the launching
 * intent onto an explicit intent for that receiver, sends it, and finishes at once.
 */
package com.pritanor.android

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pritanor.android.logger.SMTLogger
import com.pritanor.android.notification.SMTPNActionReceiver

class SMTDeeplinkActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // The extras are read before the local val below shadows the activity's intent
            // property, so they come from the launching intent.
            val bundle = intent.extras
            val intent =
                Intent(this@SMTDeeplinkActivity, SMTPNActionReceiver::class.java)
            // With no extras, the broadcast goes out empty rather than being skipped.
            if (null != bundle) intent.putExtras(bundle)
            sendBroadcast(intent)
            finish()
        } catch (throwable: Throwable) {
            // If anything above throws before finish(), the activity stays open and the error is
            // only logged.
            SMTLogger.printStackTrace(throwable)
        }
    }
}
