/*
 * Holds one destination's type, title, image and private id, all optional.
 */
package com.cyrara.app.data.models.local.home

data class PopularDestination(
    var type:String? = null,
    var title: String? = null,
    private var id: String? = null,
    var image: Int? = null,
)
