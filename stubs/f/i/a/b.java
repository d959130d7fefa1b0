/*
 * Stand-in for a display-cutout helper library (not served by any registry under this name): a(activity)
 * lets the window draw into the cutout, and a(activity, callback) reports whether the window has a
 * cutout and its bounding rectangles, read from the window's DisplayCutout.
 */
package f.i.a;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

public class b {

    private static final b instance = new b();

    public static b b() {
        return instance;
    }

    public void a(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(params);
        }
    }

    public void a(Activity activity, Callback callback) {
        Result result = new Result();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
            if (cutout != null) {
                result.a = true;
                result.b.addAll(cutout.getBoundingRects());
            }
        }
        callback.a(result);
    }

    public interface Callback {
        void a(Result result);
    }

    public static class Result {
        public boolean a;
        public List<Rect> b = new ArrayList<>();
    }
}
