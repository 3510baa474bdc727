package calnelin.android.finditdisney;

import android.app.Activity;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

/**
 * Shows the figures of a finished level between two levels. Next goes on to the next level, back
 * asks to quit the game.
 */
public class LevelSummary extends Activity {
	/**
	 * The game screen reads result 2 as going on to the next level. Quitting answers 1 instead.
	 */
	private static final int NEXT_LEVEL = 2;
	private Typeface myFont;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setContentView(R.layout.levelsummary);

		// Without extras this throws at the first getInt. A figure missing from the extras shows
		// as 0.
		Bundle extras = getIntent().getExtras();
		// Loaded before showFigure runs, since showFigure sets this font on every figure.
		myFont = Typeface.createFromAsset(getAssets(), "tahomabd.ttf");

		// levelscore already holds the time bonus.
		showFigure(R.id.levelnumber, "Level " + extras.getInt("levelnumber", 0) + " complete");
		showFigure(R.id.levelscore, "Level score: " + extras.getInt("levelscore", 0));
		showFigure(R.id.totalscore, "Total score: " + extras.getInt("totalnumber", 0));
		showFigure(R.id.hintsleft, "Hints left: " + extras.getInt("hintsnumber", 0));

		Button nextbutton = (Button)findViewById(R.id.next);
		nextbutton.setTypeface(myFont);
		nextbutton.setOnClickListener(new Next());
	}

	private void showFigure(int id, String figure) {
		TextView figureView = (TextView) this.findViewById(id);
		figureView.setTypeface(myFont);
		figureView.setText(figure);
	}

	private class Next implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			SoundManager.playSound(SoundManager.MENUPRESS);
			setResult(NEXT_LEVEL);
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back asks for confirmation, as in EndGame, since the score would be lost.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			SoundManager.playSound(SoundManager.MENUPRESS);
			EndGame.quitGame(this);
			return true;
		}

		// Keys other than back are not consumed here.
		return false;

	}
}
