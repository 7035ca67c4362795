package startup

import android.content.Context
import com.google.firebase.FirebaseApp

/** Starts the Firebase app the analytics and messaging clients hang on. */
object AppInitializer {
    @JvmStatic
    fun initialize(context: Context) {
        FirebaseApp.initializeApp(context)
    }
}
