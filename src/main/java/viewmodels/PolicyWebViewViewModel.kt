package viewmodels

import androidx.lifecycle.ViewModel

/** The policy page's title and URL, kept for the web view screen. */
class PolicyWebViewViewModel : ViewModel() {
    private var title: String? = null
    private var url: String? = null

    fun setTitle(title: String?) {
        this.title = title
    }

    fun getTitle(): String? = title

    fun setUrl(url: String?) {
        this.url = url
    }

    fun getUrl(): String? = url
}
