package app.lib.core.main;

import com.bafenyi.settings.ui.SettingsView;
import com.vr9.cv62.tvl.PrecautionsActivity;
import com.vr9.cv62.tvl.RenameActivity;

/**
 * The app's own pages listed on the settings tab.
 */
public class SettingsConfig {

    /**
     * Each item pairs a label with the activity class it opens.
     */
    public static final SettingsView.Item[] ITEMS = {
            new SettingsView.Item("注意事项", PrecautionsActivity.class),
            new SettingsView.Item("重命名", RenameActivity.class),
    };
}
