package app.content.gen;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Reads the device's OAID from the vendor's identifier service. No such service is on this device,
 * so the callback is told of the failure.
 */
public class OaidHelper {

    private final OaidCallback callback;

    public OaidHelper(OaidCallback callback) {
        this.callback = callback;
    }

    /**
     * Reports failure at once, before fetchOaid returns; this class never calls onSuccess.
     */
    public void fetchOaid(Context context) {
        callback.onFailure("no vendor oaid service");
    }

    public interface OaidCallback {
        void onSuccess(@NonNull String oaid);

        void onFailure(@NonNull String error);
    }
}
