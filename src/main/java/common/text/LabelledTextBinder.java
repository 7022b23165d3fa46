/*
 * Small static helpers: a row's text is started with its label and then completed with one value.
 */
package common.text;

import android.widget.TextView;

/**
 * Builds "Label: value" texts for list rows and tells whether an input holds any text.
 */
public class LabelledTextBinder {

    public static StringBuilder startLabel(String label) {
        return new StringBuilder(label);
    }

    public static void appendAndSetText(StringBuilder text, String value, TextView view) {
        // For example, startLabel("Juz: ") followed by appendAndSetText with "30" sets "Juz: 30"
        // and leaves that text in the builder.
        text.append(value);
        view.setText(text.toString());
    }

    public static boolean isTextViewEmpty(TextView view) {
        // Only zero length counts as empty, so a single space counts as text.
        return view.getText().toString().isEmpty();
    }
}
