/*
 * String keys that identify payment gateway options, kept as compile-time constants. Because the
 * constructor is private, INSTANCE is the only object of this type.
 */
package com.cyrara.app.data.models.responses.payment;

public final class DynamicGatewayKeyList {
    public static final String BKASH = "BKASH";
    public static final String CARDS = "CARDS";
    public static final String EMI = "EMI";
    public static final String JazzCash = "JAZZCASH";
    public static final String NAGAD = "NAGAD";
    public static final DynamicGatewayKeyList INSTANCE = new DynamicGatewayKeyList();
    /**
     * PIC holds CASH, the same text as the cash constants in the sibling payment lists, so string
     * comparisons cannot tell them apart.
     */
    public static final String PIC = "CASH";
    public static final String ROCKET = "ROCKET";
    public static final String TAP = "TAP";
    public static final String UPAY = "UPAY";
    public static final String bankTransfer = "BANK_TRANSFER";
    public static final String internationalPayment = "INT_PAYMENT";
    public static final String netBanking = "INTERNET_BANKING";
    public static final String netBankingNift = "NIFT";
    public static final String payBkashAgent = "OTC";

    private DynamicGatewayKeyList() {
    }
}
