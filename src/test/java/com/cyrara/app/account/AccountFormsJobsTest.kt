/*
 * Three end-to-end UI tests, each in its own class: one starts from sign-in with a Google account,
 * and the other two sign in, open Profile and walk into a form. Each step clicks a view, then runs
 * the app until a condition holds or a timeout passes. Results are checked on the views or on the
 * stub server's account record.
 */
package com.cyrara.app.account

import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ListPopupWindow
import com.cyrara.app.R
import com.cyrara.app.auth.AuthJobsTest
import com.cyrara.app.data.PrefManager
import com.cyrara.app.view.emergency_contacts.EmergencyContactActivity
import com.cyrara.app.view.emergency_contacts.fragments.EmergencyContactEditFragment
import com.cyrara.app.view.my_travelers.MyTravelersActivity
import com.cyrara.app.view.my_travelers.fragments.TravelerAccountDetailsFragment
import com.cyrara.app.view.my_travelers.fragments.TravelerDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.util.ReflectionHelpers
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

// Account forms: faults a new user met, each driven from the app's start.

@LazyApplication(LazyLoad.ON)
class GoogleSignInWithATakenNumberSaysSoTest : AuthJobsTest() {
    /** A new Google account giving a mobile number another account holds is told so on the number field. */
    @Test
    fun googleSignInWithATakenNumberSaysSo() {
        // An existing account already holds this number, so the new Google account's submission of
        // it must be refused.
        stub.server().accounts.create("ann@mail.test", "1812345678", "880", "Secret123")
        val app = continueWithGoogle()

        val mobile = addNumberDialog(app)!!.requireView().findViewById<EditText>(R.id.etMobile)
        mobile.setText("1812345678")
        // Runs until the field shows an error, for up to ten seconds.
        app.click(addNumberDialog(app)!!.requireView().findViewById(R.id.btnContinue)).run(10_000) { mobile.error != null }

        assertEquals("User Account already exist", mobile.error?.toString())
        assertTrue(mobile.isShown)
        // The refusal must leave the app signed out.
        assertFalse(PrefManager.isLoggedIn())
    }
}

@LazyApplication(LazyLoad.ON)
class NextTravellerFormStaysOpenAfterOneIsSavedTest : AccountJobsTest() {
    /** After a new traveller is saved, adding another opens a form that stays open. */
    @Test
    fun nextTravellerFormStaysOpenAfterOneIsSaved() {
        val app = profile()
        app.click(app.activity.findViewById(R.id.value17_text)).run(10_000) { activity is MyTravelersActivity }
        app.run(10_000) { fragment is TravelerDetailsFragment }
        networkUp()
        app.run(10_000) { visibleTexts().contains("Ann Lee") }
        // Opens the form for adding a traveller.
        app.click(app.activity.findViewById(R.id.toolbar_01c7)).run(5_000) { fragment is TravelerAccountDetailsFragment }
        networkUp()
        app.click(app.activity.findViewById(R.id.noteText))
        // Values go in by id: "Bob", the first name checked later on the server, is typed into
        // emailInput.
        app.activity.findViewById<EditText>(R.id.emailInput).setText("Bob")
        app.activity.findViewById<EditText>(R.id.nameInput).setText("Stone")
        app.activity.findViewById<EditText>(R.id.phoneInput).setText("bob@mail.test")
        app.activity.findViewById<EditText>(R.id.confirmInput).setText("1712345670")
        app.click(app.activity.findViewById(R.id.submitButton_01b2)).run(10_000) { fragment is TravelerDetailsFragment }
        // Checks the stub server's record: some traveller of ann now has first_name "Bob".
        assertTrue(ann.travellers.values.any { it.get("first_name").asString == "Bob" })

        app.click(app.activity.findViewById(R.id.toolbar_01c7)).run(5_000) { fragment is TravelerAccountDetailsFragment }
        // Gives the reopened form up to two seconds to close by itself; the assertion below then
        // requires it still to be showing.
        app.run(2_000) { fragment !is TravelerAccountDetailsFragment }

        assertTrue(app.fragment.toString(), app.fragment is TravelerAccountDetailsFragment)
    }
}

@LazyApplication(LazyLoad.ON)
class EmergencyContactSavesThePickedRelationshipTest : AccountJobsTest() {
    /** Typing "Sis" and picking "Sister" from the suggestions saves "Sister". */
    @Test
    fun emergencyContactSavesThePickedRelationship() {
        val app = profile()
        app.click(app.activity.findViewById(R.id.value7_text)).run(10_000) { activity is EmergencyContactActivity }
        app.run(10_000) { visibleTexts().contains("Ann Lee") }
        // The condition never holds, so this run just lets two seconds pass after the tap.
        app.click(app.activity.findViewById(R.id.subtitle_text)).run(2_000) { false }
        app.click(app.activity.findViewById(R.id.primaryButton)).run(5_000) { fragment is EmergencyContactEditFragment }
        app.activity.findViewById<EditText>(R.id.nameInput).setText("Sara Lee")
        app.activity.findViewById<EditText>(R.id.phoneInput).setText("1712345679")

        val relation = app.activity.findViewById<AutoCompleteTextView>(R.id.codeInput)
        relation.requestFocus()
        relation.setText("Sis")
        // Waits for filtering of the typed text to leave a single suggestion; in
        // EmergencyContactViewModel's relationship list, only "Sister" starts with "Sis".
        app.run(2_000) { relation.adapter.count == 1 }
        // Opens the popup so its list view exists for the click below.
        relation.showDropDown()
        // The tap on the suggestion list's only row
        val suggestions = ReflectionHelpers.getField<ListPopupWindow>(relation, "mPopup").listView!!
        // performItemClick with a row view from the list's own adapter runs the list's item-click
        // handling for position 0, as a tap on that row would.
        suggestions.performItemClick(suggestions.adapter.getView(0, null, suggestions), 0, 0)
        app.click(app.activity.findViewById(R.id.submitButton))
            .run(10_000) { ann.primary().has("relation_with_emergency_contact") }

        // The saved value is the picked suggestion, not the typed "Sis".
        assertEquals("Sister", ann.primary().get("relation_with_emergency_contact").asString)
    }
}
