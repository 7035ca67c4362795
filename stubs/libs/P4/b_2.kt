// Stand-in for ValuePicker (com.paulrybitskyi.valuepicker), which no registry serves: a picker item
// (model.Item), under the obfuscated name the code uses.
package P4

interface b_2 {
    val id: Int
    val title: String
}
