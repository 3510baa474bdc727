/*
 * Displays the saved highscore table without changing it. onCreate sets up the full-screen layout,
 * moves the shared ad into it and applies the bundled font. createHighscorelist then reads the ten
 * name and score pairs from the "highscores" preferences, under the same keys EndGame writes, and
 * puts them into the table rows. Both the back button and the BACK key play the menu sound and
 * finish.
 */
package calnelin.android.finditdisney;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class Highscores extends Activity {

	/**
	 * Reused as scratch fields while the table is filled.
	 */
	private TextView text;
	private TableRow row;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.highscores);

		final LinearLayout adview = (LinearLayout) this.findViewById(R.id.ad);
		AdManager.addtoParent(adview);

		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		text = (TextView)findViewById(R.id.highscoretitle);
		Button back = (Button)findViewById(R.id.back);
		back.setOnClickListener(backListener);



		Typeface myFont = Typeface.createFromAsset(getAssets(), "tahomabd.ttf");
		text.setTypeface(myFont);
		back.setTypeface(myFont);



		createHighscorelist(myFont);



	}


	View.OnClickListener backListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			SoundManager.playSound(SoundManager.MENUPRESS);
			finish();
		}
	};

	public void createHighscorelist(Typeface myFont) {

		// Uses the same keys and defaults as EndGame, so an empty store shows "-" and 0 in every
		// row.
		SharedPreferences preferences = getSharedPreferences("highscores", MODE_PRIVATE);

		String[] names = new String[10];
		long[] scores = new long[10];

		for (int x = 0; x < 10; x++ ) {
			names[x] = preferences.getString("name" + x, "-");
			scores[x] = preferences.getLong("score" + x, 0);
		}


		// fill tables with highscores. Rows match the indices of the arrays
		TableLayout table = (TableLayout) findViewById(R.id.highscorefield);

		int rowcount = table.getChildCount();

		// Row i shows names[i] and scores[i] in its cells at index 1 and 2. The table must have at
		// most ten rows, and each row must hold TextViews at those two indices.
		for (int i = 0; i < rowcount; i++) {
			row = (TableRow) table.getChildAt(i);
			text = (TextView) row.getChildAt(1);
			text.setTypeface(myFont);
			text.setText(names[i]);
			text = (TextView) row.getChildAt(2);
			text.setTypeface(myFont);
			text.setText(scores[i]+"");

		}

	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returns false for every key, including BACK after finish has been called.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			SoundManager.playSound(SoundManager.MENUPRESS);
			finish();
		}
		return false;

	}


}
