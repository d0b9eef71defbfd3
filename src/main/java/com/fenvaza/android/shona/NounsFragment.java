/*
 * Fragment form of a word list: onCreateView inflates word_list, fills it with eight common nouns
 * and wires tap-to-play, using getActivity() wherever a Context is needed. A tap releases any
 * earlier player, requests transient focus from the host activity's AudioManager and creates the
 * MediaPlayer only when focus is granted. Completion, permanent focus loss and the fragment's
 * onStop all go through releaseMediaPlayer. mMediaPlayer and mAudioManager are shared by these
 * callbacks and keep at most one player alive.
 */
package com.fenvaza.android.shona;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Same playback pattern as the other word lists, for common nouns.
 */
public class NounsFragment extends Fragment {

    private MediaPlayer mMediaPlayer;
    /**
     * Set in onCreateView; players are only created from that method's click listener, so this is
     * always set before releaseMediaPlayer can find a player to release.
     */
    private AudioManager mAudioManager;
    //call the abandonAudioFocus method and release the audio resource
    private void releaseMediaPlayer() {
        // The null check lets completion, focus loss, a new tap and onStop all call this; only the
        // first releases the player and abandons focus.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
            mAudioManager.abandonAudioFocus(mAudioFocusListener);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootview = inflater.inflate(R.layout.word_list, container, false);
        // get the audio manager used to request audio focus
        mAudioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

        //create a list of words.
        final ArrayList<Word> words = new ArrayList<>();
        // Row order follows this list, so row 1 is "tree" and plays R.raw.muti.
        words.add(new Word("house", "imba", R.raw.imba));
        words.add(new Word("tree", "muti", R.raw.muti));
        words.add(new Word("water", "mvura", R.raw.mvura));
        words.add(new Word("car", "motokari", R.raw.motokari));
        words.add(new Word("book", "bhuku", R.raw.bhuku));
        words.add(new Word("chair", "chigaro", R.raw.chigaro));
        words.add(new Word("school", "chikoro", R.raw.chikoro));
        words.add(new Word("sun", "zuva", R.raw.zuva));

        //create the adapter that builds a list item for each word
        final WordAdapter wordAdapter = new WordAdapter(getActivity(), words, R.color.category_nouns);
        //return a ListView to a variable of type ListView
        final ListView listView = rootview.findViewById(R.id.list);

        listView.setAdapter(wordAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                Word wordItem = words.get(position);

                //Release the media player if it currently exists, because we are about to play a different sound file
                releaseMediaPlayer();

                //Request audio focus for playback
                int result = mAudioManager.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    //start the audio file
                    mMediaPlayer = MediaPlayer.create(getActivity(), wordItem.getmAudioResourceId());
                    mMediaPlayer.start();

                    Toast.makeText(getActivity(), "Now Playing...", Toast.LENGTH_SHORT).show();//to view toast on screen that audio is playing

                    mMediaPlayer.setOnCompletionListener(mOnCompletionListener);//release the player once playback completes
                }
            }
        });
        return rootview;
    }

    /**
     * Declared below onCreateView but initialised when the fragment is constructed, so it is
     * already set when the click listener passes it to requestAudioFocus.
     */
    AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Transient losses pause and rewind, so a later gain replays the word from its start.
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

    /*
    This listener gets triggered when the mediaplayer has completed playing the audio file
     */
    private MediaPlayer.OnCompletionListener mOnCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Ending the clip releases the player and returns focus immediately.
            releaseMediaPlayer();
        }
    };

    @Override
    public void onStop() {
        super.onStop();
        // The fragment stops along with its host activity, so leaving NounsActivityFrags also
        // releases the player and focus.
        releaseMediaPlayer();
    }
}
