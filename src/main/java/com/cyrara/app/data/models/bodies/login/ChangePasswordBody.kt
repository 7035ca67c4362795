/*
 * Holds the old password and the new password entered twice.
 */
package com.cyrara.app.data.models.bodies.login

import java.io.Serializable

data class ChangePasswordBody(
    private val new_password1: String,
    private val new_password2: String,
    private val old_password: String,
): Serializable
