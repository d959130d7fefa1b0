/*
 * Stand-in for the banner library's page factory (not served by any registry): makes the view of
 * one page from its data.
 */
package com.ms.banner;

import android.content.Context;
import android.view.View;

public interface BannerViewHolder<T> {
    View createView(Context context, int position, T data);
}
