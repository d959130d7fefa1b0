/*
 * Presents a row of logo images with one highlighted as selected. images holds logo keys, not
 * resource ids: each key is appended to "ic_logo_" and resolved through ContentFactory. selected
 * mirrors images with one flag per entry. The constructor marks the entries that match defImg, and
 * a tap rebuilds the flags with only the tapped index set, notifies the listener, then redraws.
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

import app.content.gen.ContentFactory;
import com.vr9.cv62.tvl.R;

import java.util.ArrayList;
import java.util.List;

public class ImgAdapter extends RecyclerView.Adapter<ImgAdapter.ImgViewHolder> {

    private final Context context;
    private final List<Integer> images;
    private final ImgSelectListener listener;

    private final List<Boolean> selected;

    /**
     * defImg is compared by value with each key because the Integer unboxes. Every matching key is
     * marked, and if none matches no item starts highlighted. Because a key is used rather than an
     * index, a bad default cannot throw here.
     */
    public ImgAdapter(Context context, List<Integer> images, int defImg, ImgSelectListener listener) {
        this.context = context;
        this.images = images;
        this.listener = listener;

        this.selected = new ArrayList<>();
        for (Integer image : images) {
            if (image == defImg) {
                selected.add(true);
            } else {
                selected.add(false);
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull ImgViewHolder holder, int position) {
        // Example: key 3 gives the name "ic_logo_3".
        holder.getImageView().setImageResource(ContentFactory.getMipmapResId(context, "ic_logo_" + images.get(position)));
        holder.getStrokeView().setVisibility(selected.get(position)
                ? View.VISIBLE
                : View.INVISIBLE
        );

        // Clearing and then adding one false per image keeps selected the same length as images.
        // The listener is told before the redraw.
        holder.itemView.setOnClickListener(view -> {
            selected.clear();
            for (Integer image : images) {
                selected.add(false);
            }
            selected.set(position, true);

            listener.onSelect(position);

            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @NonNull
    @Override
    public ImgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImgViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_img, parent, false));
    }

    public static class ImgViewHolder extends RecyclerView.ViewHolder {

        private final ImageView strokeView;
        private final ImageView imageView;

        public ImgViewHolder(@NonNull View itemView) {
            super(itemView);

            strokeView = itemView.findViewById(R.id.iv_stroke);
            imageView = itemView.findViewById(R.id.iv_img);
        }

        private ImageView getImageView() {
            return imageView;
        }

        private ImageView getStrokeView() {
            return strokeView;
        }
    }

    public interface ImgSelectListener {

        void onSelect(int position);

    }

}
