package app.lib.core.main.util;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class AppUtils {

    /**
     * A new list that starts at index start and wraps around: [a, b, c, d] from 2 gives [c, d, a, b].
     */
    public static <T> List<T> rotateList(List<T> list, int start) {
        // start must lie in 0..size, else subList throws. 0 or size gives an unchanged copy.
        List<T> rotated = new ArrayList<>(list.subList(start, list.size()));
        rotated.addAll(list.subList(0, start));
        return rotated;
    }

    /**
     * 图片保存目录（相册）
     */
    public static String getSaveDir() {
        // The folder is not created here; ImageSaver makes it when missing.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
