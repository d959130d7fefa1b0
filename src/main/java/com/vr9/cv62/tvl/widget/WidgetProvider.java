package com.vr9.cv62.tvl.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

/**
 * Draws every widget of a provider from the style PreviewActivity stored, on each update and when
 * the pin callback (ACTION_SUCCESS) reaches the provider.
 */
public abstract class WidgetProvider extends AppWidgetProvider {

    public static final String ACTION_SUCCESS = "com.vr9.cv62.tvl.widget.ACTION_SUCCESS";

    /**
     * The widget's views, drawn from the stored style.
     */
    public abstract RemoteViews draw(Context context);

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // One drawn RemoteViews goes to every id, so all instances of a provider show the same
        // stored style.
        appWidgetManager.updateAppWidget(appWidgetIds, draw(context));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super runs first so the system's update broadcasts still reach onUpdate.
        super.onReceive(context, intent);
        if (ACTION_SUCCESS.equals(intent.getAction())) {
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            // getClass() is the concrete subclass, so only that provider's widgets are redrawn;
            // with none placed the id array is empty.
            onUpdate(context, manager, manager.getAppWidgetIds(new ComponentName(context, getClass())));
        }
    }
}
