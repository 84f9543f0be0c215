/*
 * Starts the app as a device would, under Robolectric: asks the package manager for the launch
 * intent, loads that activity class by name, drives it to visible, then renders its decor view
 * into a bitmap and saves it as PNG. Native graphics mode makes the drawing produce real pixels.
 */
package com.norvino.dictionary;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start, not a test (README): Robolectric, as the host, creates the manifest's application and
 * launcher activity and draws the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Null if the manifest declares no launcher activity, which makes the next line throw
        // NullPointerException.
        Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        Class<? extends Activity> activityClass =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(activityClass, launcher).setup().visible().get();
        View screen = activity.getWindow().getDecorView();
        // Needs a laid-out window; a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and a missing target folder makes the
        // stream throw.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + activityClass.getName() + "; screen drawn to target/screen.png");
    }
}
