/*
 * Shows a row of solid color swatches and marks the selected one with a stroke overlay. selected
 * is a parallel list of flags, one per color. The constructor seeds it from defPosition, and every
 * tap rebuilds it. A tap then reports the index to the listener and redraws the whole list, which
 * removes the old stroke.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.R;

import java.util.ArrayList;
import java.util.List;

public class BgColorAdapter extends RecyclerView.Adapter<BgColorAdapter.BgColorViewHolder> {

    private final List<Integer> colors;
    private final BgColorSelectListener listener;

    /**
     * Same length and order as colors. Exactly one entry is true after construction or after any
     * tap.
     */
    private final List<Boolean> selected;

    /**
     * The context argument is not stored. defPosition must be a valid index into colors: an empty
     * list or an out-of-range value makes selected.set throw IndexOutOfBoundsException.
     */
    public BgColorAdapter(Context context, List<Integer> colors, int defPosition, BgColorSelectListener listener) {
        this.colors = colors;
        this.listener = listener;

        this.selected = new ArrayList<>();
        for (Integer color : colors) {
            selected.add(false);
        }
        selected.set(defPosition, true);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull BgColorViewHolder holder, int position) {
        holder.getBgColorView().setBackgroundColor(colors.get(position));
        holder.getStrokeView().setVisibility(selected.get(position)
                ? View.VISIBLE
                : View.INVISIBLE
        );

        // Rebuilds every flag instead of clearing only the old one, so the previous choice never
        // needs tracking. The listener runs before the redraw. Example: with 6 colors and index 2
        // selected, tapping index 4 leaves only index 4 true.
        holder.itemView.setOnClickListener(view -> {
            selected.clear();
            for (Integer color : colors) {
                selected.add(false);
            }
            selected.set(position, true);

            listener.onSelect(position);

            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @NonNull
    @Override
    public BgColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BgColorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_bg_color, parent, false));
    }

    public static class BgColorViewHolder extends RecyclerView.ViewHolder {

        private final ImageView strokeView;
        private final ImageView bgColorView;

        public BgColorViewHolder(@NonNull View itemView) {
            super(itemView);

            strokeView = itemView.findViewById(R.id.iv_stroke);
            bgColorView = itemView.findViewById(R.id.iv_bg_color);
        }

        private ImageView getBgColorView() {
            return bgColorView;
        }

        private ImageView getStrokeView() {
            return strokeView;
        }
    }

    public interface BgColorSelectListener {

        void onSelect(int position);

    }

}
