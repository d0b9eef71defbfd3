/*
 * Builds the home grid from two parallel arrays, eight category labels and eight icons, and hands
 * both to adapter. HomeTest and LessonTest expect cell i to show labels[i] and a tap on it to open
 * the matching lesson, with Numbers at 0 and Calendar at 7.
 */
package com.fenvaza.android.shona;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

/**
 * {@link Main2Activity} is the home screen: a grid of lesson categories.
 */
public class Main2Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        // labels and images in the order that adapter maps positions to lessons
        String[] labels = {
                getString(R.string.category_numbers), getString(R.string.category_family),
                getString(R.string.category_colors), getString(R.string.category_nouns),
                getString(R.string.category_verbs), getString(R.string.category_phrases),
                getString(R.string.category_animals), getString(R.string.category_calendar)};
        // images must keep the same length and order as labels, because index i of each array
        // describes cell i; for example, index 6 pairs the animals label with ic_animals.
        int[] images = {R.drawable.ic_numbers, R.drawable.ic_family, R.drawable.ic_colors, R.drawable.ic_nouns,
                R.drawable.ic_verbs, R.drawable.ic_phrases, R.drawable.ic_animals, R.drawable.ic_calendar};

        GridView gridView = findViewById(R.id.grid);
        gridView.setAdapter(new adapter(this, labels, images));
    }
}
