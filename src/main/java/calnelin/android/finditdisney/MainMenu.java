package calnelin.android.finditdisney;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The launcher: loads the sounds and the ad, and leads to the game, the highscores, the
 * instructions and the sound switch.
 */
public class MainMenu extends Activity {
	/**
	 * EndGame gives this result after a highscore is saved, and this screen answers it by opening
	 * the list.
	 */
	private static final int RETURN_HIGHSCORE = 3;
	private static final String ADWHIRL_KEY = "finditdisney";
	private LinearLayout adview;
	private Button soundbutton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setContentView(R.layout.mainmenu);

		// Loaded before any button can play MENUPRESS. onDestroy releases them, and the next
		// onCreate loads them again.
		SoundManager.initSounds(this);
		SoundManager.loadSounds();

		// The one ad layout of the game starts here; the other screens take it over in turn.
		adview = (LinearLayout) this.findViewById(R.id.ad);
		// The manager is set up before it is handed the layout.
		AdManager.initAdManager(this, ADWHIRL_KEY);
		AdManager.setAdview(adview);

		Typeface myFont = Typeface.createFromAsset(getAssets(), "tahomabd.ttf");
		((TextView) findViewById(R.id.title)).setTypeface(myFont);
		View.OnClickListener menuListener = new MenuPress();
		// MenuPress toggles the sound for any id that is not play, highscores or instructions, so
		// a new button here needs its own branch there.
		int[] buttons = { R.id.play, R.id.highscores, R.id.instructions, R.id.sound };
		for (int i = 0; i < buttons.length; i++) {
			Button button = (Button) findViewById(buttons[i]);
			button.setTypeface(myFont);
			button.setOnClickListener(menuListener);
		}
		soundbutton = (Button) findViewById(R.id.sound);
		showSound();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Brings the ad back from the screen the player returns from.
		AdManager.addtoParent(adview);
	}

	@Override
	public void onDestroy() {
		SoundManager.cleanup();
		super.onDestroy();
	}

	// playGame answers QUIT_GAME, which leaves the player here, or RETURN_HIGHSCORE.
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RETURN_HIGHSCORE) {
			startActivity(new Intent(this, Highscores.class));
		}
	}

	private void showSound() {
		soundbutton.setText(SoundManager.getMute() ? "Sound Off" : "Sound On");
	}

	private class MenuPress implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			SoundManager.playSound(SoundManager.MENUPRESS);
			if (v.getId() == R.id.play) {
				// The request code is never checked on return; only the result code counts.
				startActivityForResult(new Intent(MainMenu.this, playGame.class), 0);
			} else if (v.getId() == R.id.highscores) {
				startActivity(new Intent(MainMenu.this, Highscores.class));
			} else if (v.getId() == R.id.instructions) {
				startActivity(new Intent(MainMenu.this, Instructions.class));
			} else {
				SoundManager.setMute(!SoundManager.getMute());
				showSound();
			}
		}
	}
}
