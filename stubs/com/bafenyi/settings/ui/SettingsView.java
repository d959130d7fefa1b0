/*
 * Stand-in for the maker's settings screen (not served by any registry): a plain vertical view
 * showing the app icon, name and colour it is given, the keep-alive text, and one row per item;
 * tapping a row opens that item's page.
 */
package com.bafenyi.settings.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class SettingsView extends LinearLayout {

    public SettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void a(String appId, int iconRes, int colorRes, String keepAliveText, Item[] items) {
        removeAllViews();
        LinearLayout header = new LinearLayout(getContext());
        header.setOrientation(VERTICAL);
        header.setGravity(Gravity.CENTER);
        header.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
        int padding = dp(24);
        header.setPadding(padding, padding, padding, padding);
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(iconRes);
        header.addView(icon, new LayoutParams(dp(64), dp(64)));
        header.addView(text(getContext().getApplicationInfo().loadLabel(getContext().getPackageManager()).toString(), 18));
        header.addView(text(keepAliveText, 13));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        for (Item item : items) {
            TextView row = text(item.title, 16);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(20), 0, dp(20), 0);
            row.setOnClickListener(v -> getContext().startActivity(new Intent(getContext(), item.page)));
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, dp(56)));
        }
    }

    private TextView text(String value, int sizeSp) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return view;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * One settings row: its title and the page it opens.
     */
    public static class Item {
        public final String title;
        public final Class<? extends Activity> page;

        public Item(String title, Class<? extends Activity> page) {
            this.title = title;
            this.page = page;
        }
    }
}
