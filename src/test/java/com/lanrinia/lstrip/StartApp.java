/*
 * Starts the local backend and launches the app's launcher activity in Robolectric. Once the
 * server list is loaded, it renders the window to a PNG and prints every visible non-empty text
 * plus each server's name and base URL.
 */
package com.lanrinia.lstrip;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrinia.lstrip.activities.ServerSelectionActivity;
import com.lanrinia.lstrip.model.ServerModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

/**
 * The host's part of the README's start command (not a test, run by that command only): the
 * backend replacement, then the launcher activity from the manifest's launch intent; once the
 * server list has loaded it writes target/screen.png and prints the texts on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        LocalBackend.start();
        // Uses the same launch intent a home screen would, so the manifest decides the starting
        // activity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        // setup() drives the activity through create, start and resume, so its views are laid out
        // before drawing.
        ServerSelectionActivity activity = Robolectric.buildActivity(ServerSelectionActivity.class, launch).setup().get();
        List<?> servers = LocalBackend.serverList(activity);

        View root = activity.getWindow().getDecorView();
        // With xhdpi (density 2) the 360x640 dp qualifiers give a 720x1280 pixel bitmap; a zero
        // width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/screen.png");
        printTexts(root);
        for (Object server : servers) {
            System.out.println("School server: " + ((ServerModel) server).getServerName()
                    + " " + ((ServerModel) server).getServerBaseURL());
        }
    }

    /**
     * Walks the tree depth-first, so texts print in child order, and an invisible or gone view
     * skips its whole subtree.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
