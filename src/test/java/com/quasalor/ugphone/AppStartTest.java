/*
 * Starts the app the way Android does under Robolectric and checks that the launcher screen shows
 * something. It first checks that the application object created from the manifest is
 * App.instance. It then points the app at a BackendStub and launches SplashActivity with the
 * package's own launch intent. It asserts that ScreenDump lists at least one visible view. When
 * the system property ugphone.show is true, it also prints that listing and renders the decor view
 * to target/screen.png. The stub is stopped in a finally block, so a failed assertion still
 * releases it.
 */
package com.quasalor.ugphone;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.quasalor.ugphone.activity.splash.SplashActivity;
import com.quasalor.stub.backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The program's start as Android runs it: the application class from the manifest, then the
 * launcher screen. With -Dugphone.show=true it prints what the screen shows and writes
 * target/screen.png (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Test
    public void appStartsAndTheLauncherShowsItsFirstView() throws Exception {
        // Robolectric builds the manifest's application before the test runs, so this passes only
        // if App set its static instance to that same object during its own startup.
        assertSame(App.instance, RuntimeEnvironment.getApplication());
        // Port 0 leaves the choice of port to the stub; StandInTest reads the port that was
        // actually taken from apiUrl after a start like this. useForApp is called before the
        // splash screen is built, so its requests go to this stub.
        BackendStub backend = new BackendStub().start(0).useForApp();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        try (ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class, launcher).setup()) {
            // Work that the splash screen posted to the main looper during setup runs here, so the
            // dump sees the screen after those tasks.
            shadowOf(Looper.getMainLooper()).idle();
            View root = c.get().getWindow().getDecorView();
            String screen = ScreenDump.visibleViews(root);
            // The dump doubles as the failure message, so a failing run shows what was on screen.
            assertFalse(screen, screen.isEmpty());
            if (Boolean.getBoolean("ugphone.show")) {
                System.out.println(screen);
                // The bitmap has the decor view's laid-out size, and the NATIVE graphics mode
                // makes draw produce real pixels. The quality argument of 100 has no effect on
                // PNG, which is lossless.
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new android.graphics.Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        } finally {
            backend.stop();
        }
    }
}
