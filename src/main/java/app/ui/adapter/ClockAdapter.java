/*
 * Binds clock widget presets to card views. Each ClockBean supplies a background key, a logo key
 * and a text color, and onBindViewHolder turns the keys into resource names for one card.
 * setClocks swaps the whole list and redraws every row. Taps come back to the caller as the row
 * index only, so the caller looks the bean up in its own list.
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
import androidx.recyclerview.widget.RecyclerView;

import app.content.gen.ContentFactory;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.ClockBean;

import java.util.List;

public class ClockAdapter extends RecyclerView.Adapter<ClockAdapter.ClockViewHolder> {

    private final Context context;
    private final ClockClickListener listener;

    private List<ClockBean> clocks;

    /**
     * The layoutManager argument is accepted but not stored. clocks is held by reference, so
     * changes the caller makes to that list show on the next bind.
     */
    public ClockAdapter(Context context, RecyclerView.LayoutManager layoutManager, List<ClockBean> clocks, ClockClickListener listener) {
        this.context = context;
        this.clocks = clocks;
        this.listener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setClocks(List<ClockBean> clocks) {
        this.clocks = clocks;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return clocks.size();
    }

    @NonNull
    @Override
    public ClockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_widget_clock, parent, false);

        return new ClockViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClockViewHolder holder, int position) {
        ClockBean clock = clocks.get(position);

        // Names are built from the bean keys and resolved through ContentFactory with the stored
        // context. A background key 2 becomes "ic_clock_2" and a logo key 5 becomes "ic_logo_5".
        holder.getBgLayout().setBackgroundResource(ContentFactory.getMipmapResId(context, "ic_clock_" + clock.getBgKey()));
        holder.getLogoView().setImageResource(ContentFactory.getMipmapResId(context, "ic_logo_" + clock.getLogoKey()));

        // All four dial numerals, at 3, 6, 9 and 12, take the same color from the bean.
        holder.getClockText3().setTextColor(clock.getTextColor());
        holder.getClockText6().setTextColor(clock.getTextColor());
        holder.getClockText9().setTextColor(clock.getTextColor());
        holder.getClockText12().setTextColor(clock.getTextColor());

        // The listener gets the position captured at bind time. It is called without a null check,
        // so one must be supplied.
        holder.itemView.setOnClickListener(view -> listener.onClick(position));
    }

    /**
     * Caches the six child views, looked up once per inflated item, so that binding needs no
     * findViewById calls.
     */
    public static class ClockViewHolder extends RecyclerView.ViewHolder {

        private final ConstraintLayout bgLayout;
        private final ImageView logoView;
        private final TextView clockText3;
        private final TextView clockText6;
        private final TextView clockText9;
        private final TextView clockText12;

        public ClockViewHolder(@NonNull View itemView) {
            super(itemView);
            bgLayout = itemView.findViewById(R.id.cl_clock_bg);
            logoView = itemView.findViewById(R.id.iv_logo);

            clockText3 = itemView.findViewById(R.id.tv_3);
            clockText6 = itemView.findViewById(R.id.tv_6);
            clockText9 = itemView.findViewById(R.id.tv_9);
            clockText12 = itemView.findViewById(R.id.tv_12);
        }

        private ConstraintLayout getBgLayout() {
            return bgLayout;
        }

        private ImageView getLogoView() {
            return logoView;
        }

        private TextView getClockText3() {
            return clockText3;
        }

        private TextView getClockText6() {
            return clockText6;
        }

        private TextView getClockText9() {
            return clockText9;
        }

        private TextView getClockText12() {
            return clockText12;
        }

    }

    public interface ClockClickListener {

        void onClick(int position);

    }

}
