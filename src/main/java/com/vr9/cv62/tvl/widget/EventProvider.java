/*
 * Builds the event widget's views from stored choices: background and logo by index, the stored
 * title, the day count since a stored time, and one color over four text views.
 */
package com.vr9.cv62.tvl.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.RemoteViews;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.R;

import app.content.gen.ContentFactory;

import java.util.concurrent.TimeUnit;

/**
 * 事件组件：背景、logo、标题，以及染色的“已经 N 天”（N为应用后过去的整天数）
 */
public class EventProvider extends WidgetProvider {

    @Override
    public RemoteViews draw(Context context) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_event);
        views.setInt(R.id.widget_bg, "setBackgroundResource",
                ContentFactory.getDrawableResId(context, "bg_digital_clock_" + PreferenceUtil.getInt("EventProviderBg", 0)));
        views.setImageViewResource(R.id.widget_logo,
                ContentFactory.getMipmapResId(context, "ic_logo_" + PreferenceUtil.getInt("EventProviderLogo", 0)));
        views.setTextViewText(R.id.widget_title, PreferenceUtil.getString("EventProviderTitle", ""));
        long now = System.currentTimeMillis();
        // toDays truncates: a stored time 1.5 days ago shows 1; with no stored time the default is
        // now, showing 0; a time 0.5 days ahead also shows 0.
        long days = TimeUnit.MILLISECONDS.toDays(now - PreferenceUtil.getLong("EventProviderTime", now));
        views.setTextViewText(R.id.widget_days, String.valueOf(days));
        // Black by default, unlike the white of the clock widgets.
        int color = PreferenceUtil.getInt("EventProviderColor", Color.BLACK);
        views.setTextColor(R.id.widget_title, color);
        views.setTextColor(R.id.widget_left, color);
        views.setTextColor(R.id.widget_days, color);
        views.setTextColor(R.id.widget_right, color);
        return views;
    }
}
