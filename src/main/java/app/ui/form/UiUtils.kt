/*
 * Form helpers for joining strings, showing a field error and emptying a LiveData list.
 */
package app.ui.form

import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.MutableLiveData

/**
 * Appends to the caller's builder and returns all its text, earlier content included: "x" then a,
 * b, c, d gives "xabcd".
 */
fun join(strings: StringBuilder, first: String, second: String, string: String, last: String): String{
    strings.append(first)
    strings.append(second)
    strings.append(string)
    strings.append(last)
    return strings.toString()

}

fun showError(etError: AppCompatEditText, constraintLayout: String, msg: CharSequence?){
    etError.error = msg
    etError.requestFocus()
}

fun clearList(list: MutableLiveData<MutableList<String>>){
    list.postValue(arrayListOf())
}
