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
 * Same playback pattern as the other word lists, for the four seasons. There is one MediaPlayer at
 * a time, and focus is held only while it exists.
 */
public class SeasonsFragment extends Fragment {

    private MediaPlayer mMediaPlayer;
    private AudioManager mAudioManager;
    //call the abandonAudioFocus method and release the audio resource
    private void releaseMediaPlayer() {
        // Called from taps, on completion, on focus loss and from onStop. The null check makes
        // extra calls do nothing.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
            // Abandoning focus only inside the check pairs it with the granted request that
            // created the player.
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
        // Order here is display order, so tapping row 0 plays zhizha and row 3 plays chirimo.
        words.add(new Word("Summer", "Zhizha", R.raw.zhizha));
        words.add(new Word("Autumn", "Matsusto", R.raw.matsutso));
        words.add(new Word("Winter", "Chando", R.raw.chando));
        words.add(new Word("Spring", "Chirimo", R.raw.chirimo));


        //create the adapter that builds a list item for each word
        final WordAdapter wordAdapter = new WordAdapter(getActivity(), words, R.color.category_numbers);
        //return a ListView to a variable of type ListView
        final ListView listView = rootview.findViewById(R.id.list);


        listView.setAdapter(wordAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // The adapter is backed by words, so position maps straight to the tapped entry.
                Word wordItem = words.get(position);

                //Release the media player if it currently exists, because we are about to play a different sound file
                releaseMediaPlayer();


                //Request audio focus for playback
                int result = mAudioManager.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                // If focus is refused nothing plays and mMediaPlayer stays null.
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

    AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
                    focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                // the AUDIOFOCUS_LOSS_TRANSIENT case means that we've lost audio focus for
                // a short amount of time. The AudioFocus.LOSS_TRANSIENT_CAN_DUCK case means that
                // our app can keep playing sound but it needs to reduce the sound to a low level
                // In either case we just pause playback and return to the beginning
                mMediaPlayer.pause();
                // Rewinding lets the AUDIOFOCUS_GAIN branch restart the word from its beginning.
                mMediaPlayer.seekTo(0);

            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                // the AUDIOFOCUS_LOSS means we've lost audio focus and
                // Stop playback and clean up resources
                releaseMediaPlayer();

            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                // The AUDIOFOCUS_GAIN case means we have regained focus and can resume playback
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
            releaseMediaPlayer();
        }
    };

    @Override
    public void onStop() {
        super.onStop();
        // Stops sound and gives up focus when the fragment leaves the screen. A later tap builds a
        // fresh player.
        releaseMediaPlayer();
    }
}
