/*
 * Fills SettingFragment's settingView from source, throwing when the id is missing or not a
 * SettingsView, and nulls it on unbind.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bafenyi.settings.ui.SettingsView;
import com.vr9.cv62.tvl.R;

/**
 * Binds SettingFragment's settings view and releases it again on unbind.
 */
public class SettingFragment_ViewBinding implements Unbinder {
    public SettingFragment target;

    @UiThread
    public SettingFragment_ViewBinding(SettingFragment target, View source) {
        this.target = target;

        // The fragment cannot use settingView before this constructor runs.
        target.settingView = Utils.findRequiredViewAsType(source, R.id.settingView, "field 'settingView'", SettingsView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingFragment target = this.target;
        // A null target means unbind already ran; the binder is not reusable after that.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.settingView = null;
    }
}
