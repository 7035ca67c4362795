/*
 * Sets the inflated FragmentContainerBinding layout as the activity's content, then passes that
 * root view and the activity to ViewUtils.setupRootLayout.
 */
package com.cyrara.app.view.my_travelers

import android.os.Bundle
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.base.BaseActivity
import app.ui.binding.FragmentContainerBinding

class MyTravelersActivity : BaseActivity() {
    private lateinit var binding: FragmentContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewUtils.setupRootLayout(binding.root, this)
    }
}
