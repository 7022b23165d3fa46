// Stand-in for AndroidX AppCompat's SearchView (served only as an AAR): a query box (framework EditText) for a menu item's action view; each text change and each submit reach the query listener.
package androidx.appcompat.widget;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

public class SearchView extends LinearLayout {

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    private final EditText queryText;
    private OnQueryTextListener listener;
    private SearchableInfo searchable;
    private CharSequence oldQuery = "";

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        queryText = new EditText(context);
        queryText.setSingleLine(true);
        queryText.setInputType(InputType.TYPE_CLASS_TEXT);
        queryText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        queryText.setHint(android.R.string.search_go);
        queryText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onQueryChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        queryText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL
                    && event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                submitQuery();
                return true;
            }
            return false;
        });
        // AppCompat's SearchView starts collapsed to an icon unless told otherwise; this stub
        // always shows the text box.
        addView(queryText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setSearchableInfo(SearchableInfo searchable) {
        this.searchable = searchable;
        if (searchable != null && searchable.getHintId() != 0) {
            queryText.setHint(getContext().getString(searchable.getHintId()));
        }
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }

    private void onQueryChanged(CharSequence newText) {
        if (listener != null && !TextUtils.equals(newText, oldQuery)) {
            listener.onQueryTextChange(newText.toString());
        }
        oldQuery = newText.toString();
    }

    private void submitQuery() {
        String query = queryText.getText().toString();
        if (TextUtils.getTrimmedLength(query) == 0) {
            return;
        }
        if (listener == null || !listener.onQueryTextSubmit(query)) {
            // Default handling: the searchable activity gets the query, and the keyboard goes away.
            if (searchable != null && searchable.getSearchActivity() != null) {
                Intent intent = new Intent(Intent.ACTION_SEARCH);
                intent.putExtra(SearchManager.QUERY, query);
                intent.setComponent(searchable.getSearchActivity());
                getContext().startActivity(intent);
            }
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }
        }
    }
}
