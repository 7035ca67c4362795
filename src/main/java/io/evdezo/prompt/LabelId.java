/*
 * Declares eight LabelId constants; npsInputLabel sits between label3 and label4 in ordinal order.
 */
package io.evdezo.prompt;

public enum LabelId {
    label0,
    label1,
    label2,
    label3,
    npsInputLabel,
    label4,
    label5,
    label6,

}
