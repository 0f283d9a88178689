/*
 * Button that shows everything from the first line break onward at 0.6886 of the normal text size;
 * text without a break is passed through unchanged.
 */
package com.eltanex.res.view.button;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

public class ButtonEn extends AppCompatButton {
	public ButtonEn(Context context) {
		super(context);
	}

	public ButtonEn(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ButtonEn(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		int position = text.toString().indexOf("\n");
		if (position == -1) {
			super.setText(text, type);
			return;
		}
		SpannableString spannableString = new SpannableString(text);
		// SPAN_EXCLUSIVE_INCLUSIVE also shrinks any characters later inserted at the end of the
		// span.
		spannableString.setSpan(new RelativeSizeSpan(0.6886F), position, spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		super.setText(spannableString, type);
	}
}
