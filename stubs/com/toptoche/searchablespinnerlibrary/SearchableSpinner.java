// Stand-in for the SearchableSpinner library's SearchableSpinner (not served as a jar): a framework Spinner that opens its list in a dialog titled by setTitle.
package com.toptoche.searchablespinnerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class SearchableSpinner extends Spinner {
    public SearchableSpinner(Context context, AttributeSet attrs) {
        // This is a plain dialog-mode list without the library's search box.
        super(context, attrs, android.R.attr.spinnerStyle, MODE_DIALOG);
    }

    /** The title of the dialog the list opens in. */
    public void setTitle(String title) {
        setPrompt(title);
    }
}
