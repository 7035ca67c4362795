// Stand-in for ValuePicker (com.paulrybitskyi.valuepicker), which no registry serves: the plain picker item
// (model.PickerItem), under the obfuscated name the code uses.
package P4

data class d_2(override val id: Int, override val title: String) : b_2
