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
 * {@link VerbsActivity} shows
 * a formatted list of words.
 */
public class VerbsActivity extends AppCompatActivity {

    /**
     * Handles audio focus when playing a sound file
     */
    AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // mMediaPlayer is read when focus changes, not when this field is initialized.
            // Declaring the listener above mMediaPlayer therefore has no effect on it.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
                    focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                // the AUDIOFOCUS_LOSS_TRANSIENT case means that we've lost audio focus for
                // a short amount of time. The AudioFocus.LOSS_TRANSIENT_CAN_DUCK case means that
                // our app can keep playing sound but it needs to reduce the sound to a low level
                // In either case we just pause playback and return to the beginning
                mMediaPlayer.pause();
                // Rewinding lets the AUDIOFOCUS_GAIN branch replay the verb from its start instead
                // of resuming mid-word.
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

    /**
     * member variable for a MediaPlayer obj and AudioManager obj
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Assigned in onCreate, before any tap can reach requestAudioFocus or releaseMediaPlayer.
     */
    private AudioManager mAudioManager;

    /*
    This listener gets triggered when the mediaplayer has completed playing the audio file
     */
    private MediaPlayer.OnCompletionListener mOnCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Releasing here also abandons focus, so focus is held for one clip only.
            releaseMediaPlayer();
        }
    };

    /**
     * called on activity create
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // word_list must contain a ListView with the id list, which is looked up below.
        setContentView(R.layout.word_list);

        // get the audio manager used to request audio focus
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);


        //create list of verbs
        final ArrayList<Word> words = new ArrayList<>();
        // Each entry is English text, Shona text and a raw clip. Several entries reuse one clip:
        // rova serves beat, fight and hit, and simuka serves rise and stand up. List order is
        // display order, and position indexes this list.
        words.add(new Word("beat", "rova", R.raw.rova));
        words.add(new Word("buy", "tenga", R.raw.tenga));
        words.add(new Word("begin", "tanga", R.raw.tanga));
        words.add(new Word("bite", "ruma", R.raw.ruma));
        words.add(new Word("break", "gura", R.raw.gura));
        words.add(new Word("burn", "pisa", R.raw.pisa));
        words.add(new Word("catch", "bata", R.raw.bata));
        words.add(new Word("choose", "sarudza", R.raw.sarudza));
        words.add(new Word("come", "huya", R.raw.huya));
        words.add(new Word("draw", "tara", R.raw.tara));
        words.add(new Word("dream", "roto (rota)", R.raw.rota));
        words.add(new Word("drive", "tyaira", R.raw.tyaira));
        words.add(new Word("fall", "donha", R.raw.donha));
        words.add(new Word("feel", "inzwa", R.raw.inzwa));
        words.add(new Word("fight", "rova", R.raw.rova));
        words.add(new Word("forgive", "regerera", R.raw.regerera));
        words.add(new Word("forget", "kanganwa", R.raw.kanganwa));
        words.add(new Word("get", "tora", R.raw.tora));
        words.add(new Word("give", "ipa", R.raw.ipa));
        words.add(new Word("go", "enda", R.raw.enda));
        words.add(new Word("hang", "chinjika", R.raw.chinjika));
        words.add(new Word("hear", "terera", R.raw.terera));
        words.add(new Word("hide", "hwanda", R.raw.hwanda));
        words.add(new Word("hit", "rova ", R.raw.rova));
        words.add(new Word("hold", "pfunda", R.raw.pfunda));
        words.add(new Word("hurt", "rwadza", R.raw.rwadza));
        words.add(new Word("jump", "svetuka", R.raw.svetuka));
        words.add(new Word("keep", "chengeta", R.raw.chengeta));
        words.add(new Word("know", "ziva", R.raw.ziva));
        words.add(new Word("lay", "radza", R.raw.radza));
        words.add(new Word("lead", "tungamira", R.raw.tungamira));
        words.add(new Word("leave", "siya", R.raw.siya));
        words.add(new Word("lend", "kweretesa", R.raw.kweretesa));
        words.add(new Word("let", "regedza", R.raw.regedza));
        words.add(new Word("listen", "tetera", R.raw.terera));
        words.add(new Word("lie", "nyepa", R.raw.nyepa));
        words.add(new Word("lose", "rasa", R.raw.rasa));
        words.add(new Word("make", "gadzira", R.raw.gadzira));
        words.add(new Word("mean", "reva", R.raw.reva));
        words.add(new Word("meet", "sangana", R.raw.sangana));
        words.add(new Word("pay", "bhadhara", R.raw.bhadhara));
        words.add(new Word("put", "isa", R.raw.isa));
        words.add(new Word("read", "verenga", R.raw.verenga));
        words.add(new Word("ring", "ridza", R.raw.ridza));
        words.add(new Word("rise", "simuka", R.raw.simuka));
        words.add(new Word("run", "mhanya", R.raw.mhanya));
        words.add(new Word("say", "iti", R.raw.iti));
        words.add(new Word("scream", "kwama", R.raw.kwama));
        words.add(new Word("see", "hona", R.raw.hona));
        words.add(new Word("sell", "tengesa", R.raw.tengesa));
        words.add(new Word("send", "tumira", R.raw.tumira));
        words.add(new Word("show", "ratidza", R.raw.ratidza));
        words.add(new Word("shut", "vhara", R.raw.vhara));
        words.add(new Word("sing", "imba", R.raw.imba));
        words.add(new Word("sit", "gara", R.raw.gara));
        words.add(new Word("stand up", "simuka", R.raw.simuka));
        words.add(new Word("sleep", "rara", R.raw.rara));
        words.add(new Word("speak", "taura", R.raw.taura));
        words.add(new Word("swim", "shambira", R.raw.shambira));
        words.add(new Word("take", "tora", R.raw.tora));
        words.add(new Word("talk", "taura", R.raw.taura));
        words.add(new Word("teach", "dzidzisa", R.raw.dzidzisa));
        words.add(new Word("tear", "bvarura", R.raw.bvarura));
        words.add(new Word("tell", "udza", R.raw.udza));
        words.add(new Word("think", "funga", R.raw.funga));
        words.add(new Word("throw", "kanda", R.raw.kanda));
        words.add(new Word("understand", "nzwisisa", R.raw.nzwisisa));
        words.add(new Word("wear", "pfeka", R.raw.pfeka));
        words.add(new Word("win", "kunda", R.raw.kunda));
        words.add(new Word("write", "nyora", R.raw.nyora));

        //create the adapter that builds a list item for each word
        WordAdapter wordAdapter = new WordAdapter(this, words, R.color.category_verbs);
        //return a ListView to a variable of type ListView
        ListView listView = findViewById(R.id.list);


        // The adapter holds the same words list, so a row's position matches its index in words.
        listView.setAdapter(wordAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // Position maps straight into words because the adapter and this handler share the
                // list.
                Word wordItem = words.get(position);

                //Release the media player if it currently exists, because we are about to play a different sound file
                releaseMediaPlayer();


                //Request audio focus for playback
                int result = mAudioManager.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                // Transient focus suits short clips. If it is refused, nothing plays and
                // mMediaPlayer stays null.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    //start the audio file
                    mMediaPlayer = MediaPlayer.create(VerbsActivity.this, wordItem.getmAudioResourceId());
                    mMediaPlayer.start();

                    // VerbsActivity.this names the activity, since plain this inside the listener
                    // would be the listener.
                    Toast.makeText(VerbsActivity.this, "Now Playing...", Toast.LENGTH_SHORT).show();//to view toast on screen that audio is playing

                    mMediaPlayer.setOnCompletionListener(mOnCompletionListener);//release the player once playback completes
                }
            }
        });

    }

    //call the abandonAudioFocus method and release the audio resource
    private void releaseMediaPlayer() {
        // Called from taps, on completion, on focus loss and from onStop. The null check makes
        // repeat calls do nothing.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
            // Focus is abandoned only when a player existed, matching the granted request that
            // created it.
            mAudioManager.abandonAudioFocus(mAudioFocusListener);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releasing in onStop ends sound once the activity is hidden. The next tap creates a new
        // player and asks for focus again.
        releaseMediaPlayer();
    }
}
