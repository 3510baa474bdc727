/*
 * Plays level 1 of the ordered deck with sounds loaded, tapping inside the rectangles
 * Play.differences reads for it. It checks scoring, hints, time penalties, level completion and
 * the summary round trip, running out of time, pausing with back, and the deck carried from game
 * to game. Time passes only when Play.idle advances the main looper, so the bar and delayed
 * screens are checked after set waits.
 */
package calnelin.android.finditdisney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayGameTest {
	private playGame game;
	private Rect[] rects;

	@Before
	public void startLevelOne() {
		Play.orderedDeck();
		Play.loadSounds();
		game = Robolectric.buildActivity(playGame.class).setup().get();
		rects = Play.differences(game, 1);
	}

	private int markers() {
		// Markers are the frame's children beyond its first; each found or revealed difference
		// adds two, one on each image.
		return ((FrameLayout) game.findViewById(R.id.LinearLayout01)).getChildCount() - 1;
	}

	private String score() {
		return ((TextView) game.findViewById(R.id.scorenumber)).getText().toString();
	}

	@Test
	public void tapOnEitherImageFindsADifference() throws Exception {
		Play.tap(game, R.id.picview, rects[0].centerX(), rects[0].centerY());
		assertEquals(2, markers());
		// Each difference found is worth 100.
		assertEquals("100", score());
		assertTrue(Play.played(R.raw.sound_good));

		// Screen y on the lower image is the upper image's y plus its bitmap height.
		Play.tap(game, R.id.picview1, rects[1].centerX(), rects[1].centerY() + Play.gameHeight(game));
		assertEquals(4, markers());
		assertEquals("200", score());
	}

	@Test
	public void theFifthDifferenceCompletesTheLevelAndNextStartsAShorterOne() {
		Play.tap(game, R.id.picview, rects[4].centerX(), rects[4].centerY());
		// The taps below skip rects[0], so the level can only finish if this hint reveals it.
		game.giveHint();
		for (int i = 1; i < 4; i++) {
			Play.tap(game, R.id.picview, rects[i].centerX(), rects[i].centerY());
		}
		// The summary opens 1500 ms after the last difference.
		Play.idle(1500);
		Intent summary = shadowOf(game).getNextStartedActivityForResult().intent;
		assertEquals(LevelSummary.class.getName(), summary.getComponent().getClassName());
		// four found and one hinted, with the full bar as time bonus
		assertEquals(400 + 1000, summary.getIntExtra("levelscore", -1));
		assertEquals(1400, summary.getIntExtra("totalnumber", -1));
		assertEquals(1, summary.getIntExtra("levelnumber", -1));
		// One hint used leaves 2.
		assertEquals(2, summary.getIntExtra("hintsnumber", -1));

		ActivityController<LevelSummary> screen = Robolectric.buildActivity(LevelSummary.class, summary).setup();
		assertEquals("Level score: 1400", ((TextView) screen.get().findViewById(R.id.levelscore)).getText().toString());
		screen.get().findViewById(R.id.next).performClick();
		// 2 is LevelSummary's NEXT_LEVEL.
		assertEquals(2, shadowOf(screen.get()).getResultCode());

		// Answering NEXT_LEVEL starts level 2: markers are cleared and the deck position moves
		// from 1 to 2.
		shadowOf(game).receiveResult(summary, 2, null);
		assertEquals(0, markers());
		assertEquals(2, game.getSharedPreferences("levels", 0).getInt("currentimage", -1));
		Play.idle(17000);
		// Level 2 allows 85 s: 17 * 100 / 85 is 20, so the bar reads 80.
		assertEquals(100 - 17 * 100 / 85, ((ProgressBar) game.findViewById(R.id.ProgressBar01)).getProgress());

		screen = Robolectric.buildActivity(LevelSummary.class, summary).setup();
		// Back on the summary asks to quit; confirming returns 1, and playGame finishes on that
		// code.
		screen.get().onKeyDown(KeyEvent.KEYCODE_BACK, null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Play.idle(0);
		assertEquals(1, shadowOf(screen.get()).getResultCode());
		shadowOf(game).receiveResult(summary, 1, null);
		assertTrue(game.isFinishing());
	}

	@Test
	public void theLastLevelEndsTheGameWithTheTimeKeptAtFifteenSeconds() {
		// Plays every level of the ordered deck in turn; level 60 allows 15 s, so 3 s take 20 of
		// the bar's 100.
		for (int level = 1; level <= 60; level++) {
			if (level == 60) {
				Play.idle(3000);
				assertEquals(100 - 3 * 100 / 15, ((ProgressBar) game.findViewById(R.id.ProgressBar01)).getProgress());
			}
			for (Rect rect : Play.differences(game, level)) {
				Play.tap(game, R.id.picview, rect.centerX(), rect.centerY());
			}
			Play.idle(1500);
			// Each level but the last opens LevelSummary and is moved on by answering 2; the last
			// opens EndGame.
			Intent next = shadowOf(game).getNextStartedActivityForResult().intent;
			if (level < 60) {
				assertEquals(LevelSummary.class.getName(), next.getComponent().getClassName());
				shadowOf(game).receiveResult(next, 2, null);
			} else {
				assertEquals(EndGame.class.getName(), next.getComponent().getClassName());
			}
		}
	}

	@Test
	public void tapOutsideADifferenceCostsSevenSeconds() throws Exception {
		Play.tap(game, R.id.picview, 1, 1);
		assertEquals(0, markers());
		assertEquals(7, game.timepenalty);
		assertTrue(Play.played(R.raw.sound_wrong));
		Play.idle(250);
		// Level 1 allows 90 s; 7 * 100 / 90 truncates to 7, so the bar reads 93.
		assertEquals(100 - 7 * 100 / 90, ((ProgressBar) game.findViewById(R.id.ProgressBar01)).getProgress());
	}

	@Test
	public void hintsRevealDifferencesUntilNoneAreLeft() {
		game.findViewById(R.id.hintimagebar).performClick();
		assertEquals(2, markers());
		assertEquals("0", score());
		// A hint scores nothing, and the test expects hintview3 hidden after the first one.
		assertEquals(View.INVISIBLE, game.findViewById(R.id.hintview3).getVisibility());

		game.onKeyDown(KeyEvent.KEYCODE_MENU, null);
		game.findViewById(R.id.hintimagebar).performClick();
		// From 2 to 6 markers means the MENU key and this click revealed one difference each; the
		// fourth try finds no hints left and shows a toast.
		assertEquals(6, markers());
		game.findViewById(R.id.hintimagebar).performClick();
		assertEquals(6, markers());
		assertEquals("There are no more Hints", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void runningOutOfTimeShowsTheMissedDifferencesThenEndsTheGame() throws Exception {
		Play.tap(game, R.id.picview, rects[2].centerX(), rects[2].centerY());
		// The hurry-up sound should have played by 72 s into the 90 s level.
		Play.idle(72000);
		assertTrue(Play.played(R.raw.sound_hurryup));
		Play.idle(18000);
		// At 90 s the four missed differences are marked too, ten markers, yet EndGame still
		// waits.
		assertEquals(10, markers());
		assertEquals(null, shadowOf(game).getNextStartedActivityForResult());

		// 1500 ms later EndGame opens with the 100 points of the one difference found.
		Play.idle(1500);
		Intent end = shadowOf(game).getNextStartedActivityForResult().intent;
		assertEquals(EndGame.class.getName(), end.getComponent().getClassName());
		assertEquals(100, end.getIntExtra("totalscore", -1));
	}

	@Test
	public void backPausesTheLevelAndQuitAsksFirst() {
		game.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals(View.INVISIBLE, game.findViewById(R.id.picview).getVisibility());
		Play.idle(9000);
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(View.VISIBLE, game.findViewById(R.id.picview1).getVisibility());
		Play.idle(250);
		// A full bar after 9 s in the dialog shows the timer stood still while paused.
		assertEquals(100, ((ProgressBar) game.findViewById(R.id.ProgressBar01)).getProgress());

		game.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		press(AlertDialog.BUTTON_POSITIVE);
		// Quitting takes two confirmations: the first leaves the game open, the second finishes it
		// with code 1.
		assertFalse(game.isFinishing());
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(game.isFinishing());
		assertEquals(1, shadowOf(game).getResultCode());
	}

	private void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Runs what the click posted to the main looper.
		Play.idle(0);
	}

	@Test
	public void theDeckGoesOnFromGameToGameWithNoLevelTwice() {
		playGame second = Robolectric.buildActivity(playGame.class).setup().get();
		// Each game start draws one level and moves the stored position on; the first game took
		// level 1, so this one took level 2 and left the position at 2.
		assertEquals(2, second.getSharedPreferences("levels", 0).getInt("currentimage", -1));
		Set<Integer> levels = new HashSet<Integer>();
		levels.add(2);
		for (int i = 1; i < 60; i++) {
			// With level 2 already drawn, 59 more picks must all differ, which covers all 60
			// levels, level 1 included.
			assertTrue(levels.add(second.pickLevel()));
		}
		assertTrue(levels.contains(1));
	}
}
