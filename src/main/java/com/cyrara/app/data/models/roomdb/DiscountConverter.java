/*
 * Declares an empty final class with nothing inside it.
 */
package com.cyrara.app.data.models.roomdb;

public final class DiscountConverter {
}
