/*
 * Renders digital clock widget presets. Each TimeBean gives background and logo keys and a text
 * color, and the current time and date are filled in when a row binds. The shown time is a
 * snapshot from binding and changes only when the row binds again, for example after setTimes
 * redraws every row. Taps pass the row index to an optional listener.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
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
import com.vr9.cv62.tvl.bean.TimeBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimeAdapter extends RecyclerView.Adapter<TimeAdapter.TimeViewHolder> {

    private final Context context;
    private final TimeClickListener listener;

    /**
     * Held by reference and replaced only through setTimes.
     */
    private List<TimeBean> times;

    public TimeAdapter(Context context, List<TimeBean> times, TimeClickListener listener) {
        this.context = context;
        this.times = times;
        this.listener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setTimes(List<TimeBean> times) {
        this.times = times;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return times.size();
    }

    @NonNull
    @Override
    public TimeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TimeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_widget_time, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TimeViewHolder holder, int position) {
        Log.i("dbg1", "onBindViewHolder: " + position);
        TimeBean time = times.get(position);
        // Uses the same "bg_digital_clock_" drawable naming as EventAdapter. The logo is the
        // mipmap "ic_logo_" plus its key.
        holder.getBgLayout().setBackgroundResource(ContentFactory.getDrawableResId(context, "bg_digital_clock_" + time.getBgKey()));
        holder.getLogoView().setImageResource(ContentFactory.getMipmapResId(context, "ic_logo_" + time.getLogoKey()));
        // H gives the hour without a leading zero and mm always gives two digits, so nine minutes
        // past five in the morning reads 5:09. Each of the three lines builds its own formatter
        // and Date.
        holder.getTimeText().setText(new SimpleDateFormat("H:mm", Locale.CHINESE).format(new Date()));
        // Locale.CHINESE makes EEEE produce the full weekday name in Chinese. The next line gives
        // a zero-padded year-month-day.
        holder.getDayOfWeekText().setText(new SimpleDateFormat("EEEE", Locale.CHINESE).format(new Date()));
        holder.getDayOfYearText().setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(new Date()));
        // The time, weekday and date all share the bean's single text color.
        holder.getTimeText().setTextColor(time.getTextColor());
        holder.getDayOfWeekText().setTextColor(time.getTextColor());
        holder.getDayOfYearText().setTextColor(time.getTextColor());

        holder.itemView.setOnClickListener(view -> {
            Log.i("dbg2", "onBindViewHolder: " + position);
            // listener may be null, in which case taps only log.
            if (listener != null) {
                listener.onClick(position);
            }
        });

    }

    public static class TimeViewHolder extends RecyclerView.ViewHolder {

        private final ConstraintLayout bgLayout;
        private final TextView timeText;
        private final TextView dayOfWeekText;
        private final TextView dayOfYearText;
        private final ImageView logoView;

        public TimeViewHolder(@NonNull View itemView) {
            super(itemView);

            bgLayout = itemView.findViewById(R.id.cl_time_bg);
            timeText = itemView.findViewById(R.id.tv_time);
            dayOfWeekText = itemView.findViewById(R.id.tv_day_of_week);
            dayOfYearText = itemView.findViewById(R.id.tv_day_of_year);
            logoView = itemView.findViewById(R.id.iv_logo);
        }

        private ConstraintLayout getBgLayout() {
            return bgLayout;
        }

        private ImageView getLogoView() {
            return logoView;
        }

        private TextView getTimeText() {
            return timeText;
        }

        private TextView getDayOfWeekText() {
            return dayOfWeekText;
        }

        private TextView getDayOfYearText() {
            return dayOfYearText;
        }

    }

    public interface TimeClickListener {

        void onClick(int position);

    }

}
