/*
 * Launches MainMenu under Robolectric and checks the banner in its ad layout, the play button's
 * sound and result routing, the banner's move to Instructions and back, and how the sound switch
 * changes a wrong tap in a game. Mute is static state in SoundManager, so it is cleared before and
 * after each test to keep one test from affecting the next.
 */
package calnelin.android.finditdisney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;

import com.adwhirl.AdWhirlLayout;
import com.mobclix.android.sdk.MobclixAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	private ActivityController<MainMenu> controller;
	private MainMenu menu;

	@Before
	public void launch() {
		// The sound button's label tested below depends on starting unmuted.
		SoundManager.setMute(false);
		controller = Robolectric.buildActivity(MainMenu.class).setup();
		menu = controller.get();
	}

	@After
	public void unmute() {
		SoundManager.setMute(false);
	}

	private ViewGroup ad(android.app.Activity screen) {
		return (ViewGroup) screen.findViewById(R.id.ad);
	}

	private Intent press(int button) {
		menu.findViewById(button).performClick();
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void theMenuLoadsTheSoundsAndShowsTheBanner() throws Exception {
		// The ad layout holds the AdWhirl layout, which shows the pushed Mobclix banner.
		AdWhirlLayout layout = (AdWhirlLayout) ad(menu).getChildAt(0);
		assertTrue(layout.getChildAt(0) instanceof MobclixAdView);

		Intent play = press(R.id.play);
		assertTrue(Play.played(R.raw.sound_menupress));
		assertEquals(playGame.class.getName(), play.getComponent().getClassName());
		// 3 is RETURN_HIGHSCORE and opens Highscores; any other code, here 1, starts nothing.
		shadowOf(menu).receiveResult(play, 3, null);
		assertEquals(Highscores.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		shadowOf(menu).receiveResult(play, 1, null);
		assertEquals(null, shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void theBannerMovesToInstructionsAndBack() {
		Instructions instructions = Robolectric.buildActivity(Instructions.class, press(R.id.instructions)).setup().get();
		assertTrue(ad(instructions).getChildAt(0) instanceof AdWhirlLayout);
		// The one banner has left the menu's ad layout for the Instructions screen.
		assertEquals(0, ad(menu).getChildCount());

		instructions.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertTrue(instructions.isFinishing());
		// Pausing and resuming runs onResume, which pulls the banner back into the menu.
		controller.pause().resume();
		assertEquals(0, ad(instructions).getChildCount());
		assertTrue(ad(menu).getChildAt(0) instanceof AdWhirlLayout);
	}

	@Test
	public void mutedAWrongTapVibratesInsteadOfSounding() throws Exception {
		press(R.id.sound);
		assertEquals("Sound Off", ((Button) menu.findViewById(R.id.sound)).getText().toString());
		playGame game = Robolectric.buildActivity(playGame.class, press(R.id.play)).setup().get();
		// A tap in the corner is taken as a miss; muted, the test expects a 100 ms vibration and
		// no wrong sound.
		Play.tap(game, R.id.picview, 1, 1);
		assertEquals(100, shadowOf((Vibrator) menu.getSystemService(Vibrator.class)).getMilliseconds());
		assertFalse(Play.played(R.raw.sound_wrong));
	}
}
