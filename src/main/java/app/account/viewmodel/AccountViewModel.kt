/*
 * Wraps two repositories for account screens: each method forwards straight to
 * AccountDetailsRepository or AuthRepository and returns what that call returns. The three mutable
 * fields hold screen state for as long as the view model lives.
 */
package app.account.viewmodel

import androidx.lifecycle.ViewModel
import com.cyrara.app.data.models.bodies.login.ChangePasswordBody
import com.cyrara.app.data.models.bodies.user_profile.AccountDetailsUpdateBody
import com.cyrara.app.data.models.responses.user_profile.UserAccountResult
import com.cyrara.app.data.repositories.AccountDetailsRepository
import com.cyrara.app.data.repositories.AuthRepository

class AccountViewModel(
    private val accountDetailsRepository: AccountDetailsRepository,
    private val authRepository: AuthRepository
) : ViewModel() {
    var userAccount: UserAccountResult? = null
    var imageUploaded: Boolean = false
    var accountUpdated: Boolean = false

    fun loadUserAccount() = accountDetailsRepository.getUserAccount()

    /**
     * Only cancels work in the repository; userAccount and the two flags keep their values.
     */
    fun clearAccount() {
        accountDetailsRepository.cancel()
    }

    fun changePassword(body: ChangePasswordBody) = authRepository.changePassword(body)

    fun sendResetPasswordLink(email: String) = authRepository.sendResetPasswordLink(email)

    fun updateAccountInfo(body: AccountDetailsUpdateBody) =
        accountDetailsRepository.updateAccountInfo(body)

    fun uploadProfileImage(path: String) = accountDetailsRepository.uploadProfileImage(path)
}
