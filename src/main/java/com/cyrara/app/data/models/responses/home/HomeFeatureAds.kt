/*
 * Holds one featured home advert parsed by Gson; id, name, priority and region carry no
 * SerializedName, so their JSON keys must equal the property names.
 */
package com.cyrara.app.data.models.responses.home

import com.google.gson.annotations.SerializedName

data class HomeFeatureAds(
	@SerializedName("app_1x")
	val app1x: String? = null,
	@SerializedName("app_2x")
	val app2x: String? = null,
	@SerializedName("button_text")
	val buttonText: String? = null,
	val id: Int? = null,
	@SerializedName("is_active")
	val isActive: Boolean? = null,
	val name: String? = null,
	val priority: Int? = null,
	@SerializedName("redirect_url")
	val redirectUrl: String? = null,
	val region: String? = null
)
