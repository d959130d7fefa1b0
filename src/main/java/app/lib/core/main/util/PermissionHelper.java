/*
 * Requests runtime permissions on demand: it first checks current grants through PrivacyUtils and,
 * only if one is missing, registers a one-off launcher, launches it and reports the result.
 */
package app.lib.core.main.util;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.content.gen.PrivacyUtils;

import java.util.Map;

/**
 * Asks for permissions through the activity's result registry under the given key; the callback
 * gets true only when every permission is granted.
 */
public class PermissionHelper {

    public static void requestPermissions(Context context, String key, int requestCode, String reason,
                                          String[] permissions, PermissionCallback callback) {
        if (PrivacyUtils.hasPermissions(context, permissions)) {
            callback.onResult(true);
            return;
        }
        // The context must be a ComponentActivity, or this cast throws ClassCastException.
        ComponentActivity activity = (ComponentActivity) context;
        // A one-element array lets the result lambda reach its own launcher, which is assigned
        // only after the lambda is created.
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register(key,
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    // An empty result map, as when the request is cancelled, counts as not
                    // granted.
                    callback.onResult(!result.isEmpty() && !result.containsValue(false));
                });
        launcher[0].launch(permissions);
    }

    public interface PermissionCallback {
        void onResult(boolean granted);
    }
}
