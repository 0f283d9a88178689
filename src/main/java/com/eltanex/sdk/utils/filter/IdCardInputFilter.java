/*
 * Limits typed or pasted text to digits, and accepts an X, with a lowercase x turned into an
 * uppercase X, only once the field already holds 17 characters.
 */
package com.eltanex.sdk.utils.filter;

import android.text.InputFilter;
import android.text.Spanned;

public class IdCardInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if ("".equals(source.toString())) return null;
        char[] chars = source.toString().toCharArray();
        StringBuffer buffer = new StringBuffer();
        for (char c : chars) {
            // The test uses the field's current length, not the insertion position, and every
            // character of the source is judged against that one length. For example, with 17
            // characters present, typing x yields X.
            if (dest.length() < 17) {
                if (c >= '0' && c <= '9')
                    buffer.append(c);
            } else {
                if (c >= '0' && c <= '9')
                    buffer.append(c);
                if (c == 'x' || c == 'X')
                    buffer.append('X');
            }
        }
        return buffer.toString();
    }
}
