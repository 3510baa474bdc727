/*
 * Tests the end-of-game screen against a highscore table seeded with two entries. A score that
 * ranks is stored at its place and pushes lower entries down, an empty name keeps the screen open
 * with a prompt, and a score that does not rank ends with result code 1. finish passes the score
 * to EndGame as the totalscore extra.
 */
package calnelin.android.finditdisney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class EndGameTest {
	private SharedPreferences highscores;

	@Before
	public void storeTwoScores() {
		highscores = RuntimeEnvironment.getApplication().getSharedPreferences("highscores", 0);
		// Scores 900 in slot 0 and 500 in slot 1; the expected places below are counted from
		// these.
		highscores.edit().putString("name0", "Ann").putLong("score0", 900).putString("name1", "Bob").putLong("score1", 500).commit();
	}

	private EndGame finish(int totalscore) {
		return Robolectric.buildActivity(EndGame.class, new Intent().putExtra("totalscore", totalscore)).setup().get();
	}

	private String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void aRankingScoreIsSavedInItsPlace() {
		// 700 falls between 900 and 500, so it takes the second place, which is slot 1.
		EndGame end = finish(700);
		assertEquals("2nd Place", text(end, R.id.outcometext));
		((EditText) end.findViewById(R.id.inputname)).setText("a name too long");
		end.findViewById(R.id.submithighscore).performClick();
		// 3 is the code MainMenu answers by opening Highscores.
		assertEquals(3, shadowOf(end).getResultCode());
		assertEquals("a name too l", highscores.getString("name1", null));
		assertEquals(700, highscores.getLong("score1", 0));
		// The 500 entry moves down from slot 1 to slot 2.
		assertEquals("Bob", highscores.getString("name2", null));

		Highscores list = Robolectric.buildActivity(Highscores.class).setup().get();
		// Row 2 of the list, second child, should read the shifted entry.
		TextView name = (TextView) ((ViewGroup) ((ViewGroup) list.findViewById(R.id.highscorefield)).getChildAt(2)).getChildAt(1);
		assertEquals("Bob", name.getText().toString());
	}

	@Test
	public void anEmptyNameAsksForOne() {
		EndGame end = finish(700);
		end.findViewById(R.id.submithighscore).performClick();
		assertFalse(end.isFinishing());
		assertEquals("Type in your name", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void aScoreThatDoesNotRankEndsTheGame() {
		// Slots 2 to 9 get 200, so all ten places are taken and a total of 200 only ties the
		// lowest one.
		for (int x = 2; x < 10; x++) {
			highscores.edit().putLong("score" + x, 200).commit();
		}
		EndGame end = finish(200);
		assertEquals("Game Over", text(end, R.id.outcometext));
		end.findViewById(R.id.submithighscore).performClick();
		assertTrue(end.isFinishing());
		assertEquals(1, shadowOf(end).getResultCode());
		assertEquals(200, highscores.getLong("score9", 0));
	}
}
