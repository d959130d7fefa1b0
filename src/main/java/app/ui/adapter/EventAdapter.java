/*
 * Shows event widget presets as square cards in a grid. Each EventBean supplies background and
 * logo keys, a formatted title and a text color, and binding maps the keys to drawable and mipmap
 * names. The layout manager is kept so that onCreateViewHolder can read the grid's span count when
 * it sizes each card. setEvents swaps the whole list and redraws it, and taps report only the row
 * index.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.content.gen.ContentFactory;
import com.blankj.utilcode.util.SizeUtils;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.EventBean;

import java.util.List;

public class EventAdapter extends RecyclerView.Adapter<EventAdapter.EventViewHolder> {

    private final Context context;
    private final EventClickListener listener;

    /**
     * Held by reference and replaced only through setEvents.
     */
    private List<EventBean> events;

    /**
     * Must be a GridLayoutManager: onCreateViewHolder casts it and throws ClassCastException
     * otherwise.
     */
    private final RecyclerView.LayoutManager layoutManager;

    public EventAdapter(Context context, RecyclerView.LayoutManager layoutManager, List<EventBean> events, EventClickListener listener) {
        this.context = context;
        this.layoutManager = layoutManager;
        this.events = events;
        this.listener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setEvents(List<EventBean> events) {
        this.events = events;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @NonNull
    @Override
    public EventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_widget_event, parent, false);

        // Square item sized to one grid column, minus a fixed margin
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Example: a parent 1080 px wide with 2 spans, and 32 dp at density 3 being 96 px, gives
        // 1080 / 2 - 96 = 444 px on each side. Integer division drops any remainder before the
        // margin is taken off. The size is set only at creation, so recycled views keep it when
        // they are bound again.
        layoutParams.height = layoutParams.width = (parent.getWidth() / ((GridLayoutManager) layoutManager).getSpanCount()) - SizeUtils.dp2px(32.0F);
        view.setLayoutParams(layoutParams);

        return new EventViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EventViewHolder holder, int position) {
        EventBean event = events.get(position);

        // The background is a drawable named "bg_digital_clock_" plus the key, the same naming
        // TimeAdapter uses. The logo is a mipmap named "ic_logo_" plus its key.
        holder.getBgLayout().setBackgroundResource(ContentFactory.getDrawableResId(context, "bg_digital_clock_" + event.getBgKey()));
        holder.getLogoView().setImageResource(ContentFactory.getMipmapResId(context, "ic_logo_" + event.getLogoKey()));
        holder.getTitleView().setText(event.getFormattedTitle());
        // The title and the left and right labels all share the bean's single text color.
        holder.getTitleView().setTextColor(event.getTextColor());
        holder.getLeftView().setTextColor(event.getTextColor());
        holder.getRightView().setTextColor(event.getTextColor());

        // Uses the position captured at bind time. The listener is called without a null check, so
        // one must be supplied.
        holder.itemView.setOnClickListener(view -> listener.onClick(position));
    }

    public static class EventViewHolder extends RecyclerView.ViewHolder {

        private final ConstraintLayout bgLayout;
        private final ImageView logoView;
        private final TextView titleView;
        private final TextView leftView;
        private final TextView rightView;

        public EventViewHolder(@NonNull View itemView) {
            super(itemView);

            bgLayout = itemView.findViewById(R.id.cl_event_bg);
            logoView = itemView.findViewById(R.id.iv_logo);
            titleView = itemView.findViewById(R.id.tv_title);
            leftView = itemView.findViewById(R.id.tv_left);
            rightView = itemView.findViewById(R.id.tv_right);
        }

        private ConstraintLayout getBgLayout() {
            return bgLayout;
        }

        private ImageView getLogoView() {
            return logoView;
        }

        private TextView getTitleView() {
            return titleView;
        }

        private TextView getLeftView() {
            return leftView;
        }

        private TextView getRightView() {
            return rightView;
        }

    }

    public interface EventClickListener {

        void onClick(int position);

    }

}
