/*
 * Names each payment gateway by the string that identifies it, as compile-time constants. With a
 * private constructor, INSTANCE is the single object, and several values, such as NAGAD, also
 * appear in DynamicGatewayKeyList.
 */
package com.cyrara.app.data.models.responses.payment;

public final class PaymentGateWayList {
    public static final String cash = "CASH";
    public static final String checkOut = "CHECKOUT";
    public static final PaymentGateWayList INSTANCE = new PaymentGateWayList();
    public static final String jazzCash = "JAZZCASH";
    public static final String nagad = "NAGAD";
    public static final String nift = "NIFT";
    public static final String rocket = "ROCKET";
    public static final String sslCommerz = "SSLCOMMERZ";
    public static final String ubkash = "UBKASH";
    public static final String upay = "UPAY";
    public static final String utap = "UTAP";

    private PaymentGateWayList() {
    }
}
