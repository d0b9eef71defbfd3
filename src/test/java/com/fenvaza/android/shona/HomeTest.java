/*
 * Checks under Robolectric that the package's launcher intent resolves to Main2Activity and that
 * the home grid offers exactly eight cells labelled Numbers through Calendar in order. Each cell
 * view is built straight from the grid's adapter rather than read from laid-out children, so the
 * check does not depend on how many cells fit on screen.
 */
package com.fenvaza.android.shona;

import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void launcherOpensHomeGridOfEightLessons() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // getLaunchIntentForPackage returns the package's launcher entry, so this fails if any
        // other activity is declared as the launcher.
        assertEquals(Main2Activity.class.getName(), launch.getComponent().getClassName());

        Main2Activity home = Robolectric.buildActivity(Main2Activity.class, launch).setup().get();
        GridView grid = home.findViewById(R.id.grid);
        String[] expected = {"Numbers", "Family", "Colors", "Nouns", "Verbs", "Phrases", "Animals", "Calendar"};
        assertEquals(expected.length, grid.getAdapter().getCount());
        for (int i = 0; i < expected.length; i++) {
            // A null convertView makes the adapter build a new cell, whose text1 view must carry
            // the label for position i.
            TextView label = (TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.text1);
            assertEquals(expected[i], label.getText().toString());
        }
    }
}
