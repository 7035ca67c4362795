// Stand-in for ValuePicker (com.paulrybitskyi.valuepicker), which no registry serves: the picker's
// scrolling direction.
package com.paulrybitskyi.valuepicker.model

enum class Orientation { VERTICAL, HORIZONTAL }
