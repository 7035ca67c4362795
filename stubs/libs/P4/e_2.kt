// Stand-in for ValuePicker (com.paulrybitskyi.valuepicker), which no registry serves: the picker's item
// layout, under the obfuscated name the code uses: how many items share the picker's height, and a fixed
// item height in pixels (0 or less: the height is shared out).
package P4

data class e_2(val visibleItems: Int, val itemSize: Int)
