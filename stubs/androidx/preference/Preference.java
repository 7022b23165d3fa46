// Stand-in for AndroidX Preference's Preference (served only as an AAR): one setting read from preference XML (key, title, summary, defaultValue, fragment), shown by PreferenceFragmentCompat as a row with title and summary.
package androidx.preference;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Preference {
    /** Key in the SharedPreferences. */
    String key;
    /** Class name of the fragment this preference opens. */
    private String fragment;

    final Context context;
    CharSequence title;
    CharSequence summary;
    String defaultValue;
    private Bundle extras;
    private TextView summaryView;

    public Preference(Context context) {
        this.context = context;
    }

    /** Never null. */
    public Bundle getExtras() {
        if (extras == null) {
            extras = new Bundle();
        }
        return extras;
    }

    public String getKey() {
        return key;
    }

    public String getFragment() {
        return fragment;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setSummary(CharSequence summary) {
        this.summary = summary;
        if (summaryView != null) {
            summaryView.setText(summary);
            summaryView.setVisibility(summary == null || summary.length() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /** Reads the android: (or app:) attributes this stand-in knows, by name; references are resolved. */
    void readAttributes(Resources resources, AttributeSet attrs) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            CharSequence value = attributeText(resources, attrs, i);
            switch (name) {
                case "key":
                    key = value == null ? null : value.toString();
                    break;
                case "title":
                    title = value;
                    break;
                case "summary":
                    summary = value;
                    break;
                case "defaultValue":
                    defaultValue = value == null ? null : value.toString();
                    break;
                case "fragment":
                    fragment = value == null ? null : value.toString();
                    break;
                // Any other attribute, such as enabled, selectable, persistent, dependency or
                // icon, is ignored here, though the library applies them.
                default:
                    break;
            }
        }
    }

    static CharSequence attributeText(Resources resources, AttributeSet attrs, int index) {
        int resId = attrs.getAttributeResourceValue(index, 0);
        if (resId != 0) {
            try {
                return resources.getText(resId);
            } catch (Resources.NotFoundException e) {
                return attrs.getAttributeValue(index);
            }
        }
        return attrs.getAttributeValue(index);
    }

    /** Adds this preference's row (and those of its children, for groups) to the list. */
    void addRows(PreferenceFragmentCompat fragment, LinearLayout list) {
        int padH = dp(16);
        int padV = dp(12);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(padH, padV, padH, padV);
        row.setTag(key);
        TextView titleView = new TextView(context);
        titleView.setId(android.R.id.title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setText(title);
        row.addView(titleView);
        TextView summaryText = new TextView(context);
        summaryText.setId(android.R.id.summary);
        summaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        row.addView(summaryText);
        summaryView = summaryText;
        setSummary(summary);
        row.setClickable(true);
        row.setOnClickListener(v -> fragment.performPreferenceClick(this));
        list.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    void unbindRows() {
        summaryView = null;
    }

    /** The preference with this key, itself or (for groups) among its children. */
    Preference find(CharSequence key) {
        return this.key != null && this.key.contentEquals(key) ? this : null;
    }

    int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    static TextView header(Context context, CharSequence text, int padH, int padV) {
        TextView header = new TextView(context);
        header.setText(text);
        header.setTypeface(Typeface.DEFAULT_BOLD);
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        header.setPadding(padH, padV, padH, padV / 2);
        return header;
    }
}
