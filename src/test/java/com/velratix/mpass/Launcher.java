/*
 * Renders one screen for inspection. It starts a local AppServer, resolves the screen property to
 * a class and builds an activity for it, hosting a fragment inside a bare FragmentActivity. Extras
 * whose value is exactly true or false go in as booleans, and others as strings. After waiting and
 * draining the main looper, it draws the decor view to a PNG and prints the path, the visible
 * texts and the latest toast.
 */
package com.velratix.mpass;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velratix.mpass.config.AppConfig;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubs.server.AppServer;

/**
 * Starts the app under Robolectric (not a test: Surefire runs it only when named):
 * -Dscreen=activity or fragment class (simple names are looked up in the app's view packages),
 * -Dextras="KEY=value;FLAG=true". Writes target/screens/NAME.png and prints the texts shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void launch() throws Exception {
        AppServer server = new AppServer().start();
        AppConfig.serverUrl = server.url();
        // Defaults to FeedbackActivity when no screen is given.
        String name = System.getProperty("screen", "FeedbackActivity");
        Class<?> cls = find(name);
        // Fragments get a plain FragmentActivity as host; activities are launched directly.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Fragment.class.isAssignableFrom(cls) ? FragmentActivity.class : cls);
        for (String pair : System.getProperty("extras", "").split(";")) {
            // The limit of 2 keeps any further "=" in the value; entries without "=", such as the
            // empty string left when there are no extras, are skipped.
            String[] kv = pair.split("=", 2);
            // For example "FLAG=true" becomes a boolean extra, while "KEY=True" stays the string
            // "True", since the check is case-sensitive.
            if (kv.length == 2 && (kv[1].equals("true") || kv[1].equals("false"))) {
                intent.putExtra(kv[0], Boolean.parseBoolean(kv[1]));
            } else if (kv.length == 2) {
                intent.putExtra(kv[0], kv[1]);
            }
        }
        // The class comes from the intent's component, so a fragment resolves to FragmentActivity.
        Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        if (Fragment.class.isAssignableFrom(cls)) {
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, (Fragment) cls.getDeclaredConstructor().newInstance()).commitNow();
        }
        // Gives server replies on background threads time to arrive before the looper runs their
        // posted results.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // Native graphics mode makes this draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screens/" + cls.getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath() + (activity.isFinishing() ? " (finished)" : ""));
        printTexts(root);
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        server.stop();
    }

    private static Class<?> find(String name) throws ClassNotFoundException {
        // The empty prefix lets a fully qualified name through first; then the activity and
        // fragment packages are tried.
        for (String pkg : new String[]{"", "com.velratix.mpass.mvvm.view.activity.", "com.velratix.mpass.mvvm.view.fragment."}) {
            try {
                return Class.forName(pkg + name);
            } catch (ClassNotFoundException ignored) {
                // next package
            }
        }
        throw new ClassNotFoundException(name);
    }

    private static void printTexts(View view) {
        // Views that are not visible are skipped together with their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
