// Replaces PagerBottomTabStrip (me.majiajie.pagerbottomtabstrip), which is not served here; written from this project's callers.
package me.majiajie.pagerbottomtabstrip.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A red badge: a small dot ({@link #setHasMessage}) or a number ({@link #setMessageNumber}, hidden at 0). */
public class RoundMessageView extends FrameLayout {

    private final View dot;
    private final TextView number;
    private int messageNumber;
    private boolean hasMessage;

    public RoundMessageView(Context context) {
        this(context, null);
    }

    public RoundMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;

        dot = new View(context);
        dot.setBackground(oval());
        int dotSize = (int) (8 * density + 0.5f);
        addView(dot, new LayoutParams(dotSize, dotSize, Gravity.CENTER));
        dot.setVisibility(INVISIBLE);

        number = new TextView(context);
        number.setBackground(oval());
        number.setTextColor(Color.WHITE);
        number.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        number.setGravity(Gravity.CENTER);
        int pad = (int) (4 * density + 0.5f);
        number.setPadding(pad, 0, pad, 0);
        number.setMinWidth((int) (16 * density + 0.5f));
        addView(number, new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (16 * density + 0.5f), Gravity.CENTER));
        number.setVisibility(INVISIBLE);
    }

    private static GradientDrawable oval() {
        GradientDrawable d = new GradientDrawable();
        d.setColor(0xFFF44336);
        d.setCornerRadius(1000f);
        return d;
    }

    public void setMessageNumber(int messageNumber) {
        this.messageNumber = messageNumber;
        if (messageNumber > 0) {
            number.setText(messageNumber > 99 ? "99+" : String.valueOf(messageNumber));
            number.setVisibility(VISIBLE);
        } else {
            number.setVisibility(INVISIBLE);
        }
        dot.setVisibility(hasMessage && messageNumber <= 0 ? VISIBLE : INVISIBLE);
    }

    public void setHasMessage(boolean hasMessage) {
        this.hasMessage = hasMessage;
        dot.setVisibility(hasMessage && messageNumber <= 0 ? VISIBLE : INVISIBLE);
    }
}
