// Stand-in for the MaterialSpinner library's MaterialSpinner (not served as a jar): a framework Spinner (entries from android:entries or an adapter; positions as the adapter has them, no hint shift).
package fr.ganfra.materialspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class MaterialSpinner extends Spinner {
    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
