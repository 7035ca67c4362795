// Stand-in for ImagePicker (com.github.dhaval2404:imagepicker), which no registry serves: the builder under
// the obfuscated name the code uses.
package f1

typealias a_2 = com.github.dhaval2404.imagepicker.ImagePicker.Builder
