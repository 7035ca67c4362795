/*
 * Hosts the loyalty program screen by inflating a fragment-host layout, setting its root as the
 * content view and passing that root and this activity to ViewUtils.applyWindowInsets.
 */
package com.cyrara.app.view.loyalty_program

import android.os.Bundle
import app.ui.binding.FragmentHostBinding2
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.base.BaseActivity

class LoyaltyProgramActivity : BaseActivity() {
    private lateinit var binding: FragmentHostBinding2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentHostBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        ViewUtils.applyWindowInsets(binding.root, this)
    }
}
