/*
 * Plain text view subclass whose constructors all pass straight to AppCompatTextView. setText
 * swaps the whole text in one step, and the view keeps no state of its own.
 */
package com.eltanex.res.view.ticker;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Shows a short text such as the six-digit dynamic password. The text is replaced at once, with
 * no rolling animation.
 */
public class TickerView extends AppCompatTextView {

    public TickerView(Context context) {
        super(context);
    }

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
