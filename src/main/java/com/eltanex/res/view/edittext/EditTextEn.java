/*
 * EditText whose hint comes from a custom attribute. When the hint contains a line break,
 * everything from the break onward is drawn at a configurable relative size, 0.66 by default. With
 * auto-hide on, the hint is cleared while the field has focus and restored when it loses focus.
 * Only the two constructors that take attributes run init.
 */
package com.eltanex.res.view.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatEditText;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;

import com.eltanex.res.R;

public class EditTextEn extends AppCompatEditText {
	private String hint;
	/**
	 * Stays 1 when the view is built from code alone, because that constructor skips init.
	 */
	private float relativeSize = 1;
	private boolean autoHide = false;

	public EditTextEn(Context context) {
		super(context);
	}

	public EditTextEn(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public EditTextEn(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	public void init(Context context, AttributeSet attrs) {
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.public_EditTextEn);
		if (typedArray == null) {
			return;
		}
		//获取hint string
		hint = getResources().getString(typedArray.getResourceId(R.styleable.public_EditTextEn_public_relative_hint, R.string.public_empty));
		//获取hint中换行后文字的相对大小
		relativeSize = typedArray.getFloat(R.styleable.public_EditTextEn_public_relative_size, 0.66f);
		//获取和失去焦点时是否隐藏/显示hint
		autoHide = typedArray.getBoolean(R.styleable.public_EditTextEn_public_auto_hide, false);
		typedArray.recycle();

		setRelativeSizHint(hint);
		if (autoHide) {
			// Installs the view's own focus listener, so a later setOnFocusChangeListener call
			// replaces the auto-hide behavior.
			setOnFocusChangeListener(new OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						setRelativeSizHint("");
					} else {
						setRelativeSizHint(hint);
					}
				}
			});
		}
	}

	public void setRelativeSizHint(String hintStr) {
		// A null hint is ignored and the current hint is kept; the empty string passed on focus
		// clears the hint.
		if (hintStr == null) return;
		int position = hintStr.indexOf("\n");
		if (position == -1) {
			setHint(hintStr);
		} else {
			SpannableString spannableString = new SpannableString(hintStr);
			// For "Name\nrequired", position is 4, so the span covers "\nrequired" and only the
			// second line is scaled.
			spannableString.setSpan(new RelativeSizeSpan(relativeSize), position, spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			setHint(spannableString);
		}
	}

}
