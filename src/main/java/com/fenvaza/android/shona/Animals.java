/*
 * Lists eight animal words and plays the sound clip of whichever row is tapped. onCreate builds
 * the Word list and hands it, with the animals colour, to WordAdapter. The row click listener
 * drops any earlier player, asks AudioManager for transient focus, and creates and starts a
 * MediaPlayer only when focus is granted. mMediaPlayer is the one piece of shared state:
 * completion, a permanent focus loss and onStop all lead to releaseMediaPlayer, which frees the
 * player and returns focus, so at most one player exists at a time.
 */
package com.fenvaza.android.shona;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * {@link Animals} shows
 * a formatted list of animals.
 */
public class Animals extends AppCompatActivity {

    /**
     * Handles audio focus when playing a sound file
     */
    AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Both transient losses, including the ducking one, are handled the same way: playback
            // pauses and rewinds, so a later AUDIOFOCUS_GAIN replays the word from its start.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
                    focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                // pause playback and return to the beginning
                mMediaPlayer.pause();
                mMediaPlayer.seekTo(0);

            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                // Stop playback and clean up resources
                releaseMediaPlayer();

            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                // resume playback
                mMediaPlayer.start();
            }
        }
    };

    /**
     * member variable for a MediaPlayer obj and AudioManager obj
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Assigned once in onCreate; releaseMediaPlayer uses it to abandon the focus that the click
     * listener requested with the same listener object.
     */
    private AudioManager mAudioManager;

    /*
    This listener gets triggered when the mediaplayer has completed playing the audio file
     */
    private MediaPlayer.OnCompletionListener mOnCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Releasing as soon as the clip ends also hands audio focus back, instead of holding
            // it until the user leaves the screen.
            releaseMediaPlayer();
        }
    };

    /**
     * called on activity create
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.word_list);

        // get the audio manager used to request audio focus
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        //create list of animals
        final ArrayList<Word> words = new ArrayList<>();
        // List order is row order: tapping position 1 picks the second entry, so it plays
        // R.raw.katsi.
        words.add(new Word("dog", "imbwa", R.raw.imbwa));
        words.add(new Word("cat", "katsi", R.raw.katsi));
        words.add(new Word("cow", "mombe", R.raw.mombe));
        words.add(new Word("goat", "mbudzi", R.raw.mbudzi));
        words.add(new Word("chicken", "huku", R.raw.huku));
        words.add(new Word("lion", "shumba", R.raw.shumba));
        words.add(new Word("elephant", "nzou", R.raw.nzou));
        words.add(new Word("zebra", "mbizi", R.raw.mbizi));

        //create the adapter that builds a list item for each word
        WordAdapter wordAdapter = new WordAdapter(this, words, R.color.category_animals);
        //return a ListView to a variable of type ListView
        ListView listView = findViewById(R.id.list);

        listView.setAdapter(wordAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                Word wordItem = words.get(position);

                //Release the media player if it currently exists, because we are about to play a different sound file
                releaseMediaPlayer();

                //Request audio focus for playback
                int result = mAudioManager.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                // If focus is refused, no player is created, and because the old one was already
                // released the tap stays silent; mMediaPlayer stays null, so later releases do
                // nothing.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    //start the audio file
                    mMediaPlayer = MediaPlayer.create(Animals.this, wordItem.getmAudioResourceId());
                    mMediaPlayer.start();

                    Toast.makeText(Animals.this, "Now Playing...", Toast.LENGTH_SHORT).show();//to view toast on screen that audio is playing

                    mMediaPlayer.setOnCompletionListener(mOnCompletionListener);//release the player once playback completes
                }
            }
        });

    }

    //call the abandonAudioFocus method and release the audio resource
    private void releaseMediaPlayer() {
        // A tap, completion, focus loss and onStop can all call this for the same player; only the
        // first call releases it and abandons focus, and nulling the field turns the rest into
        // no-ops.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
            mAudioManager.abandonAudioFocus(mAudioFocusListener);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Nothing else stops a clip that is still playing once the activity is hidden, so leaving
        // the screen ends playback and returns focus here.
        releaseMediaPlayer();
    }
}
