package app.work.constraints

import androidx.work.Logger

/*
 * Constants shared by Constraint tracking work
 */
object ConstraintTrackingConstants {
    /**
     * Kept short because tagWithPrefix adds a prefix and the full log tag has a length limit.
     */
    val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
    const val DEFAULT_INT = 0
}
