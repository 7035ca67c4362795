package app.traveler.agepicker

/** Told when an age is picked for the child at a position in the age list. */
interface ChildAgeListener {
    fun onChildAgeSelected(age: Int, childPosition: Int)
}
