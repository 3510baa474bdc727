package calnelin.android.finditdisney;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.os.Looper;
import android.view.Display;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Helpers the tests share: a known level deck, the sounds, taps and the clock.
 */
final class Play {

	/**
	 * Stores the deck 1..60 in order at position 0, so that the next game starts with level 1.
	 */
	static void orderedDeck() {
		// Mode 0 is private mode. playGame reads the deck from "levels".
		SharedPreferences.Editor deck = app().getSharedPreferences("levels", 0).edit();
		deck.putBoolean("update1", true).putInt("currentimage", 0);
		// Position i holds level i + 1, so position 0 gives level 1.
		for (int i = 0; i < 60; i++) {
			deck.putInt("level" + i, i + 1);
		}
		deck.commit();
	}

	static void loadSounds() {
		SoundManager.setMute(false);
		SoundManager.initSounds(app());
		SoundManager.loadSounds();
	}

	static boolean played(int rawId) throws ReflectiveOperationException {
		// SoundManager keeps its pool in a private static field, so renaming mSoundPool breaks
		// this.
		Field pool = SoundManager.class.getDeclaredField("mSoundPool");
		pool.setAccessible(true);
		ShadowSoundPool shadow = shadowOf((SoundPool) pool.get(null));
		return shadow.wasResourcePlayed(rawId);
	}

	/**
	 * The differences of a level in screen coordinates of the upper image, as playGame reads them.
	 */
	static Rect[] differences(playGame game, int level) {
		Display d = game.getWindowManager().getDefaultDisplay();
		// The height is the bitmap height of picview. The width and the last two arguments come
		// from the display.
		DifferenceLoader loader = new DifferenceLoader(game, 5, 320, 240, d.getWidth(), gameHeight(game), d.getWidth(), d.getHeight());
		loader.readXML(level);
		return loader.getRectArray();
	}

	static int gameHeight(playGame game) {
		return ((BitmapDrawable) ((ImageView) game.findViewById(R.id.picview)).getDrawable()).getBitmap().getHeight();
	}

	/**
	 * Lifts a finger at raw screen coordinates on the given image view.
	 */
	static void tap(playGame game, int viewId, int x, int y) {
		// Only ACTION_UP is sent, with no ACTION_DOWN before it, so the image views must act on
		// the lift.
		game.findViewById(viewId).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	static void idle(long millis) {
		// Advances the paused main looper clock and runs every task that falls due in that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}
}
