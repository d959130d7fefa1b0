/*
 * Makes one center-cropped ImageView per banner page from the bean's resource id and reports taps
 * by page position to a listener that may be set at any time.
 */
package common.app.core.main.view.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ms.banner.BannerViewHolder;
import com.vr9.cv62.tvl.bean.FragmentC7Banner;

/**
 * Makes each banner page as a picture from its FragmentC7Banner; a tap reports the page index.
 */
public class BannerAdapter implements BannerViewHolder<FragmentC7Banner> {

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View createView(Context context, int position, FragmentC7Banner data) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(data.getSrc());
        // position is the value given to createView; listener is read at tap time, so a null
        // listener makes taps do nothing.
        imageView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
        return imageView;
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }
}
