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
 * Lists romance phrases and plays each phrase's recording when it is tapped. At most one
 * MediaPlayer exists at a time, and audio focus is held only while it does.
 */
public class RomanceFragment extends Fragment {


    /**
     * Null whenever no clip is loaded. Every path that ends playback goes through
     * releaseMediaPlayer, which resets it.
     */
    private MediaPlayer mMediaPlayer;
    private AudioManager mAudioManager;
    //call the abandonAudioFocus method and release the audio resource
    private void releaseMediaPlayer() {
        // This runs from a tap, on completion, on focus loss and from onStop, so it can be called
        // when nothing is playing. The null check makes repeat calls do nothing.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
            // Focus is given up only when a player existed, so it pairs with the granted request
            // that created that player.
            mAudioManager.abandonAudioFocus(mAudioFocusListener);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's host attaches the returned view to the
        // container itself.
        View rootview = inflater.inflate(R.layout.word_list, container, false);

        // get the audio manager used to request audio focus
        mAudioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

        //create a list of words.
        final ArrayList<Word> words = new ArrayList<>();
        // Each entry is English text, Shona text and a raw audio resource. List order is display
        // order, and the click handler indexes this same list by position.
        words.add(new Word("I love you", "Ndinokuda", R.raw.ndinokuda));
        words.add(new Word("I like you", "Ndinokufarira", R.raw.ndinokufarira));
        words.add(new Word("Can i sit with you?", "Ndinokwanisa kugarawo newe?", R.raw.kugaranewe));
        words.add(new Word("Can i buy you a drink?", "Ndingakutengerawo chekunwa here?", R.raw.chekunwa));
        words.add(new Word("You're beautiful", "Wakanaka", R.raw.wakanaka2));
        words.add(new Word("You're handsome", "Wakanaka", R.raw.wakanaka));
        words.add(new Word("You're special", "Wakakosha", R.raw.wakakosha));
        words.add(new Word("You're sexy", "Une chimiro chakanaka", R.raw.unechimirochakanaka));
        words.add(new Word("You're charming", "Uri kufadza", R.raw.urikufadza));
        words.add(new Word("I have feelings for you", "Ndine manzwiro pamusoro pako", R.raw.manzwiro));
        words.add(new Word("Can i kiss you?", "Ndokumbirawo kukutsvoda?", R.raw.tsvoda1));
        words.add(new Word("Kiss me", "Nditsvode", R.raw.nditsvode));
        words.add(new Word("Do you have a boyfriend?", "Une mukomana here?", R.raw.unemukomanahere));
        words.add(new Word("Do you have a girlfriend?", "Une musikana here?", R.raw.unemusikanahere));
        words.add(new Word("Are you married", "Wakaroorwa here?", R.raw.wakaroorwahere));
        words.add(new Word("Will i see you gain?", "Ndichakuona zvakare here?", R.raw.ndichakuonazvakarehere));
        words.add(new Word("When can we meet?", "Tosangana riini", R.raw.tosanganariini));
        words.add(new Word("No i don't", "Aiwa handina", R.raw.aiwahandian));
        words.add(new Word("I have a boyfriend", "Ndine mukomana", R.raw.ndinemukomana));
        words.add(new Word("I have a girlfriend", "ndine musikana", R.raw.ndinemusikana));
        words.add(new Word("I'm married", "Ndakaroorwa", R.raw.ndakaroorwa));
        words.add(new Word("I'm busy", "Ndakabatikana", R.raw.ndakabatikana));
        words.add(new Word("Leave me alone!", "Siyana neni", R.raw.siyananeni));
        words.add(new Word("No thank you", "Kwete asi ndinotenda", R.raw.ndinotenda));
        words.add(new Word("I'm not interested", "Handisi kuzvifarira", R.raw.farira));

        //create the adapter that builds a list item for each word
        WordAdapter wordAdapter = new WordAdapter(getActivity(), words, R.color.category_verbs);
        //return a ListView to a variable of type ListView
        ListView listView = rootview.findViewById(R.id.list);


        listView.setAdapter(wordAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // The adapter is backed by this same list, so position points straight at the
                // tapped entry.
                Word wordItem = words.get(position);

                //Release the media player if it currently exists, because we are about to play a different sound file
                releaseMediaPlayer();


                //Request audio focus for playback
                int result = mAudioManager.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                // Transient gain suits short clips. If focus is refused nothing plays and
                // mMediaPlayer stays null, so a later release does nothing.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    //start the audio file
                    mMediaPlayer = MediaPlayer.create(getActivity(), wordItem.getmAudioResourceId());
                    mMediaPlayer.start();

                    Toast.makeText(getActivity(), "Now Playing...", Toast.LENGTH_SHORT).show();//to view toast on screen that audio is playing

                    // Completion releases the player and abandons focus, so focus lasts only as
                    // long as one clip.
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
                // Rewinding means the AUDIOFOCUS_GAIN branch replays the phrase from its start
                // rather than mid-word.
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
        // Releasing here stops sound and gives up focus once the fragment is no longer visible.
        // The next tap creates a new player.
        releaseMediaPlayer();
    }
}
