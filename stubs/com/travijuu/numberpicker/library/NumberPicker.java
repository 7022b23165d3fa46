// Stand-in for the NumberPicker library's NumberPicker (not served as a jar): a "-" button, the value and a "+" button; each press changes the value by one step within [min, max] and tells the value-changed listener.
package com.travijuu.numberpicker.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.travijuu.numberpicker.library.Enums.ActionEnum;
import com.travijuu.numberpicker.library.Interface.ValueChangedListener;

public class NumberPicker extends LinearLayout {
    private final Button decrementButton;
    private final TextView valueView;
    private final Button incrementButton;
    private int min = 0;
    private int max = Integer.MAX_VALUE;
    private int unit = 1;
    private int value;
    private ValueChangedListener valueChangedListener;

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        decrementButton = new Button(context);
        decrementButton.setText("-");
        decrementButton.setContentDescription("Decrement");
        valueView = new TextView(context);
        valueView.setGravity(Gravity.CENTER);
        // The value sits in a plain TextView and cannot be typed in, unlike the library's editable
        // field.
        valueView.setMinEms(2);
        incrementButton = new Button(context);
        incrementButton.setText("+");
        incrementButton.setContentDescription("Increment");
        for (Button button : new Button[]{decrementButton, incrementButton}) {
            button.setMinWidth(0);
            button.setMinimumWidth(0);
        }
        addView(decrementButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(valueView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(incrementButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        decrementButton.setOnClickListener(v -> step(-unit, ActionEnum.DECREMENT));
        incrementButton.setOnClickListener(v -> step(unit, ActionEnum.INCREMENT));
        // The library's XML attributes for min, max, unit and value are not read here, so the
        // range is always 0 to Integer.MAX_VALUE with a step of 1.
        setValue(0);
    }

    private void step(int delta, ActionEnum action) {
        long next = (long) value + delta;
        if (next < min || next > max) {
            return;
        }
        value = (int) next;
        valueView.setText(String.valueOf(value));
        if (valueChangedListener != null) {
            valueChangedListener.valueChanged(value, action);
        }
    }

    /** Shows the value (kept within [min, max]); the listener is not told. */
    public void setValue(int value) {
        this.value = Math.max(min, Math.min(max, value));
        valueView.setText(String.valueOf(this.value));
    }

    public void setValueChangedListener(ValueChangedListener valueChangedListener) {
        this.valueChangedListener = valueChangedListener;
    }

    /** Turns the + (INCREMENT) or - (DECREMENT) control off and on. */
    public void setActionEnabled(ActionEnum action, boolean enabled) {
        (action == ActionEnum.INCREMENT ? incrementButton : decrementButton).setEnabled(enabled);
    }
}
