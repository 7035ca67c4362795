/*
 * Empty model class with no fields or methods, so instances carry no data.
 */
package com.cyrara.app.data.models.responses.auth;

public final class LoyaltyCards {
}
