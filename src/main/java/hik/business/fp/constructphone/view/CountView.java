/*
 * Builds a horizontal row of three TextViews in code: a minus button, the value, and a plus
 * button. Each tap passes the current value and its button's step to next, then shows the result
 * through setValue. Subclasses change the stepping rule by overriding next alone.
 */
package hik.business.fp.constructphone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A number stepper: "-", the value, "+". The value does not go below 0.
 */
public class CountView extends LinearLayout {
    private final TextView valueText;
    private int value;

    public CountView(Context context) {
        this(context, null);
    }

    public CountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        addView(stepButton("-", -1));
        valueText = new TextView(context);
        valueText.setGravity(Gravity.CENTER);
        valueText.setMinEms(3);
        addView(valueText);
        addView(stepButton("+", 1));
        // valueText is created before this call, since setValue writes to it.
        setValue(0);
    }

    private TextView stepButton(String text, int step) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextSize(20);
        button.setPadding(24, 0, 24, 0);
        // value is read at tap time, not when the button is built.
        button.setOnClickListener(view -> setValue(next(value, step)));
        return button;
    }

    /**
     * The value one step away from the given one.
     */
    protected int next(int value, int step) {
        // Example: at 0, "-" gives max(0, -1) = 0, so the value stays at 0.
        return Math.max(0, value + step);
    }

    /**
     * The value is stored as given; only steps through next are bounded.
     */
    public void setValue(int value) {
        this.value = value;
        valueText.setText(String.valueOf(value));
    }

    public int getValue() {
        return value;
    }
}
