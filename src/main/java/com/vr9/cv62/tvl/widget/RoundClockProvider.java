/*
 * Builds the round clock widget: a stored index picks the dial mipmap, another the logo, and a
 * stored color tints the four hour numerals.
 */
package com.vr9.cv62.tvl.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.RemoteViews;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.R;

import app.content.gen.ContentFactory;

/**
 * 钟表组件：表盘、logo和染色的数字
 */
public class RoundClockProvider extends WidgetProvider {

    @Override
    public RemoteViews draw(Context context) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_round_clock);
        views.setInt(R.id.widget_bg, "setBackgroundResource",
                ContentFactory.getMipmapResId(context, "ic_clock_" + PreferenceUtil.getInt("RoundClockProviderBg", 0)));
        views.setImageViewResource(R.id.widget_logo,
                ContentFactory.getMipmapResId(context, "ic_logo_" + PreferenceUtil.getInt("RoundClockProviderLogo", 0)));
        // White when no color is stored.
        int color = PreferenceUtil.getInt("RoundClockProviderColor", Color.WHITE);
        views.setTextColor(R.id.widget_12, color);
        views.setTextColor(R.id.widget_3, color);
        views.setTextColor(R.id.widget_6, color);
        views.setTextColor(R.id.widget_9, color);
        return views;
    }
}
