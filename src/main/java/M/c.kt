package M

import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView

/** The code reaches NavigationUI.setupWithNavController (both overloads) under this obfuscated name. */
object c {
    @JvmStatic
    fun d(view: BottomNavigationView, navController: NavController) = NavigationUI.setupWithNavController(view, navController)

    @JvmStatic
    fun c(navController: NavController, view: NavigationView) = NavigationUI.setupWithNavController(view, navController)
}
