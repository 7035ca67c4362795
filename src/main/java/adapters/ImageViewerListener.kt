package adapters

/** Told which image a thumbnail tap picked. */
interface ImageViewerListener {
    fun onImagePositionChanged(position: Int)
}
