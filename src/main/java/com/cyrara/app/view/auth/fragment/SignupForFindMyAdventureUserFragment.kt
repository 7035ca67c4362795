/*
 * Shows a horizontally centered dialog with a single OK button, which closes it by navigating up.
 * Size, background and gravity are applied to the window only once the view exists.
 */
package com.cyrara.app.view.auth.fragment

import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.DialogFragment
import com.cyrara.app.R
import com.cyrara.app.utils.dpToPx
import com.cyrara.app.utils.navigateUpOrThrow
import app.ui.binding.ItemRoomBinding
import app.util.AppHelpers

class SignupForFindMyAdventureUserFragment : DialogFragment(), View.OnClickListener {

    private var binding: ItemRoomBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = ItemRoomBinding.inflate(inflater, container, false)
        // A window feature must be requested before content is added, which is why this happens
        // while the view is being created.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This full-width layout is replaced by the narrower one set below.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val binding = binding!!
        // The width comes from the whole screen's system metrics, less a 32dp margin. For example,
        // 1080 px at 3x density gives 1080 − 96 = 984 px.
        val width = Resources.getSystem().displayMetrics.widthPixels
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        dialog?.window?.setBackgroundDrawable(
            AppCompatResources.getDrawable(
                requireContext(),
                R.color.transparent
            )
        )
        dialog?.window?.setLayout(
            width - 32f.dpToPx(resources),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.attributes?.gravity = Gravity.CENTER_HORIZONTAL
        binding.buttonOk.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val binding = binding!!
        when (v?.id) {
            // Clicks on any other view are ignored, and if no NavController is found the OK button
            // does nothing.
            binding.buttonOk.id -> {
                AppHelpers.findNavControllerOrNull(this)?.navigateUpOrThrow(requireActivity())
            }
        }
    }
}
