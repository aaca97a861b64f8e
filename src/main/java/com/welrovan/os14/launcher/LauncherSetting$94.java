package com.welrovan.os14.launcher;

import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.text.TextUtils;

import com.welrovan.os14.launcher.locker.UnlockPatternActivity;
import com.welrovan.os14.launcher.setting.data.SettingData;
import com.welrovan.os14.launcher.setting.pref.ABCCommonSecurityAndPrivacyPrefActivity;

final class LauncherSetting$94 implements android.preference.Preference.OnPreferenceClickListener {

            final LauncherSetting setting;

            public final boolean onPreferenceClick(Preference preference)
            {
                CheckBoxPreference missedCallCount = LauncherSetting.mMissedCallCount;
                boolean flag;
                // The iOS build opens the security screen and reports the click handled.
                // Otherwise, with no unlock pattern saved, notice dialog 101 is shown. With a
                // pattern saved, the unlock activity starts with request code 1102. Both of those
                // branches return false.
                if(Utilities.IS_IOS_LAUNCHER)
                {
                    ABCCommonSecurityAndPrivacyPrefActivity.startPrefActivity(setting);
                    flag = true;
                } else
                if(TextUtils.isEmpty(SettingData.getCommonChangeUnlockPattern(setting)))
                {
                    LauncherSetting.showNoticesPrefDialog(101, setting);
                    flag = false;
                } else
                {
                    UnlockPatternActivity.startUnlockActivity(setting, null, null, 1102);
                    flag = false;
                }
                return flag;
            }

            LauncherSetting$94(LauncherSetting launchersetting)
            {
                setting = launchersetting;
            }
}
