/*
 * Checks that WordAdapter resets a recycled row's image visibility. A row built for a word with an
 * image is passed back as the convertView for a word without one.
 */
package com.fenvaza.android.shona;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WordAdapterTest {

    @Test
    public void recycledRowHidesImageForWordWithout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<Word> words = new ArrayList<>();
        words.add(new Word("red", "tsvuku", R.drawable.color_red, R.raw.tsvuku));
        // This three-argument constructor passes no drawable, unlike the word above.
        words.add(new Word("father", "baba", R.raw.baba));
        WordAdapter adapter = new WordAdapter(activity, words, R.color.category_colors);
        ListView parent = new ListView(activity);

        View row = adapter.getView(0, null, parent);
        assertEquals(View.VISIBLE, row.findViewById(R.id.image).getVisibility());
        // Equality shows the adapter reused the given view rather than inflating a new one, so the
        // next line inspects the rebound row.
        assertEquals(row, adapter.getView(1, row, parent));
        assertEquals(View.GONE, row.findViewById(R.id.image).getVisibility());
    }
}
