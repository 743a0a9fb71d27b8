package com.lanvolia.handheld;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvolia.handheld.testing.Backend;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start runner: starts the backend stand-in with the sample data, launches the app's launcher
 * activity in Robolectric, lets the main looper run (and some simulated seconds for the splash),
 * writes the screen to a PNG and prints its path and the visible text. It does the host's part only.
 *
 * <pre>
 * mvn -B -o test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false
 *     [-Dbackend.data=FILE] [-Dstart.wait=ms] [-Dstart.qualifiers=w411dp-h891dp-xxhdpi] [-Dstart.out=FILE.png]
 * </pre>
 * The class name matches none of surefire's default includes, so a plain {@code mvn test} skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
        System.out.println("[start] backend stand-in: " + backend.baseUrl()
                + "  (server to type on the sign-in screen: " + backend.serverAddress() + ")");
    }

    @AfterClass
    public static void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void launch() throws Exception {
        String qualifiers = System.getProperty("start.qualifiers", "");
        if (!qualifiers.isEmpty()) {
            RuntimeEnvironment.setQualifiers(qualifiers);
        }
        long wait = Long.getLong("start.wait", 3000L);
        File png = new File(System.getProperty("start.out", "target/screenshots/launch.png"));

        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity for " + app.getPackageName()
                + " in src/main/AndroidManifest.xml (the launcher is not in the build yet)", intent);
        System.out.println("[start] " + intent);

        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idle();
        looper.idleFor(Duration.ofMillis(wait));
        looper.idle();

        Activity activity = controller.get();
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File folder = png.getAbsoluteFile().getParentFile();
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IllegalStateException("cannot make " + folder);
        }
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        System.out.println("[start] " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : " shown")
                + "; " + bitmap.getWidth() + "x" + bitmap.getHeight() + " screenshot: " + png.getPath());
        StringBuilder text = new StringBuilder();
        collectText(decor, text);
        System.out.println("[start] text on screen:");
        System.out.println(text.toString().trim());
    }

    /** The text (or, when empty, the hint in brackets) of every shown TextView, in layout order. */
    private static void collectText(View view, StringBuilder text) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence shown = textView.getText();
            if (shown.length() > 0) {
                text.append(shown).append('\n');
            } else if (textView.getHint() != null && textView.getHint().length() > 0) {
                text.append('[').append(textView.getHint()).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), text);
            }
        }
    }
}
