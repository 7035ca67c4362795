package K3

/** The code's name for Gson's SerializedName annotation. */
typealias b_2 = com.google.gson.annotations.SerializedName
