/*
 * Hosts the image viewer screen. It inflates a layout holding a fragment container, then copies
 * the intent's images, start position, hotel source and hotel name into the activity's view model,
 * which the fragment reads as a shared view model.
 */
package com.cyrara.app.view.image_viewer

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import com.cyrara.app.R
import com.cyrara.app.data.models.responses.hotel.detail.Images
import app.ui.binding.ItemHeaderBinding
import com.cyrara.app.view.base.BaseActivity
import viewmodel.ImageViewerViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ImageViewerActivity : BaseActivity() {

    private val viewModel: ImageViewerViewModel by viewModel()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate the layout and bind its fragment container by hand
        val view = layoutInflater.inflate(R.layout.activity_image_viewer, null, false)
        // A missing container stops creation with the resource name in the message instead of
        // carrying on with a null view.
        val fragmentContainer = ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragmentContainer)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.fragmentContainer)
            )
        val binding = ItemHeaderBinding(view as ConstraintLayout, fragmentContainer, 0)
        setContentView(binding.root)

        // Extras are copied only while the activity is alive. Images become null when absent or
        // not an Images, and position and source default to 0.
        if (!isFinishing && !isDestroyed) {
            viewModel.images = intent.extras?.getSerializable("hotelImages") as? Images
            viewModel.imagePosition = intent.getIntExtra("imagePosition", 0)

            viewModel.hotelSource = intent.getIntExtra("hotel_source_extra_key", 0)
            // The hotel name defaults to empty so the title never receives null.
            viewModel.hotelName = intent.extras?.getString("hotelName") ?: ""
        }
    }
}
