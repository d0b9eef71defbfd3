/*
 * Runs the same five tests against every lesson, one parameter row per home cell. openFromHome
 * taps that cell on a fresh home screen, checks that the started intent names the expected
 * activity, builds the activity from that intent and finds its list. The ShadowMediaPlayer create
 * listener collects every player the lesson makes into mPlayers, in creation order. The tests then
 * tap rows, fire focus and completion callbacks by hand, and read back player states and the
 * ShadowAudioManager's last focus request and abandoned listener.
 */
package com.fenvaza.android.shona;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every lesson, opened from its home cell, checked on its second row. Each lesson holds its own
 * copy of the playback code, so the playback rules run for each.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LessonTest {

    /**
     * Each row holds the home cell index, the expected activity, the English and Shona text of
     * list row 1, its raw clip, the expected row background colour and whether row 1 shows an
     * image; name "{1}" labels each run by its activity class.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{1}")
    public static Collection<Object[]> lessons() {
        return Arrays.asList(new Object[][]{
                {0, NumbersActivity.class, "two", "piri", R.raw.two, R.color.category_numbers, false},
                {1, FamilyActivity.class, "mother", "amai", R.raw.amai, R.color.category_family, false},
                {2, ColorsActivity.class, "green", "girinhi", R.raw.girinhi, R.color.category_colors, true},
                {3, NounsActivityFrags.class, "tree", "muti", R.raw.muti, R.color.category_nouns, false},
                {4, VerbsActivity.class, "buy", "tenga", R.raw.tenga, R.color.category_verbs, false},
                {5, PhrasesActivityFrags.class, "I like you", "Ndinokufarira", R.raw.ndinokufarira, R.color.category_verbs, false},
                {6, Animals.class, "cat", "katsi", R.raw.katsi, R.color.category_animals, false},
                {7, CalendarActivityFrags.class, "Autumn", "Matsusto", R.raw.matsutso, R.color.category_numbers, false},
        });
    }

    private final int mCell;
    private final Class<?> mLesson;
    private final String mEnglish;
    private final String mShona;
    private final int mClip;
    private final int mColor;
    private final boolean mHasImage;

    /**
     * Filled by the create listener set in openFromHome, so index 0 is the first player the lesson
     * made during the test.
     */
    private final List<ShadowMediaPlayer> mPlayers = new ArrayList<>();
    private ActivityController<? extends Activity> mController;
    private ListView mList;

    public LessonTest(int cell, Class<?> lesson, String english, String shona, int clip, int color, boolean hasImage) {
        mCell = cell;
        mLesson = lesson;
        mEnglish = english;
        mShona = shona;
        mClip = clip;
        mColor = color;
        mHasImage = hasImage;
    }

    /** Taps the lesson's home cell and starts the activity that the tap asked for. */
    @Before
    public void openFromHome() {
        // Gives every clip a 1000 ms duration and no preparation delay, so created players can
        // start at once and advance in looper time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> mPlayers.add(shadow));

        Main2Activity home = Robolectric.buildActivity(Main2Activity.class).setup().get();
        GridView grid = home.findViewById(R.id.grid);
        // Clicking the adapter's freshly built cell view is expected to start the lesson; the
        // shadow records the intent instead of launching it.
        grid.getAdapter().getView(mCell, null, grid).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(mLesson.getName(), started.getComponent().getClassName());

        // Building from the recorded intent runs the lesson with exactly what home sent, and
        // idling the main looper lets fragment-hosting lessons finish their committed transaction
        // before the list is looked up.
        mController = Robolectric.buildActivity(mLesson.asSubclass(Activity.class), started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        mList = mController.get().findViewById(R.id.list);
    }

    private void tap(int position) {
        // position serves as both child index and row id; getChildAt counts visible children,
        // which matches list positions here because the list is still at its top.
        mList.performItemClick(mList.getChildAt(position), position, position);
    }

    private AudioManager.OnAudioFocusChangeListener focusListener() {
        // Each focus request passes the lesson's own listener field, so the most recent request
        // gives back that listener.
        return audioManager().getLastAudioFocusRequest().listener;
    }

    private ShadowAudioManager audioManager() {
        return shadowOf(mController.get().getSystemService(AudioManager.class));
    }

    @Test
    public void rowShowsWordInLessonColour() {
        // For example, ColorsActivity's row 1 must read girinhi and green on the category_colors
        // background with its image visible, while every other lesson expects the image view to be
        // GONE.
        View row = mList.getChildAt(1);
        assertEquals(mShona, ((TextView) row.findViewById(R.id.shona)).getText().toString());
        assertEquals(mEnglish, ((TextView) row.findViewById(R.id.english)).getText().toString());
        assertEquals(ContextCompat.getColor(mController.get(), mColor),
                ((ColorDrawable) row.findViewById(R.id.linear).getBackground()).getColor());
        assertEquals(mHasImage ? View.VISIBLE : View.GONE, row.findViewById(R.id.image).getVisibility());
    }

    @Test
    public void tapPlaysThatWordOnePlayerAtATime() {
        // The second tap must release the first player (END) before creating one for row 1's clip,
        // so two players exist but only the second is live.
        tap(0);
        tap(1);
        assertEquals(2, mPlayers.size());
        assertEquals(State.END, mPlayers.get(0).getState());
        assertEquals(mClip, mPlayers.get(1).getSourceResId());
        assertEquals(State.STARTED, mPlayers.get(1).getState());
        assertEquals("Now Playing...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedFocusPlaysNothing() {
        // With focus refused, the lesson must create no player and show no toast.
        audioManager().setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        tap(1);
        assertTrue(mPlayers.isEmpty());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void focusLossPausesAndRewindsGainResumesLossReleases() {
        tap(1);
        ShadowMediaPlayer player = mPlayers.get(0);
        // Lets 400 ms of the 1000 ms clip play, so the rewind after a transient loss shows as a
        // real move back to position 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        // Expected sequence: a transient loss leaves the player PAUSED at 0, a regain makes it
        // STARTED, and a permanent loss ends it with focus abandoned through the same listener.
        focusListener().onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(State.PAUSED, player.getState());
        assertEquals(0, player.getCurrentPositionRaw());

        focusListener().onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(State.STARTED, player.getState());

        focusListener().onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertEquals(State.END, player.getState());
        assertEquals(focusListener(), audioManager().getLastAbandonedAudioFocusListener());
    }

    @Test
    public void completionReleasesPlayerAndFocus() {
        tap(1);
        // Completion is fired by hand; the lesson's completion listener must release the player
        // and abandon focus.
        mPlayers.get(0).invokeCompletionListener();
        assertEquals(State.END, mPlayers.get(0).getState());
        assertEquals(focusListener(), audioManager().getLastAbandonedAudioFocusListener());
    }

    @Test
    public void leavingTheScreenReleasesPlayerAndFocus() {
        tap(1);
        // pause then stop drives the lifecycle into onStop; for fragment lessons, the host's stop
        // also reaches the fragment's onStop.
        mController.pause().stop();
        assertEquals(State.END, mPlayers.get(0).getState());
        assertEquals(focusListener(), audioManager().getLastAbandonedAudioFocusListener());
    }
}
