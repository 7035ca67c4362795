/*
 * Draws a strip of square thumbnails, one per URL, loaded by Glide. update sets both the list and
 * the selected index, then redraws every row so that only the selected one is opaque. A tap only
 * reports the row's position to the listener; the highlight moves only when update is called
 * again.
 */
package adapters

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/** The image viewer's thumbnail strip; the selected one is drawn opaque, a tap reports its position. */
class ImageThumbnailAdapter(private val listener: ImageViewerListener) :
    RecyclerView.Adapter<ImageThumbnailAdapter.ThumbnailHolder>() {

    private val imageUrls = arrayListOf<String>()
    private var selected = 0

    fun update(urls: ArrayList<String>, position: Int) {
        // If the adapter's own list were passed in, clearing it before addAll would empty the
        // source, so that same instance is left as it is.
        if (urls !== imageUrls) {
            imageUrls.clear()
            imageUrls.addAll(urls)
        }
        selected = position
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailHolder {
        // 64 dp converted to pixels, e.g. 128 px at a density of 2.0.
        val size = (64 * parent.resources.displayMetrics.density).toInt()
        val image = ImageView(parent.context)
        image.layoutParams = ViewGroup.MarginLayoutParams(size, size)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        return ThumbnailHolder(image)
    }

    override fun onBindViewHolder(holder: ThumbnailHolder, position: Int) {
        Glide.with(holder.image).load(imageUrls[position]).into(holder.image)
        holder.image.alpha = if (position == selected) 1f else 0.5f
        // The position is read when the tap happens rather than when the row is bound, so it stays
        // correct after rows have moved.
        holder.image.setOnClickListener { listener.onImagePositionChanged(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = imageUrls.size

    class ThumbnailHolder(val image: ImageView) : RecyclerView.ViewHolder(image)
}
