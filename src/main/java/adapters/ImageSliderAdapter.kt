/*
 * Shows one page per image URL. setImageUrls copies the given list and redraws every page. Each
 * page is a full-size ImageView built in code, and Glide loads the URL at that page's position
 * into it.
 */
package adapters

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/** The image viewer's pages: one full-size image per URL. */
class ImageSliderAdapter : RecyclerView.Adapter<ImageSliderAdapter.PageHolder>() {

    private val imageUrls = arrayListOf<String>()

    fun setImageUrls(urls: ArrayList<String>) {
        imageUrls.clear()
        imageUrls.addAll(urls)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val image = ImageView(parent.context)
        // Filling the parent makes each image take the whole page. FIT_CENTER then scales the
        // complete image to fit without cropping it.
        image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        return PageHolder(image)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        Glide.with(holder.image).load(imageUrls[position]).into(holder.image)
    }

    override fun getItemCount(): Int = imageUrls.size

    class PageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)
}
