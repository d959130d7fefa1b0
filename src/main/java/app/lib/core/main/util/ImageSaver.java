package app.lib.core.main.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Renders a view to a PNG file in its folder, then calls back. Throws when the view has no size or
 * the file cannot be written.
 */
public class ImageSaver {

    private final File dir;

    /**
     * context is not kept. dir is a path that is created on the first save.
     */
    public ImageSaver(Context context, String dir) {
        this.dir = new File(dir);
    }

    public void save(View view, String fileName, SaveCallback callback) throws IOException {
        // Checked first because createBitmap rejects a zero width or height.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            throw new IOException("view has no size");
        }
        // exists() comes first because mkdirs() returns false for a folder that is already there.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // Laid out again at its size first, so text set just before saving is drawn in full.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(new File(dir, fileName))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            // The bitmap is freed even when writing fails. The callback runs only after a
            // successful write.
            bitmap.recycle();
        }
        callback.onSaved();
    }

    public interface SaveCallback {
        void onSaved();
    }
}
