/*
 * Shows onboarding slides, each with two texts and an image loaded through Glide at 70 by 70 from
 * the drawable the slide names. setSlides replaces the list and rebinds every row, and bind reads
 * that list by position. ImageLoadListener is a Glide listener that leaves all handling to Glide,
 * and HotelListAdapter2 also uses it for hotel photos.
 */
package app.ui.payment

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.cyrara.app.R
import com.cyrara.app.data.models.responses.onboarding.OnboardingSliderItem
import app.ui.binding.CardItemBinding

class OnboardingSliderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val slides = ArrayList<OnboardingSliderItem>()

    /**
     * The old slides are always cleared, so an empty list empties the slider.
     */
    fun setSlides(urls: List<OnboardingSliderItem>) {
        slides.clear()
        if (urls.isNotEmpty()) {
            slides.addAll(urls)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as OnboardingViewHolder).bind(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OnboardingViewHolder(
            CardItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        )

    override fun getItemCount() = slides.size

    inner class OnboardingViewHolder(private val binding: CardItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            binding.subtitleText.text = slides[position].imgTitle
            binding.titleText.text = slides[position].imgTitleDesc
            val context = binding.root.context
            // Skip loading when the hosting activity is gone
            val isContextAlive = if (context != null) {
                // Glide.with throws for a destroyed Activity, so such a context skips the load; a
                // context that is not an Activity counts as alive, and a null one does not.
                if (context is Activity) {
                    !(context.isDestroyed || context.isFinishing)
                } else {
                    true
                }
            } else {
                false
            }
            if (isContextAlive) {
                    // The drawable is looked up by name in the app's package on every bind, and
                    // override(70, 70) asks for a 70 by 70 pixel result that fitCenter fits the
                    // image into.
                    Glide.with(binding.root.context)
                        .load(
                            binding.root.resources.getIdentifier(
                                slides[position].imgName, "drawable", binding.root.context.packageName
                            )
                        )
                        .fitCenter().override(70, 70).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(ImageLoadListener()).into(binding.photoImage)

            }
        }
    }

    /** Returning false from both lets Glide itself show the image or the failure on the target. */
    class ImageLoadListener : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
        ): Boolean = false

        override fun onResourceReady(
            resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean = false
    }
}
