/*
 * Inflates the host layout through its generated binding, makes its root the activity's content
 * view, then hands that root and the activity to ViewUtils.applyEdgeToEdge.
 */
package com.cyrara.app.view.emergency_contacts

import android.os.Bundle
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.base.BaseActivity
import app.ui.binding.FragmentHostBinding

class EmergencyContactActivity : BaseActivity() {

    private lateinit var binding: FragmentHostBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FragmentHostBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewUtils.applyEdgeToEdge(binding.root, this)
    }
}
