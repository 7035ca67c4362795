/*
 * Dialog that lets the user open the video guide either in a browser or in YouTube, with a
 * checkbox to remember the choice. The window is styled with no title, a rounded-top background, a
 * width of screen width minus 32dp and horizontal centering. Each option saves its preference key
 * only when the box is ticked, asks HomeActivity to open the guide, then navigates back if a
 * NavController is found.
 */
package com.cyrara.app.view.home.fragments

import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.CheckableItemBinding
import app.util.AppHelpers
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.home.HomeActivity
import drawables.DrawableLoader

class OVCOpenOptionDialogFragment : DialogFragment(), View.OnClickListener {
    private var binding: CheckableItemBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CheckableItemBinding.inflate(inflater, container)
        // Called before the inflated root is returned, so the no-title feature is requested before
        // content is attached to the window.
        dialog?.window?.requestFeature(STYLE_NO_TITLE)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // System resources give the full display width, not the width of this fragment's
        // container.
        val displayMetrics = Resources.getSystem().displayMetrics
        val screenWidth = displayMetrics.widthPixels
        dialog?.window?.setBackgroundDrawable(
            DrawableLoader.getDrawable(
                requireContext(),
                R.drawable.bg_top_radius_16
            )
        )
        // For example, on a 1080px-wide screen where dpToPx gives 88, the dialog is 992px wide.
        dialog?.window?.setLayout(
            screenWidth - ViewUtils.dpToPx(32F, resources), // Width in pixels
            ViewGroup.LayoutParams.WRAP_CONTENT // Height as wrap content
        )
        val wmlp = dialog?.window?.attributes
        wmlp?.gravity = Gravity.CENTER_HORIZONTAL

        binding!!.primaryText.setOnClickListener(this)
        binding!!.secondaryText.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches neither branch.
        val id = v?.id

        when(id){
            binding!!.primaryText.id -> {
                // Nothing is saved when the box is unticked, so an earlier saved choice stays as
                // it was.
                if(binding!!.checkBox.isChecked) PrefManager.saveOvc("ovc_open_with_browser")
                // Any exception, including a failed cast to HomeActivity, is ignored so the dialog
                // still navigates back.
                try {
                    (requireActivity() as HomeActivity).openVideoGuideInChrome()
                } catch (e: Exception) {
                }
                // If no NavController is found, the dialog stays open.
                AppHelpers.findNavControllerOrNull(this)?.let {
                    ViewUtils.navigateBack(it, requireActivity())
                }
            }

            binding!!.secondaryText.id -> {
                // Same order as the browser option: save if ticked, open the guide, then go back.
                if(binding!!.checkBox.isChecked) PrefManager.saveOvc("ovc_open_with_youtube")
                try {
                    (requireActivity() as HomeActivity).openVideoGuideInYoutube()
                } catch (e: Exception) {
                }
                AppHelpers.findNavControllerOrNull(this)?.let {
                    ViewUtils.navigateBack(it, requireActivity())
                }
            }
        }
    }
}
