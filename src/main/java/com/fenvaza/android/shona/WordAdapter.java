package com.fenvaza.android.shona;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * {@link WordAdapter} is a {@link ArrayAdapter} that can provide layout for each list item based on a data source,
 * which is a list of {@link Word} objects.
 */
public class WordAdapter extends ArrayAdapter<Word> {

    /**
     * Holds a color resource id, not a color value. getView resolves it through ContextCompat for
     * every row, and all rows of one adapter share it.
     */
    private int mColorResourseId;

    /**
     * the adapter takes the context, in this case - current activity, the data source (variable name words)
     * and the background color resource for the list items
     */
    public WordAdapter(Activity context, ArrayList<Word> words, int colorResourceId) {
        /**
         * the adapter initializes the context and the layout's resource integer is set to zero since it is using a custom view
         */
        super(context, 0, words);
        mColorResourseId = colorResourceId;
    }

    private static final String LOG_TAG = WordAdapter.class.getSimpleName();

    /**
     * Provides a view for an AdapterView (ListView,GridView, etc.)
     *
     * convertView is the recycled view, if a view was used before
     */
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        //check if existing view is being used, otherwise inflate the view
        View listItemView = convertView;
        // convertView is a recycled row that still shows an earlier word's text, image and
        // visibility. Because of that, every field below is set on each call, never only when
        // inflating.
        if (listItemView == null) {
            /**
             * the word list item is passed into the LayoutInflator.inflate() method so we can see which views to be inflated from the custom_list_view.xml
             */
            listItemView = LayoutInflater.from(getContext()).inflate(R.layout.custom_list_view, parent, false);

        }

        //Get the {@link Word} located at this position in the list
        Word currentWord = getItem(position);

        /**
         * find the TextView in the custom_list_view.xml layout for the Shona word and get Shona translation
         * then set the Shona word as text for the Shona TextView object
         */
        TextView shonaTextView = listItemView.findViewById(R.id.shona);
        // getItem returns the word at the same index as in the list passed to the constructor, so
        // a position within range never yields a different word.
        shonaTextView.setText(currentWord.getShonaTranslation());

        /**
         * find the TextView in the custom_list_view.xml layout for the English word and get that translation
         * then set the English word as text for the English TextView object
         */
        TextView englishTextView = listItemView.findViewById(R.id.english);
        englishTextView.setText(currentWord.getDefaultTranslation());

        /**
         * for displaying the corresponding image for the word, excluded when the word has no image
         * get image resource and load the image into the image view
         */
        ImageView imageView = listItemView.findViewById(R.id.image);

        //check if there's an image
        if (currentWord.hasImage()) {
            // The id must be a drawable resource. Words built with the three-argument constructor
            // never reach this line.
            imageView.setImageResource(currentWord.getImageResourceId());

            // this makes sure the image view is visible once the image is set, as recycled views may have hidden it
            imageView.setVisibility(View.VISIBLE);
        } else {
            // this ensures the list item view does not reserve space for image when no image is provided or when currentWord does not have image
            imageView.setVisibility(View.GONE);
        }

        /**
         * set background color for a particular view
         */

        //get the text container view
        View textContainer = listItemView.findViewById(R.id.linear);
        //Find the color the resource maps to
        int color = ContextCompat.getColor(getContext(), mColorResourseId);
        //set the background color of the text container
        textContainer.setBackgroundColor(color);


        //return the whole list item View to display on the screen in listView
        return listItemView;
    }
}
