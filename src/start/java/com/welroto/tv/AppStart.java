/*
 * Runs the app under Robolectric for a set time. It resolves the package's first launcher activity
 * and starts it, then loops. Each round builds the services and activities that earlier code asked
 * to start, advances the main looper by 100 ms, and prints each live screen's texts, QR contents
 * and surface sizes whenever they differ from what was last printed. SurfaceViews in new
 * activities get a surface through their own callbacks, so code that waits for a surface can
 * proceed.
 */
package com.welroto.tv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSurfaceView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Host stand-in: runs the app in Robolectric as Android would start it from the TV's launcher
 * (Application, started services, each started activity), keeps the main looper going for
 * -Dstart.seconds seconds and prints what the screens show whenever it changes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public final class AppStart {
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Last text printed per activity, so print only writes a screen out when its description
     * changes.
     */
    private final Map<Object, String> shown = new LinkedHashMap<>();

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Takes the first matching activity; a package with no launcher activity fails here with
        // an index error.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        launcher.setClassName(app, info.activityInfo.name);
        app.startActivity(launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // Run length comes from the system property start.seconds, defaulting to 10, that is 10000
        // ms of wall-clock time.
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("start.seconds", 10);
        while (System.currentTimeMillis() < end) {
            startWhatWasStarted(app);
            // The paused main looper runs only the tasks due within these 100 ms of its clock; the
            // real sleep below gives background threads time to work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (ActivityController<?> c : screens) {
                Activity a = c.get();
                // Finished activities stay in screens but are no longer printed.
                if (!a.isFinishing()) {
                    print(a, a.getClass().getSimpleName() + ": " + describe(a.getWindow().getDecorView()));
                }
            }
            Thread.sleep(100);
        }
    }

    // What the system does for startService and startActivity.
    private void startWhatWasStarted(Application app) throws Exception {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // Each queued service intent is built and created, then given one start with flags 0
            // and start id 1.
            Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent)
                    .create().startCommand(0, 1);
        }
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            ActivityController<?> c = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            screens.add(c);
            attachSurfaces(c.get().getWindow().getDecorView());
            System.out.println("[start] 打开 " + intent.getComponent().getShortClassName());
        }
    }

    // A device's compositor gives each SurfaceView a surface; here the host calls its callbacks.
    private static void attachSurfaces(View v) {
        if (v instanceof SurfaceView) {
            Surface surface = new Surface(new SurfaceTexture(0));
            ShadowSurfaceView.FakeSurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
                @Override
                public Surface getSurface() {
                    return surface;
                }
            };
            // Calls every callback registered on the view's own holder, surfaceCreated first and
            // then surfaceChanged at 1920x1080, handing them a holder that returns the new
            // surface.
            for (SurfaceHolder.Callback cb : ((ShadowSurfaceView.FakeSurfaceHolder) ((SurfaceView) v).getHolder()).getCallbacks()) {
                cb.surfaceCreated(holder);
                cb.surfaceChanged(holder, 0, 1920, 1080);
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                attachSurfaces(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    private static String describe(View v) {
        // A GONE view and its children print nothing; an INVISIBLE TextView still prints its text,
        // while an INVISIBLE ImageView shows as hidden.
        if (v.getVisibility() == View.GONE) {
            return "";
        }
        if (v instanceof TextView) {
            return "[" + ((TextView) v).getText() + "] ";
        }
        if (v instanceof ImageView) {
            return v.getVisibility() == View.VISIBLE ? "[QR " + qr((ImageView) v) + "] " : "[QR hidden] ";
        }
        if (v instanceof SurfaceView) {
            // Prints the layout params as stored, so MATCH_PARENT or WRAP_CONTENT appear as
            // negative numbers.
            return "[surface " + v.getLayoutParams().width + "x" + v.getLayoutParams().height + "] ";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(describe(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private static String qr(ImageView v) {
        if (!(v.getDrawable() instanceof BitmapDrawable)) {
            return "none";
        }
        Bitmap bm = ((BitmapDrawable) v.getDrawable()).getBitmap();
        // Reads all pixels row by row into one ARGB array, with the stride equal to the width, as
        // the luminance source expects.
        int[] px = new int[bm.getWidth() * bm.getHeight()];
        bm.getPixels(px, 0, bm.getWidth(), 0, 0, bm.getWidth(), bm.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bm.getWidth(), bm.getHeight(), px)))).getText();
        } catch (Exception e) {
            return "unreadable";
        }
    }

    private void print(Object screen, String text) {
        // put returns the previous text or null, and equals(null) is false, so the first
        // description of each screen always prints.
        if (!text.equals(shown.put(screen, text))) {
            System.out.println("[start] " + text.trim());
        }
    }
}
