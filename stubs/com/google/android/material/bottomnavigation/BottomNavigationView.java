// Stand-in for Material Components' BottomNavigationView (served only as an AAR): a row of buttons, one per item of the menu named by the layout's app:menu; a press selects the item and calls the item-selected listener.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import java.util.LinkedHashSet;
import java.util.Set;

public class BottomNavigationView extends LinearLayout {

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final Menu menu;
    private OnNavigationItemSelectedListener listener;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.rgb(245, 245, 245));
        menu = new PopupMenu(context, this).getMenu();
        int menuRes = menuResource(attrs);
        if (menuRes != 0) {
            new MenuInflater(context).inflate(menuRes, menu);
        }
        // Items are checkable and one at a time is checked; the first one to start with.
        Set<Integer> groups = new LinkedHashSet<>();
        for (int i = 0; i < menu.size(); i++) {
            groups.add(menu.getItem(i).getGroupId());
        }
        for (int group : groups) {
            menu.setGroupCheckable(group, true, true);
        }
        if (menu.size() > 0) {
            menu.getItem(0).setChecked(true);
        }
        // Buttons are made only here, once, for any number of items; Material's view rejects more
        // than five items and rebuilds its item views when the menu changes.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            Button button = new Button(context);
            // Only the title is shown; the menu item's icon is ignored, unlike Material's view,
            // which shows icon and label.
            button.setText(item.getTitle());
            button.setAllCaps(false);
            button.setId(item.getItemId());
            button.setVisibility(item.isVisible() ? VISIBLE : GONE);
            button.setOnClickListener(v -> select(item));
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        showChecked();
    }

    /** The menu resource of the app:menu attribute (read by name), or 0. */
    private static int menuResource(AttributeSet attrs) {
        if (attrs == null) {
            return 0;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            // Any attribute named menu counts, whatever its namespace; Material reads app:menu
            // through its styled attributes.
            if ("menu".equals(attrs.getAttributeName(i))) {
                return attrs.getAttributeResourceValue(i, 0);
            }
        }
        return 0;
    }

    public Menu getMenu() {
        return menu;
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    private void select(MenuItem item) {
        // The item becomes the checked one unless the listener returns false.
        if (listener == null || listener.onNavigationItemSelected(item)) {
            item.setChecked(true);
        }
        showChecked();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        showChecked();
    }

    private void showChecked() {
        for (int i = 0; i < menu.size() && i < getChildCount(); i++) {
            boolean checked = menu.getItem(i).isChecked();
            getChildAt(i).setSelected(checked);
            // The checked item's label is blue and bold, the others dark grey.
            ((Button) getChildAt(i)).setTextColor(checked ? Color.rgb(0, 90, 200) : Color.DKGRAY);
            ((Button) getChildAt(i)).setTypeface(null, checked ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
        }
    }
}
