/*
 * Hosts the authentication navigation graph. The layout is inflated by hand, the navHostFragment
 * child is found (with a throw if it is absent), and both are wrapped in PairedViewBinding.
 * navController is lateinit and is only set in onStart, so onSupportNavigateUp must not run before
 * onStart. When the signup_is_the_first_page extra is true, the user is sent from the landing
 * screen to signup.
 */
package com.cyrara.app.view.auth

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import app.ui.binding.PairedViewBinding
import com.cyrara.app.R
import com.cyrara.app.utils.handleSupportNavigateUp
import com.cyrara.app.view.base.BaseActivity

class AuthActivity:BaseActivity(){
    private lateinit var navController: NavController
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view: View = layoutInflater.inflate(R.layout.activity_auth, null, false)
        val navHostFragment = ViewBindings.findChildViewById(view, R.id.navHostFragment) as FragmentContainerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.navHostFragment)
            )
        setContentView(PairedViewBinding(view as ConstraintLayout, navHostFragment, 0).root)
    }

    /**
     * The bundle is cleared after super has written to it. This throws away the saved view and
     * fragment state, so a recreated activity starts from scratch.
     */
    override fun onSaveInstanceState(oldState: Bundle) {
        super.onSaveInstanceState(oldState)
        oldState.clear()
    }

    override fun onSupportNavigateUp(): Boolean {
        handleSupportNavigateUp(navController, this)
        return true
    }

    override fun onStart() {
        super.onStart()
        val navOptionsBuilder = NavOptions.Builder()
            .setPopUpTo(R.id.navigation_main_auth, true)
            .build()
        navController = Navigation.findNavController(this, R.id.navHostFragment)
        intent.extras?.apply {
            // onStart runs every time the activity returns to the foreground. The check on
            // landingFragment stops the jump from repeating once the user has left landing.
            // setPopUpTo removes navigation_main_auth, inclusive, from the back stack.
            if(getBoolean("signup_is_the_first_page",false) && navController.currentDestination?.id == R.id.landingFragment){
                navController.navigate(R.id.action_landingFragment_to_signupFragment, null, navOptionsBuilder)
            }
        }
    }


}
