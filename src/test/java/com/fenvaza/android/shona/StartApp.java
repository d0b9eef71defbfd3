/*
 * Launches the app and lists its home grid by resolving the launch intent through the package
 * manager. It then builds that activity with the intent and drains the main looper. Only then does
 * it read the grid's adapter, so startup work is finished before any cell is inflated.
 */
package com.fenvaza.android.shona;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric, its host here: the manifest's launcher activity, as the launcher
 * would, then prints the labels of the home grid's cells. Run with mvn -B test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // If the manifest declares no launcher activity this returns null.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and making it visible.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs tasks posted to the main looper during startup, which would otherwise still be
        // pending when the grid is read.
        shadowOf(Looper.getMainLooper()).idle();

        GridView grid = activity.findViewById(R.id.grid);
        System.out.println("Started " + launcher.getSimpleName() + ", home grid:");
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh cell for each position.
            TextView label = (TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.text1);
            System.out.println("  " + i + " " + label.getText());
        }
    }
}
