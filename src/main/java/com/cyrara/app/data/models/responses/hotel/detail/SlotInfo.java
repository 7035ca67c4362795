/*
 * Empty model class in the hotel detail package, with no fields or methods.
 */
package com.cyrara.app.data.models.responses.hotel.detail;

public final class SlotInfo {
}
