/*
 * Shows the hotel images as a full-screen pager with a thumbnail strip, both fed from one URL list
 * held in the shared view model. The previous and next buttons and thumbnail taps go through
 * setCurrentPage, which moves the pager. Pager swipes, and any page change setCurrentPage causes,
 * reach ImageViewerPageListener, which stores the new position and updates the thumbnails and
 * buttons.
 */
package com.cyrara.app.view.image_viewer.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.cyrara.app.R
import com.cyrara.app.data.models.responses.hotel.ImageFileSize
import app.ui.binding.PagerScreenBinding
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.base.BaseFragment
import adapters.ImageSliderAdapter
import adapters.ImageThumbnailAdapter
import adapters.ImageViewerListener
import viewmodel.ImageViewerViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ImageViewerFragment : BaseFragment(), View.OnClickListener, ImageViewerListener{

    /**
     * Internal so ImageViewerPageListener can reach the views. It is set in onCreateView and must
     * not be read before that.
     */
    internal lateinit var binding: PagerScreenBinding

    /**
     * Shared with the hosting activity, so it holds the values ImageViewerActivity copied from the
     * intent.
     */
    internal val viewModel: ImageViewerViewModel by sharedViewModel()

    private var thumbnailAdapter: ImageThumbnailAdapter? = null
    private val sliderAdapter = ImageSliderAdapter()

    internal fun updateThumbnails(images: ArrayList<String>, position: Int) {
        thumbnailAdapter?.update(images, position)
    }


    /**
     * Returns the cached view-model list itself when it is non-empty. Otherwise it builds one
     * medium-size URL per image for hotelSource and caches it. A null Images or image list gives
     * an empty list, which is rebuilt on the next call.
     */
    internal fun collectImageUrls(): ArrayList<String> {
        val images = arrayListOf<String>()
        if (!viewModel.imageUrls.isNullOrEmpty()) {
            return viewModel.imageUrls
        }
        viewModel.images?.let { hotelImages ->
            hotelImages.images?.forEach {
                images.add(it.getSizedImageUrl(ImageFileSize.MEDIUM, viewModel.hotelSource))
            }
        }
        viewModel.imageUrls.clear()
        viewModel.imageUrls.addAll(images)
        return images
    }


    private fun setCurrentPage(index: Int) {
        // Jumps without animation. When the index differs from the current page, the page callback
        // then records it as imagePosition.
        binding.pager.setCurrentItem(index, false)
        val images = collectImageUrls()
        thumbnailAdapter?.update(images, index)
    }


    override fun onClick(v: View?) {
        when (v?.getId()) {

            binding.menuButton.id -> {
                ViewUtils.navigateUp(findNavController(), requireActivity())
            }
            // avatarImage acts as the previous button and thumbnailImage as the next one, each
            // stepping one from the stored position.
            binding.avatarImage.id -> {
                setCurrentPage(viewModel.imagePosition - 1)
            }
            binding.thumbnailImage.id -> {
                setCurrentPage(viewModel.imagePosition + 1)
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = PagerScreenBinding.inflate(inflater, container)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.setStatusBarColor(requireActivity(), R.color.status_bar_dark)



        binding.pager.registerOnPageChangeCallback(
            ImageViewerPageListener(
                this@ImageViewerFragment
            )
        )

        binding.menuButton.setOnClickListener(this)
        binding.avatarImage.setOnClickListener(this)
        binding.thumbnailImage.setOnClickListener(this)
        binding.pager.adapter = sliderAdapter
        thumbnailAdapter = ImageThumbnailAdapter(this)
        binding.listView.adapter = thumbnailAdapter

        binding.titleText.text = viewModel.hotelName

        val images = collectImageUrls()

        // The slider gets its URLs before the start page is set, so the pager has pages to move
        // to.
        sliderAdapter.setImageUrls(
            images
            )



        val urls = collectImageUrls()

        thumbnailAdapter?.update(urls, 0)
        // Starts at the position taken from the intent, which defaults to 0.
        setCurrentPage(viewModel.imagePosition)
    }

    override fun onImagePositionChanged(position : Int) {
        setCurrentPage(position)
    }
}
