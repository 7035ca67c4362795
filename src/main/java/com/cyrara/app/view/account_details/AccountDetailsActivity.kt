/*
 * Shows a screen that inflates ContainerBinding2, sets its root as the content view and applies
 * window insets to that root.
 */
package com.cyrara.app.view.account_details

import android.os.Bundle
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.base.BaseActivity
import app.ui.binding.ContainerBinding2

class AccountDetailsActivity : BaseActivity() {
  private lateinit var binding: ContainerBinding2

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ContainerBinding2.inflate(layoutInflater)
    setContentView(binding.root)
    ViewUtils.setupInsets(binding.root, this)
  }

}
