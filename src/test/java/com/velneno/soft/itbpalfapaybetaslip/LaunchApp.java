package com.velneno.soft.itbpalfapaybetaslip;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric is the host. It creates the Application from the manifest; this opens the
 * manifest's launcher activity and prints what its screen shows. The news come from the file that
 * -Dfirebase.database.file names, or else from the sample stubs/news.json.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() {
        // The sample file is used only when no file was named with -Dfirebase.database.file.
        if (System.getProperty("firebase.database.file") == null)
            System.setProperty("firebase.database.file", "stubs/news.json");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // A manifest with no launcher activity gives a null intent, and this call then fails.
        Activity activity = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        // Gives work posted to the main looper, such as ad loads and data callbacks, 300 ms of
        // simulated time before the screen is printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        System.out.println(activity.getTitle());
        print(activity.findViewById(android.R.id.content));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent launch) {
        try {
            return (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(View view) {
        // A hidden view is skipped with everything under it, so GONE ad containers print nothing.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
