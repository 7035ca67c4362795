/*
 * Wraps a mutable, serializable list of insurance add-on results.
 */
package com.cyrara.app.data.models.responses.addon

import java.io.Serializable
import java.util.ArrayList

data class AddOnInsuranceList(var addOnList: ArrayList<AddOnInsuranceResult> = ArrayList()) : Serializable
