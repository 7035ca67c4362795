/*
 * Compile-time string codes for payment method categories. INSTANCE is the single object because
 * the constructor is private.
 */
package com.cyrara.app.data.models.responses.payment;

public final class PaymentMethodList {
    public static final String bankTransfer = "BANK_TRANSFER";
    public static final String card = "CARDS";
    public static final String cash = "CASH";
    public static final String emi = "EMI";
    public static final String internationalPayment = "INT_PAYMENT";
    /**
     * Shares the value MFS with mfs, so the two constants compare equal and a switch cannot list
     * both as separate cases.
     */
    public static final String jazzCashPaymentMethod = "MFS";
    public static final PaymentMethodList INSTANCE = new PaymentMethodList();
    public static final String mfs = "MFS";
    public static final String netBank = "INTERNET_BANKING";
    public static final String nift = "NIFT";
    public static final String payBkashAgent = "OTC";

    private PaymentMethodList() {
    }
}
