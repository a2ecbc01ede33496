/*
 * Parses an update response from JSON and passes it to DialogManager.startUpgradeCheck as a manual
 * check. The call must start DialogAppInstallForUpdateActivity. The test builds that activity from
 * the recorded intent and reads its title and log text. The UpgradeManager is initialised first,
 * because the dialog manager works from that setup.
 */
package com.jaltetor.upgradecore.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jaltetor.upgradecore.R;
import com.jaltetor.upgradecore.bean.UnityUpdateResponse;
import com.jaltetor.upgradecore.config.UpgradeConfig;
import com.jaltetor.upgradecore.manager.UpgradeManager;
import com.jaltetor.upgradecore.ui.DialogAppInstallForUpdateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DialogManagerTest {

    /** An update offer from the check shows the update dialog with its version and log. */
    @Test
    public void updateOfferShowsDialog() {
        Application app = RuntimeEnvironment.getApplication();
        UpgradeManager.init(app, new UpgradeConfig(), true);
        Robolectric.buildActivity(Activity.class).setup();
        UnityUpdateResponse response = new Gson().fromJson("{\"updatetype\":\"update\",\"update_level\":1,"
                + "\"version\":\"200\",\"user_version\":\"2.0\",\"updatelog\":\"新功能\",\"downurl\":\"http://h/a.apk\","
                + "\"md5\":\"abc\",\"filesize\":\"10\"}", UnityUpdateResponse.class);
        // Marks the response as coming from a manual check, which is the case this test exercises.
        response.setFromManualCheck(true);

        // The activity is started from the application context, so the intent is read from the
        // application's shadow.
        DialogManager.startUpgradeCheck(app, response);

        Intent intent = shadowOf(app).getNextStartedActivity();
        // A null here means the check started no activity for this response.
        assertNotNull(intent);
        DialogAppInstallForUpdateActivity activity = Robolectric.buildActivity(DialogAppInstallForUpdateActivity.class, intent).setup().get();
        // The title shows user_version "2.0", not the numeric version "200".
        assertEquals("发现新版本 V2.0", ((TextView) activity.findViewById(R.id.update2345_tv_title)).getText().toString());
        assertEquals("新功能", ((TextView) activity.findViewById(R.id.update2345_tv_content)).getText().toString());
    }
}
