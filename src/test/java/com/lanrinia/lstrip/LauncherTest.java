/*
 * Checks that the package's launch intent opens the server selection screen, and that its version
 * label shows the expected text once that screen is set up.
 */
package com.lanrinia.lstrip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launchIntentOpensServerSelectionWithVersion() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        // The launcher class is loaded from the intent's component name, so Robolectric builds
        // exactly the screen that the launch intent names.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs work posted during setup before the label is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("com.lanrinia.lstrip.activities.ServerSelectionActivity", launcher.getName());
        TextView version = activity.findViewById(R.id.tv_version_server_selection);
        assertEquals("Version 1.39", version.getText().toString());
    }
}
