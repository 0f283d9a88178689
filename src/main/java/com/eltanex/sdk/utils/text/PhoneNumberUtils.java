/*
 * Masks text by keeping a head and a tail and writing one '*' for each character between them.
 * Both public methods return "" for null.
 */
package com.eltanex.sdk.utils.text;

/**
 * Masks phone and ID numbers for display.
 */
public class PhoneNumberUtils {

    /**
     * An 11-digit mobile number shown as 138****5678; any other text is returned unchanged (null
     * as "").
     */
    public static String formatPhone(String phone) {
        if (phone == null) {
            return "";
        }
        // Only the length is checked, so any 11-character text is masked, whether or not it is all
        // digits.
        if (phone.length() != 11) {
            return phone;
        }
        return mask(phone, 3, 4);
    }

    /**
     * An ID number with its middle hidden: 18 characters keep the first 6 and the last 4
     * (110101********1234); shorter numbers keep less. Up to 4 characters are returned unchanged.
     */
    public static String maskIdNumber(String idNumber) {
        if (idNumber == null) {
            return "";
        }
        int length = idNumber.length();
        if (length <= 4) {
            return idNumber;
        }
        // Head and tail shrink with the length so they never overlap: 5 characters give A***E, 8
        // give 123*5678, and 15 keep 6 and 4 with 5 stars between.
        int head = length >= 15 ? 6 : length >= 8 ? 3 : 1;
        int tail = length >= 8 ? 4 : 1;
        return mask(idNumber, head, tail);
    }

    /**
     * Needs head + tail <= length, which both callers keep; the star count is then length - head -
     * tail.
     */
    private static String mask(String text, int head, int tail) {
        StringBuilder builder = new StringBuilder(text.substring(0, head));
        for (int i = head; i < text.length() - tail; i++) {
            builder.append('*');
        }
        return builder.append(text.substring(text.length() - tail)).toString();
    }
}
