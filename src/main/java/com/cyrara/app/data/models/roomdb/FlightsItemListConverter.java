/*
 * Empty final class that declares no fields or conversion methods.
 */
package com.cyrara.app.data.models.roomdb;

public final class FlightsItemListConverter {
}
