/*
 * Builds the digital clock widget's views from stored choices: two stored indices pick the
 * background drawable and logo mipmap by name, the week and date are formatted at draw time, and
 * one stored color tints three text views.
 */
package com.vr9.cv62.tvl.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.RemoteViews;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.R;

import app.content.gen.ContentFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间组件：背景、logo、文字颜色，以及星期和日期；时间由布局里的TextClock走动
 */
public class DigitalClockProvider extends WidgetProvider {

    @Override
    public RemoteViews draw(Context context) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_digital_clock);
        // Example: stored index 2 resolves the drawable named bg_digital_clock_2; with nothing
        // stored the index is 0.
        views.setInt(R.id.widget_bg, "setBackgroundResource",
                ContentFactory.getDrawableResId(context, "bg_digital_clock_" + PreferenceUtil.getInt("DigitalClockProviderBg", 0)));
        views.setImageViewResource(R.id.widget_logo,
                ContentFactory.getMipmapResId(context, "ic_logo_" + PreferenceUtil.getInt("DigitalClockProviderLogo", 0)));
        Date now = new Date();
        // Fixed when drawn, so they change only on the next draw.
        views.setTextViewText(R.id.widget_week, new SimpleDateFormat("EEEE", Locale.CHINESE).format(now));
        views.setTextViewText(R.id.widget_date, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(now));
        // White when no color is stored.
        int color = PreferenceUtil.getInt("DigitalClockProviderColor", Color.WHITE);
        views.setTextColor(R.id.widget_time, color);
        views.setTextColor(R.id.widget_week, color);
        views.setTextColor(R.id.widget_date, color);
        return views;
    }
}
