package com.cyrara.app.view.app_update

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.ui.binding.DialogButtonsBinding
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.responses.onboarding.AppUpdater
import com.cyrara.app.utils.SnackbarUtils
import com.cyrara.app.utils.gone
import com.cyrara.app.utils.visible
import com.cyrara.app.view.base.BaseActivity

class  AppUpdateDialogActivity : BaseActivity(), View.OnClickListener {
    private var binding: DialogButtonsBinding? = null
    /**
     * The previous screen is never shown again: the home intent brings up the launcher, and
     * finishAffinity closes every activity in this task affinity.
     */
    override fun onBackPressed() {
        val homeIntent = Intent(Intent.ACTION_MAIN)
        homeIntent.addCategory(Intent.CATEGORY_HOME)
        homeIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(homeIntent)
        finish()
        finishAffinity()
    }

    override fun onClick(view: View?) {
        binding!!.apply {
            when (view?.id) {
                positiveButton.id -> {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$packageName")
                    )
                    // resolveActivity returns null when no installed app handles the market
                    // scheme. Calling startActivity in that case would throw
                    // ActivityNotFoundException.
                    if (intent.resolveActivity(packageManager) != null) {
                        startActivity(intent)
                    } else {
                       SnackbarUtils.showSnackbar(this@AppUpdateDialogActivity, "Unable to find app")
                    }
                }

                negativeButton.id -> {
                    // This can only run while the negative button is visible, which onResume
                    // allows only for an update that is not required.
                    PrefManager.saveFlagValue(true)
                    finish()
                }
            }
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // binding is assigned inside also before root is passed on, so the listeners and onResume
        // find it non-null.
        setContentView(DialogButtonsBinding.inflate(layoutInflater).also { binding = it }.root)
        binding!!.apply {
            negativeButton.setOnClickListener(this@AppUpdateDialogActivity)
            positiveButton.setOnClickListener(this@AppUpdateDialogActivity)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!this@AppUpdateDialogActivity.isFinishing && !this@AppUpdateDialogActivity.isDestroyed) {
                val updater = intent.extras?.getSerializable( "hsrtusrtyuhaergh") as? AppUpdater
                if(updater !=null){
                    // A required update cannot be dismissed
                    if(  updater.isRequired==true){
                        binding!!.apply {
                            negativeButton.gone()
                        }
                    }else{
                        binding!!.apply {
                            negativeButton.visible()
                        }
                    }
                }else{
                    // A missing or unreadable extra is treated like a required update.
                    binding!!.apply {
                        negativeButton.gone()

                    }
                }


        }

    }

}
