/*
 * Backs a list-style view of sentence cards. Each ImgTextBean gives a background image key, text
 * and a collected flag. getView reuses convertView through a holder stored in the view's tag, so
 * child lookups happen only when a row is first inflated. Tapping the collect icon flips the flag
 * on the shared bean, records the time when the item becomes collected, swaps the icon directly
 * without a full refresh, and then tells the listener. notifyDataSetChanged is overridden to
 * restore the first tracked animated view before the base refresh runs.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.ImgTextBean;

import java.util.ArrayList;
import java.util.List;

public class SentenceAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Held by reference, so the collect toggles made in getView change the caller's beans.
     */
    private final List<ImgTextBean> items;
    private final SentenceClickListener listener;

    private final List<View> animatedViews = new ArrayList<>();
    /**
     * Read once in the constructor so that getView can use its packageName for resource lookups.
     */
    private final ApplicationInfo appInfo;

    public SentenceAdapter(Context context, List<ImgTextBean> items, SentenceClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;

        appInfo = context.getApplicationInfo();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // An id is just the position, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Offsets and rotation that notifyDataSetChanged puts back on the first tracked view. All
     * three start at 0.
     */
    private float offsetX = 0;
    private float offsetY = 0;
    private float rotation;

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Log.i("zzz", position + ":" + System.currentTimeMillis());
        // A recycled view already carries its holder in its tag, so inflation and findViewById run
        // only when view is null.
        if (view == null) {
            Log.i("zzz", position + ":" + System.currentTimeMillis());
            view = LayoutInflater.from(context).inflate(R.layout.item_sentence, viewGroup, false);

            SentenceViewHolder holder = new SentenceViewHolder();
            holder.setTitleView(view.findViewById(R.id.tv_title));
            holder.setSrcView(view.findViewById(R.id.iv_src));
            holder.setCollectView(view.findViewById(R.id.iv_collect));

            view.setTag(holder);
        }

        SentenceViewHolder holder = (SentenceViewHolder) view.getTag();

        // Builds "icon_widget_bg_" plus the bean's source key. getIdentifier returns 0 when no
        // mipmap by that name exists.
        int srcResId = context.getResources().getIdentifier("icon_widget_bg_" + items.get(position).getSrc(), "mipmap", appInfo.packageName);
        holder.getSrcView().setImageResource(srcResId);
        holder.getTitleView().setText(items.get(position).getText());
        holder.getCollectView().setImageResource(items.get(position).getCollect() ? R.mipmap.icon_collect_s : R.mipmap.icon_collect_n);
        // collectTime is set only when an item becomes collected. Uncollecting keeps the old
        // timestamp. The icon is swapped on this holder, so other rows are not redrawn.
        holder.getCollectView().setOnClickListener(v -> {
            items.get(position).setCollect(!items.get(position).getCollect());
            if (items.get(position).getCollect()) {
                items.get(position).setCollectTime(System.currentTimeMillis());
            }
            holder.getCollectView().setImageResource(items.get(position).getCollect() ? R.mipmap.icon_collect_s : R.mipmap.icon_collect_n);
            listener.onItemClick(position);
        });

        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        // This runs only when exactly four views are tracked. The first one is moved back to the
        // saved position and rotation, and its animator listener is cleared before the base
        // refresh.
        if (animatedViews.size() == 4) {
            animatedViews.get(0).setX(offsetX);
            animatedViews.get(0).setY(offsetY);
            animatedViews.get(0).setRotation(rotation);
            animatedViews.get(0).animate().setListener(null);
        }

        super.notifyDataSetChanged();
    }

    public interface SentenceClickListener {

        void onItemClick(int position);

    }

    /**
     * Per-row cache of the title, background image and collect icon, filled once when the row is
     * inflated.
     */
    private class SentenceViewHolder {

        private TextView titleView;
        private ImageView srcView;
        private ImageView collectView;

        private TextView getTitleView() {
            return titleView;
        }

        private ImageView getSrcView() {
            return srcView;
        }

        private ImageView getCollectView() {
            return collectView;
        }

        private void setTitleView(TextView titleView) {
            this.titleView = titleView;
        }

        private void setCollectView(ImageView collectView) {
            this.collectView = collectView;
        }

        private void setSrcView(ImageView srcView) {
            this.srcView = srcView;
        }

    }

}
