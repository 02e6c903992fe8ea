/*
 * Asks the package manager for the activities in this app's own package that answer MAIN with the
 * LAUNCHER category. Each one is built through Robolectric, its decor view is rendered into a
 * bitmap, and the bitmap is written as a PNG whose path is printed.
 */
package com.vallarix.robloxmurdermysteryx1;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: does the launcher's part under Robolectric. Starts each activity that the manifest
 * lists for the launcher and saves what its window shows to target/<Activity>.png.
 * Run with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(launcher, 0)) {
            // asSubclass throws ClassCastException if the manifest entry names a class that is not
            // an Activity.
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            // setup() drives create, start, resume and visible, so the decor view is measured and
            // laid out; without it the window would have no size to draw.
            Activity activity = Robolectric.buildActivity(type,
                    new Intent(launcher).setClassName(app, info.activityInfo.name)).setup().get();
            View window = activity.getWindow().getDecorView();
            // Bitmap.createBitmap throws on a zero width or height, so an activity whose window
            // lays out empty fails the run here.
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            // The path is relative to the working directory; if target does not exist,
            // FileOutputStream throws FileNotFoundException.
            File file = new File("target", type.getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println(file.getPath());
        }
    }
}
