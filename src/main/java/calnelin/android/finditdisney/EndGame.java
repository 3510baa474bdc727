/*
 * Shows the end-of-game screen for the score passed in the "totalscore" extra. It loads the ten
 * saved highscores from the "highscores" preferences, works out the rank the score would take, and
 * sets up either the name-entry layout or the game-over layout. Submitting a non-empty name
 * inserts the score, saves all ten entries and finishes with RETURN_HIGHSCORE. The Next button,
 * and Yes in the BACK quit dialog, finish with QUIT_GAME. createHighscoreList must run before
 * inHighscore or addScore, since they read the names, scores and preferences it fills.
 */
package calnelin.android.finditdisney;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EndGame extends Activity {
	/**
	 * Result codes handed back to the calling activity through setResult.
	 */
	private static final int QUIT_GAME = 1;
	private static final int RETURN_HIGHSCORE = 3;
	private int rank;
	private int totalscore;
	private long[] scores;
	private String[] names;
	private SharedPreferences preferences;
	private EditText namebox;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setContentView(R.layout.endgame);

		final LinearLayout adview = (LinearLayout) this.findViewById(R.id.ad);
		// Moves the shared ad view into this screen's ad slot.
		AdManager.addtoParent(adview);

		Bundle extras = getIntent().getExtras();
		// A missing extra gives 0. Against the default all-zero list, 0 never ranks, because
		// ranking needs a strictly higher score.
		totalscore = extras.getInt("totalscore", 0);



		rank = scoreinHighscore(totalscore);



		// -1 means the score was not above any of the ten saved entries.
		if (scoreinHighscore(totalscore) != -1) {
			newHighscore(rank);
		} else {
			noHighscore();
		}
	}

	/**
	 * loads the highscore list and returns the rank the score would get, or -1 if it is not a highscore.
	 *
	 * @param totalscore
	 *            - the score that was obtained.
	 */
	public int scoreinHighscore(int totalscore) {
		// Reloads the saved list so the rank is computed against what is stored now.
		createHighscoreList();


		return inHighscore(totalscore);
	}

	public void newHighscore(int rank) {
		String outcomestring;
		Typeface myFont = Typeface.createFromAsset(getAssets(), "tahomabd.ttf");

		// Picks the English ordinal suffix. Rank is 1 to 10 here, so 2 gives "2nd Place" and 10
		// gives "10th Place".
		if (rank == 1) {
			outcomestring = rank + "st Place";
		} else if (rank == 2) {
			outcomestring = rank + "nd Place";
		} else if (rank == 3) {
			outcomestring = rank + "rd Place";
		} else {
			outcomestring = rank + "th Place";
		}

		TextView gameOutcomeView = (TextView) this.findViewById(R.id.gameoutcome);
		gameOutcomeView.setTypeface(myFont);

		TextView gameAchievementView = (TextView) this.findViewById(R.id.gameachievement);
		gameAchievementView.setTypeface(myFont);

		TextView highscoreOutcomeView = (TextView) this.findViewById(R.id.highscoreoutcome);
		highscoreOutcomeView.setTypeface(myFont);
		highscoreOutcomeView.setText("" + totalscore);


		TextView outcomeTextView = (TextView) this.findViewById(R.id.outcometext);
		outcomeTextView.setTypeface(myFont);
		outcomeTextView.setText(outcomestring);

		TextView scoreIsView = (TextView) this.findViewById(R.id.scoreistext);
		scoreIsView.setTypeface(myFont);


		namebox = (EditText)findViewById(R.id.inputname);
		// Limits typed names to 12 characters.
		InputFilter[] FilterArray = new InputFilter[1];
		FilterArray[0] = new InputFilter.LengthFilter(12);

		namebox.setFilters(FilterArray);

		Button submitbutton = (Button)findViewById(R.id.submithighscore);
		submitbutton.setTypeface(myFont);
		submitbutton.setOnClickListener(new Submit());


		// hide the layout that is not used for a new highscore


		LinearLayout parLayout = (LinearLayout) findViewById(R.id.linearlayout2);
		// In this branch linearlayout2 is hidden. noHighscore hides linearlayout and the name box
		// instead.
		parLayout.setVisibility(View.GONE);



		SoundManager.playSound(SoundManager.NEWHIGHSCORE);
	}

	public void noHighscore() {
		Typeface myFont = Typeface.createFromAsset(getAssets(), "tahomabd.ttf");

		TextView gameOutcomeView = (TextView) this.findViewById(R.id.gameoutcome);
		gameOutcomeView.setTypeface(myFont);

		TextView gameAchievementView = (TextView) this.findViewById(R.id.gameachievement);
		gameAchievementView.setTypeface(myFont);
		gameAchievementView.setText("Play again and try and beat the highscore");

		TextView highscoreOutcomeView = (TextView) this.findViewById(R.id.highscoreoutcome);
		highscoreOutcomeView.setTypeface(myFont);
		highscoreOutcomeView.setText("" + totalscore);

		TextView outcomeTextView = (TextView) this.findViewById(R.id.outcometext);
		outcomeTextView.setTypeface(myFont);
		outcomeTextView.setText("Game Over");

		TextView scoreIsView = (TextView) this.findViewById(R.id.scoreistext);
		scoreIsView.setTypeface(myFont);

		LinearLayout parLayout = (LinearLayout) findViewById(R.id.linearlayout);
		namebox = (EditText)findViewById(R.id.inputname);


		parLayout.setVisibility(View.GONE);
		namebox.setVisibility(View.GONE);

		Button submitbutton = (Button)findViewById(R.id.submithighscore);
		submitbutton.setTypeface(myFont);
		submitbutton.setOnClickListener(new backtoMenu());
		submitbutton.setText("Next");

		SoundManager.playSound(SoundManager.NOHIGHSCORE);
	}

	// loads the saved highscore names and corresponding scores.
	public void createHighscoreList() {

		// Keys run from name0 to name9 and from score0 to score9. Missing entries read as "-" and
		// 0, so a fresh install holds ten zero scores.
		preferences = getSharedPreferences("highscores", MODE_PRIVATE);
		names = new String[10];
		scores = new long[10];
		for (int x = 0; x < 10; x++ ) {
			names[x] = preferences.getString("name" + x, "-");
			scores[x] = preferences.getLong("score" + x, 0);
		}
	}

	private class Submit implements View.OnClickListener {


		@Override
		public void onClick(View v) {
			SoundManager.playSound(SoundManager.MENUPRESS);

			// An empty name only shows a prompt and leaves the screen open; nothing is saved.
			if (namebox.getText().toString().equals("")) {
				nonameDialog();
			} else {
				addScore(namebox.getText().toString(),totalscore);
				setResult(RETURN_HIGHSCORE);
				finish();
			}
		}
	}

	private class backtoMenu implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			SoundManager.playSound(SoundManager.MENUPRESS);
			setResult(QUIT_GAME);

			finish();
		}
	}

	/**
	 * Scans from the top and returns the 1-based rank of the first entry strictly below the score.
	 * Example: with saved scores 500, 400, 300 and then zeros, a score of 350 is not above 500 or
	 * 400 but is above 300, so the result is 3. Ties do not count, so 0 against an all-zero list
	 * gives -1.
	 */
	public int inHighscore(long score) {


		for (int index = 0; index < scores.length; index++ ) {
			if (score > scores[index] ) {
				return index +1 ;
			}
		}

		return -1;
	}




	// inserts the score into the list and saves it. false is returned if the score doesn't make the list.
	public boolean addScore(String name, long score) {

		int position = 0;

		// Stops at the same slot inHighscore reports, as a 0-based index; 10 means the score fits
		// nowhere.
		while (position < 10) {
			// Equal scores are placed below existing ones, in the place inHighscore gives.
			if (scores[position] < score) {
				break;
			}

			position++;
		}

		if (position != 10) {

			// score needs to be inserted at position
			for (int x = 9; x > position; x--) {

				names[x] = names[x - 1];
				scores[x] = scores [x - 1];
			}

			names[position] = name;
			scores[position] = score;

			// save highscore
			SharedPreferences.Editor editor = preferences.edit();
			// All ten entries are rewritten because every slot below the insert point has moved.
			for (int x = 0; x < 10; x++) {
				editor.putString("name" + x, names[x]);
				editor.putLong("score" + x, scores[x]);
			}
			// commit writes synchronously, so the list is stored before the activity finishes.
			editor.commit();

			return true;
		}

		return false;
	}

	public void nonameDialog() {
		AlertDialog.Builder editDialog = new AlertDialog.Builder(this);
		editDialog.setTitle("Type in your name");
		editDialog.setMessage("Type in your name to get submitted into the highscore list.");
		editDialog.setIcon(R.drawable.icon);

		editDialog.setNeutralButton("Ok", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				SoundManager.playSound(SoundManager.MENUPRESS);

			}
		});
		editDialog.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// BACK is consumed and asks for confirmation instead of leaving at once. Other keys return
		// false, so they get default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			SoundManager.playSound(SoundManager.MENUPRESS);
			quitGame();
			return true;
		}

		return false;

	}

	public void quitGame() {
		quitGame(this);
	}

	/**
	 * Asks whether to quit; Yes answers QUIT_GAME. LevelSummary asks the same.
	 */
	public static void quitGame(final Activity activity) {
		AlertDialog.Builder editDialog = new AlertDialog.Builder(activity);
		editDialog.setTitle("Quit Game");
		editDialog.setMessage("Are you sure you want to quit? Your score will not be saved.");
		editDialog.setIcon(R.drawable.icon);

		editDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				SoundManager.playSound(SoundManager.MENUPRESS);
				// The result goes to the activity that started the one passed in. The No button
				// only plays a sound and lets the dialog close.
				activity.setResult(QUIT_GAME);
				activity.finish();

			}
		});

		editDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				SoundManager.playSound(SoundManager.MENUPRESS);

			}
		});

		editDialog.show();
	}






}
