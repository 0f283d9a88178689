/*
 * Strips CJK ideographs, all whitespace and emoji-like symbols from each inserted text. The rest
 * always replaces the source, even when nothing was removed.
 */
package com.eltanex.sdk.utils.filter;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NoChineseEmojiFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String strInput = source.toString();
        String pattern = "[\u4e00-\u9fa5]";
        Pattern noChineseEmoji = Pattern.compile(pattern);
        Matcher m = noChineseEmoji.matcher(strInput);
        // The \s* pattern removes every whitespace character, so "a 中b" becomes "ab".
        strInput = m.replaceAll("").replaceAll("\\s*", "").trim();
        // Removes emoji and miscellaneous symbols
        Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        // The first two classes are written as surrogate pairs, so Pattern matches them as single
        // supplementary code points; the third class covers U+2600 to U+27FF.
        Matcher emojiMatcher = emoji.matcher(strInput);
        strInput = emojiMatcher.replaceAll("").replaceAll("\\s*", "").trim();
        return strInput;
    }
}
