/*
 * Lists seven colour words, each carrying a colour drawable as well as its Shona clip, and plays a
 * row's clip when it is tapped. onCreate passes the Word list and the colours category colour to
 * WordAdapter. The click listener releases any earlier player, requests transient focus, and
 * creates and starts a MediaPlayer for that word only when focus is granted. Completion, permanent
 * focus loss and onStop all call releaseMediaPlayer, which frees the shared mMediaPlayer and gives
 * focus back, keeping at most one player alive.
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
 * {@link ColorsActivity} shows
 * a formatted list of colors.
 */
public class ColorsActivity extends AppCompatActivity {

    /**
     * Handles audio focus when playing a sound file
     */
    AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Any transient loss pauses and seeks to 0, so the next AUDIOFOCUS_GAIN restarts the
            // word from the beginning instead of resuming partway through.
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
     * Set in onCreate and shared by the click listener, which requests focus, and
     * releaseMediaPlayer, which abandons it with the same listener.
     */
    private AudioManager mAudioManager;

    /*
    This listener gets triggered when the mediaplayer has completed playing the audio file
     */
    private MediaPlayer.OnCompletionListener mOnCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Freeing the player when the clip ends returns focus right away, instead of at
            // onStop.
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

        //create list of colors
        final ArrayList<Word> words = new ArrayList<>();
        // Unlike the other word lists, these Words take four arguments, with a drawable placed
        // before the clip; LessonTest expects only this lesson's rows to show their image view.
        words.add(new Word("red", "tsvuku", R.drawable.color_red, R.raw.tsvuku));
        words.add(new Word("green", "girinhi", R.drawable.color_green, R.raw.girinhi));
        words.add(new Word("blue", "bhuruu", R.drawable.color_blue, R.raw.bhuruu));
        words.add(new Word("yellow", "yero", R.drawable.color_yellow, R.raw.yero));
        words.add(new Word("black", "nhema", R.drawable.color_black, R.raw.nhema));
        words.add(new Word("white", "chena", R.drawable.color_white, R.raw.chena));
        words.add(new Word("brown", "shava", R.drawable.color_brown, R.raw.shava));

        //create the adapter that builds a list item for each word
        WordAdapter wordAdapter = new WordAdapter(this, words, R.color.category_colors);
        //return a ListView to a variable of type ListView
        ListView listView = findViewById(R.id.list);

        listView.setAdapter(wordAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // position indexes the same list the adapter was built from, so row 1 yields
                // "green" and R.raw.girinhi.
                Word wordItem = words.get(position);

                //Release the media player if it currently exists, because we are about to play a different sound file
                releaseMediaPlayer();

                //Request audio focus for playback
                int result = mAudioManager.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                // On a refused request nothing is created, so mMediaPlayer stays null and the tap
                // is silent.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    //start the audio file
                    mMediaPlayer = MediaPlayer.create(ColorsActivity.this, wordItem.getmAudioResourceId());
                    mMediaPlayer.start();

                    Toast.makeText(ColorsActivity.this, "Now Playing...", Toast.LENGTH_SHORT).show();//to view toast on screen that audio is playing

                    mMediaPlayer.setOnCompletionListener(mOnCompletionListener);//release the player once playback completes
                }
            }
        });

    }

    //call the abandonAudioFocus method and release the audio resource
    private void releaseMediaPlayer() {
        // Safe to reach several times for one player: the first call releases the player and
        // abandons focus, and the null it leaves makes later calls from completion, focus loss or
        // onStop do nothing.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
            mAudioManager.abandonAudioFocus(mAudioFocusListener);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends any clip still playing and returns focus when the screen is no longer visible,
        // since no other path stops it then.
        releaseMediaPlayer();
    }
}
