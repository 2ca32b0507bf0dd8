/*
 * Runs the app as a device launcher would and reports what ends up on screen. The Stub rule serves
 * content on loopback and points the app at it. The launch intent comes from the package manager.
 * If that activity starts another one, the second activity is started too. The visible texts of
 * the final window are printed depth first, and its decor view is drawn into a bitmap saved as
 * target/screen.png. Native graphics mode is what makes the drawing produce real pixels.
 */
package com.selsavik.realestate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The host: serves stubs/content through the stub content server on loopback and points the app at it,
 * starts the launcher activity the manifest names, follows the activity it starts,
 * prints the visible texts and writes target/screen.png. Run: mvn test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    /**
     * Serves the stub content for this run and redirects ExamManager.serverBase to it before
     * launch.
     */
    @Rule
    public final TestScreens.Stub stub = new TestScreens.Stub();

    @Test
    public void launch() throws Exception {
        System.out.println("Stub content server: " + stub.server.base());
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent is the one the manifest declares for the launcher, so this starts
        // whatever activity that is.
        Activity activity = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Only one hop is followed: an activity started by the second one is not opened.
        if (next != null) {
            activity = start(next);
        }
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The bitmap takes the decor view's laid-out size, which exists only because start() ran
        // setup, which makes the activity visible.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, which under Maven is the project root,
        // where target already exists.
        try (FileOutputStream out = new FileOutputStream(new File("target", "screen.png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        // Loads the activity class named in the intent's explicit component; the cast is
        // unchecked, so the name must denote an Activity subclass.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs the work that creation posted to the main looper, such as a redirect to another
        // activity, before the caller inspects the result.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Started " + type.getSimpleName());
        return activity;
    }

    private static void printTexts(View view) {
        // Prints only TextViews that are shown and have non-empty text; recursion visits children
        // in index order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
