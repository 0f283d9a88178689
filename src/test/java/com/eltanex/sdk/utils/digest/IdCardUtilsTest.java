/*
 * Checks the phone, code and ID-number validators of IdCardUtils with accepted and refused
 * examples.
 */
package com.eltanex.sdk.utils.digest;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The input checks of the login, register, mine and key forms. */
public class IdCardUtilsTest {

    @Test
    public void acceptsAndRefusesPhoneNumbersCodesAndIdNumbers() {
        assertTrue(IdCardUtils.isMobileValid("13800138000"));
        // A phone must start with 1 and have eleven digits; ten digits are refused, and null is
        // refused rather than throwing.
        assertFalse(IdCardUtils.isMobileValid("23800138000"));
        assertFalse(IdCardUtils.isMobileValid("1380013800"));
        assertFalse(IdCardUtils.isMobileValid(null));

        // Four and six digits pass; three digits or a letter fail.
        assertTrue(IdCardUtils.isAuthCodeValid("1234"));
        assertTrue(IdCardUtils.isAuthCodeValid("123456"));
        assertFalse(IdCardUtils.isAuthCodeValid("123"));
        assertFalse(IdCardUtils.isAuthCodeValid("12a4"));

        assertTrue(IdCardUtils.isValidIdCard("11010519491231002X"));
        // The final check character X is accepted in either case.
        assertTrue(IdCardUtils.isValidIdCard("11010519491231002x"));
        assertFalse(IdCardUtils.isValidIdCard("110105194912310021")); // wrong check character
        assertFalse(IdCardUtils.isValidIdCard("110105209912310029")); // birth date in the future
        assertFalse(IdCardUtils.isValidIdCard("110105194902300020")); // 30 February
        // Sixteen characters are refused.
        assertFalse(IdCardUtils.isValidIdCard("1101051949123100"));
    }
}
