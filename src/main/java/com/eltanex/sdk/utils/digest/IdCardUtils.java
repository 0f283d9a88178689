/*
 * Regex and arithmetic checks on user input; each returns false instead of throwing on null or
 * malformed text. isValidIdCard checks the format first, then the birth date through isPastDate,
 * then the checksum.
 */
package com.eltanex.sdk.utils.digest;

import java.util.Calendar;

/**
 * Input checks for the login, register, mine and key screens.
 */
public class IdCardUtils {

    /**
     * Weight of each of the first 17 digits in the checksum; index i pairs with character i.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by sum % 11: remainder 0 gives '1', 2 gives 'X' and 10 gives '2'.
     */
    private static final String CHECK_CHARS = "10X98765432";

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isMobileValid(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    /**
     * An SMS or voice verification code: 4 to 6 digits.
     */
    public static boolean isAuthCodeValid(String code) {
        return code != null && code.matches("\\d{4,6}");
    }

    /**
     * An 18-character PRC resident ID number: 17 digits and a check character (digit or X), a real
     * birth date not in the future, and the ISO 7064 MOD 11-2 checksum.
     */
    public static boolean isValidIdCard(String idNumber) {
        if (idNumber == null || !idNumber.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        // The regex has already guaranteed digits here, so parseInt cannot throw; characters 6 to
        // 13 are yyyyMMdd.
        int year = Integer.parseInt(idNumber.substring(6, 10));
        int month = Integer.parseInt(idNumber.substring(10, 12));
        int day = Integer.parseInt(idNumber.substring(12, 14));
        if (!isPastDate(year, month, day)) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNumber.charAt(i) - '0') * WEIGHTS[i];
        }
        // Example: a weighted sum of 100 gives 100 % 11 = 1, so the 18th character must be '0'.
        // toUpperCase lets a lowercase x match 'X'.
        return CHECK_CHARS.charAt(sum % 11) == Character.toUpperCase(idNumber.charAt(17));
    }

    private static boolean isPastDate(int year, int month, int day) {
        if (year < 1900 || month < 1 || month > 12 || day < 1) {
            return false;
        }
        Calendar date = Calendar.getInstance();
        date.clear();
        // Setting day 1 on a cleared calendar avoids lenient rollover, so getActualMaximum gives
        // the month's length: 29 for February 2000, 28 for February 2001.
        date.set(year, month - 1, 1);
        if (day > date.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return false;
        }
        date.set(Calendar.DAY_OF_MONTH, day);
        // The date is set to midnight, so a birth date of today is still accepted.
        return !date.after(Calendar.getInstance());
    }
}
