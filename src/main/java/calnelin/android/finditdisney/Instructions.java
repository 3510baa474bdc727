/*
 * Shows a fixed instructions screen in a full-screen layout, with the shared ad moved into its ad
 * slot. The title and back button get the bundled bold font, and the volume keys control the music
 * stream. Both the back button and the BACK key play the menu sound and finish the activity.
 */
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
import android.widget.LinearLayout;
import android.widget.TextView;

public class Instructions extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.instructions);
		
		final LinearLayout adview = (LinearLayout) this.findViewById(R.id.ad);
		AdManager.addtoParent(adview);
				
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		// The title view uses the highscoretitle id inside the instructions layout.
		TextView highscoretitle = (TextView)findViewById(R.id.highscoretitle);
	    Button back = (Button)findViewById(R.id.back);
	    back.setOnClickListener(backListener);
	   
	    
	   
	    Typeface myFont = Typeface.createFromAsset(getAssets(), "tahomabd.ttf");
	    highscoretitle.setTypeface(myFont);
	    back.setTypeface(myFont);

	}

    View.OnClickListener backListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			SoundManager.playSound(SoundManager.MENUPRESS);
			finish();
		}
    };
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returns false even for BACK, after finish has been called.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			SoundManager.playSound(SoundManager.MENUPRESS);
			finish();
		}
		return false;

	}
}
