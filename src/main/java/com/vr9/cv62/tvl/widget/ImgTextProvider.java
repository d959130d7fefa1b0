/*
 * Builds the image-text widget from a stored picture name and a stored text, empty when none is
 * stored.
 */
package com.vr9.cv62.tvl.widget;

import android.content.Context;
import android.widget.RemoteViews;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.R;

import app.content.gen.ContentFactory;

/**
 * 图文组件：图片和文字
 */
public class ImgTextProvider extends WidgetProvider {

    @Override
    public RemoteViews draw(Context context) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_img_text);
        views.setInt(R.id.widget_bg, "setBackgroundResource",
                ContentFactory.getMipmapResId(context, "icon_widget_" + PreferenceUtil.getString("ImgTextProviderSrc", "0")));
        views.setTextViewText(R.id.widget_text, PreferenceUtil.getString("ImgTextProviderText", ""));
        return views;
    }
}
