/*
 * Bitmap helpers: scaling to an exact size, and finding the largest bitmap size the device
 * handles, either from a Canvas or, on older systems, by querying every EGL configuration.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public class DisplayUtil {

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // Scales to exactly width by height with filtering; the aspect ratio is kept only if the
        // caller's numbers keep it.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * 画布允许的最大位图高度
     */
    public static int getMaxImageSize() {
        return new Canvas().getMaximumBitmapHeight();
    }

    /**
     * 旧系统：取各EGL配置中最大的pbuffer边长，取不到时为0
     */
    public static int getMaxImageSizeCompat() {
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        egl.eglInitialize(display, new int[2]);
        int[] count = new int[1];
        // A first call with a null array only reports how many configs exist; the second fills an
        // array of that size.
        egl.eglGetConfigs(display, null, 0, count);
        EGLConfig[] configs = new EGLConfig[count[0]];
        egl.eglGetConfigs(display, configs, count[0], count);
        int max = 0;
        int[] value = new int[1];
        for (EGLConfig config : configs) {
            egl.eglGetConfigAttrib(display, config, EGL10.EGL_MAX_PBUFFER_WIDTH, value);
            max = Math.max(max, value[0]);
        }
        egl.eglTerminate(display);
        return max;
    }
}
