/*
 * Shows a palette of text colors with one selected. The choice is marked with a state view, and an
 * end marker appears after each group of five. selected holds one flag per color, seeded from
 * defPosition and rebuilt on each tap, after which the listener gets the index and all rows
 * redraw. Position 4 shows a drawable instead of its listed color, yet the listener still receives
 * index 4 for it.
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

public class TextColorAdapter extends RecyclerView.Adapter<TextColorAdapter.TextColorViewHolder> {

    private final List<Integer> colors;
    private final TextColorSelectListener listener;

    /**
     * Parallel to colors. Exactly one entry is true after construction or after any tap.
     */
    private final List<Boolean> selected;

    /**
     * The context argument is not kept. defPosition must index into colors: an empty list or an
     * out-of-range value makes set throw IndexOutOfBoundsException.
     */
    public TextColorAdapter(Context context, List<Integer> colors, int defPosition, TextColorSelectListener listener) {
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
    public void onBindViewHolder(@NonNull TextColorViewHolder holder, int position) {
        // The fifth entry is drawn with a stroked palette background instead of a plain color
        if (position == 4) {
            // The color stored at index 4 is never drawn, but it stays in the list, so indices
            // keep lining up with colors.
            holder.getTextColorView().setBackgroundResource(R.drawable.bg_text_palette_stroke);
        } else {
            holder.getTextColorView().setBackgroundColor(colors.get(position));
        }
        // INVISIBLE keeps the state view's space, so swatches do not move when the selection
        // changes. For the end marker below, (position + 1) % 5 == 0 holds at positions 4, 9 and
        // 14.
        holder.getSelectStateView().setVisibility(selected.get(position)
                ? View.VISIBLE
                : View.INVISIBLE
        );
        // Show the end marker after every fifth item
        holder.getEndView().setVisibility((position + 1) % 5 == 0
                ? View.VISIBLE
                : View.GONE
        );

        // Rebuilds every flag so that only the tapped index is true, then reports it, then redraws
        // all rows to move the state view.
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
    public TextColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextColorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_text_color, parent, false));
    }

    public static class TextColorViewHolder extends RecyclerView.ViewHolder {

        private final ImageView textColorView;
        private final View selectStateView;
        private final View endView;

        public TextColorViewHolder(@NonNull View itemView) {
            super(itemView);

            textColorView = itemView.findViewById(R.id.iv_text_color);
            selectStateView = itemView.findViewById(R.id.v_select_state);
            endView = itemView.findViewById(R.id.v_end);
        }

        private ImageView getTextColorView() {
            return textColorView;
        }

        private View getSelectStateView() {
            return selectStateView;
        }

        private View getEndView() {
            return endView;
        }
    }

    public interface TextColorSelectListener {

        void onSelect(int position);

    }

}
