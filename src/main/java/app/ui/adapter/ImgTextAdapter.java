/*
 * Lists image-and-text widget entries. Each ImgTextBean gives a caption and a source key, and the
 * mipmap named by that key becomes the row background. Only the first row shows the top spacer
 * view. setImgTexts replaces the whole list and redraws it, and a tap reports the row index to the
 * optional listener.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.ImgTextBean;

import java.util.List;

public class ImgTextAdapter extends RecyclerView.Adapter<ImgTextAdapter.ImgTextViewHolder> {

    private final Context context;
    private final ImgTextClickListener listener;

    /**
     * Held by reference and swapped only through setImgTexts.
     */
    private List<ImgTextBean> imgTexts;

    public ImgTextAdapter(Context context, List<ImgTextBean> imgTexts, ImgTextClickListener listener) {
        this.context = context;
        this.imgTexts = imgTexts;
        this.listener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setImgTexts(List<ImgTextBean> imgTexts) {
        this.imgTexts = imgTexts;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return imgTexts.size();
    }

    @NonNull
    @Override
    public ImgTextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImgTextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_widget_img_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImgTextViewHolder holder, int position) {
        // Uses GONE rather than INVISIBLE, so rows after the first leave no room for the spacer.
        holder.getTopView().setVisibility(position == 0
                ? View.VISIBLE
                : View.GONE
        );
        holder.getTextView().setText(imgTexts.get(position).getText());

        // Example: source key 1 gives "icon_widget_1". getIdentifier returns 0 when the app
        // package has no mipmap by that name, and setBackgroundResource(0) then leaves the row
        // without a background.
        String srcName = "icon_widget_" + imgTexts.get(position).getSrc();
        int srcResId = context.getResources().getIdentifier(srcName, "mipmap", context.getPackageName());
        holder.getSrcLayout().setBackgroundResource(srcResId);

        // listener may be null, in which case taps are ignored.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClick(position);
            }
        });
    }

    /**
     * Holds the spacer, background layout and caption, each looked up once per inflated row.
     */
    public static class ImgTextViewHolder extends RecyclerView.ViewHolder {

        private final View topView;
        private final ConstraintLayout srcLayout;
        private final TextView textView;

        public ImgTextViewHolder(@NonNull View itemView) {
            super(itemView);

            topView = itemView.findViewById(R.id.v_top);
            srcLayout = itemView.findViewById(R.id.cl_src);
            textView = itemView.findViewById(R.id.tv_text);
        }

        private View getTopView() {
            return topView;
        }

        private TextView getTextView() {
            return textView;
        }

        private ConstraintLayout getSrcLayout() {
            return srcLayout;
        }

    }

    public interface ImgTextClickListener {

        void onClick(int position);

    }

}
