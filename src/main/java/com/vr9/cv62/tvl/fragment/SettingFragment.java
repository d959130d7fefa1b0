/*
 * Hosts a single settings view and passes it its configuration once the layout has been bound.
 */
package com.vr9.cv62.tvl.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import butterknife.BindView;

import com.bafenyi.settings.ui.SettingsView;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

import app.lib.core.main.SettingsConfig;

@SuppressLint("NonConstantResourceId")
public class SettingFragment extends BaseFragment {

    @BindView(R.id.settingView)
    public SettingsView settingView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void finishCreateView(Bundle state) {

        // Passes an app id string, the round launcher icon, a colour resource, a caption and the
        // shared SettingsConfig.ITEMS list.
        settingView.a("YOUR_APP_ID",
                R.mipmap.ic_launcher_round,
                R.color.color_ffecd2_100,
                "保活文案",
                SettingsConfig.ITEMS);
    }
}
