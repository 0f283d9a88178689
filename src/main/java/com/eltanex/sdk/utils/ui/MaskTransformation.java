/*
 * Display-only case mapping: ReplacementTransformationMethod shows each character of getOriginal
 * as the character at the same index in getReplacement, so both arrays must stay the same length.
 * getText still returns the text as typed.
 */
package com.eltanex.sdk.utils.ui;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows the typed device MAC/SN in upper case; the text itself is left as typed.
 */
public class MaskTransformation extends ReplacementTransformationMethod {

    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
