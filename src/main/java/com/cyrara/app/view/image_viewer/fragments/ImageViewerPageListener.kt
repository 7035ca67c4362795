/*
 * Keeps the thumbnail strip and the previous and next buttons in step with the pager. On each
 * selected page it scrolls the strip toward the new page and stores the position in the shared
 * view model. It then refreshes the thumbnails and shows or hides the buttons for the first, last
 * or only image.
 */
package com.cyrara.app.view.image_viewer.fragments

import android.util.Log
import androidx.viewpager2.widget.ViewPager2
import com.cyrara.app.utils.ViewUtils

private const val TAG = "ContentValues"

class ImageViewerPageListener(private val fragment: ImageViewerFragment) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {

        val binding = fragment.binding
        // Read before it is overwritten below, so comparing it with the new position gives the
        // direction of travel.
        val currentPosition = fragment.viewModel.imagePosition

                try {
                    // Moving back, the strip scrolls to two before the page, clamped at 0. For
                    // example, going from 5 to 4 scrolls to 2, and page 1 scrolls to 0.
                    if(currentPosition >= position){
                        when(position){
                            0 -> {
                                binding.listView.scrollToPosition(position)
                            }
                            1 -> {
                                binding.listView.scrollToPosition(position-1)
                            }
                            else -> {
                                binding.listView.scrollToPosition(position - 2)
                            }
                        }
                    }else {
                        // Moving forward, the strip scrolls two past the page, less near the end.
                        // With 6 images, page 3 scrolls to 5, page 4 to 5 and page 5 to 5.
                        if(position == (fragment.collectImageUrls().size-2)){
                            binding.listView.scrollToPosition(position+1)
                        }else if (position == fragment.collectImageUrls().size -1){
                            binding.listView.scrollToPosition(position)
                        }else {
                            binding.listView.scrollToPosition(position + 2)
                        }
                    }
                }catch (e: Exception){
                }



        fragment.viewModel.imagePosition = position
        fragment.updateThumbnails(fragment.collectImageUrls(), position)
        // With one image or none, both buttons are hidden. Otherwise the first page hides
        // previous, the last page hides next, and middle pages show both.
        if (fragment.collectImageUrls().size <= 1){
            ViewUtils.setVisible(binding.avatarImage, false)
            ViewUtils.setVisible(binding.thumbnailImage, false)
        }else {
            when (position) {
                0 -> {
                    //hide prev
                    ViewUtils.setVisible(binding.avatarImage, false)

                    // show next
                    ViewUtils.setVisible(binding.thumbnailImage, true)
                }
                fragment.collectImageUrls().size - 1 -> {
                    Log.d(TAG, "position $position")

                    // show prev
                    ViewUtils.setVisible(binding.avatarImage, true)

                    // hide next
                    ViewUtils.setVisible(binding.thumbnailImage, false)

                }
                else -> {
                    Log.d(TAG, "position $position")

                    // show next
                    ViewUtils.setVisible(binding.thumbnailImage, true)

                    // show prev
                    ViewUtils.setVisible(binding.avatarImage, true)

                }
            }
        }
    }
}
