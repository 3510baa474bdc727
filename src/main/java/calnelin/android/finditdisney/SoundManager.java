package calnelin.android.finditdisney;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;

import java.util.HashMap;

public class SoundManager {

	//soundpool objects
 private static SoundManager _instance;
 /**
  * All fields are static, so every caller shares one pool, one sound map and one mute flag for the
  * whole process.
  */
 private static SoundPool mSoundPool;
 private static AudioManager  mAudioManager;
 private static Context mContext;
 private static Vibrator mVibrator;
 private static HashMap<Integer, Integer> mSoundPoolMap;
 private static boolean mutesound;
 private static float streamVolume;
 
 //constants for soundpool
 public static final int STARTLEVEL = 1;
 public static final int GOODDIFFERENCE = 2;
 public static final int WRONGDIFFERENCE = 3;
 public static final int LEVELFINISHED = 4;
 public static final int MENUPRESS = 5;
 public static final int NEWHIGHSCORE = 6;
 public static final int NOHIGHSCORE = 7;
 public static final int HURRYUP = 8;
 
 
 /**
  * Private so that instances come only from getInstance; the sound methods themselves are static
  * and need no instance.
  */
 private SoundManager()
 {
   
 }
 //method for setting up singleton
 public static synchronized SoundManager getInstance()
 {
   // Synchronized on the class, so two threads cannot both see null and create two instances.
   if (_instance == null)
   {
      _instance = new SoundManager();
   }
   return _instance;
 }
 
 //initializing soundpool
 public static void initSounds(Context theContext) 
 {
	 // Must run before loadSounds or playSound, since both read the pool, map and context set
	 // here.
	 mContext = theContext;
	 
	 //sound pool = max stream size(MAXIMUM NUMBER OF SIMULTANEOUS STREAMS FOR THIS SOUNDPOOL)
	 //2nd parameter:STREAM_MUSIC, the audio stream used for music playback
 	 mSoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0); 
 	 mSoundPoolMap = new HashMap<Integer, Integer>(); 
	 mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE); 
	 // The vibrator is the muted-mode substitute for the wrong-difference sound.
	 mVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
 }
 
 //get sounds from resource
 public static void loadSounds() 
 {
	 // Each constant maps to the sample id SoundPool returns; playSound looks sounds up by these
	 // constants, not by the raw ids.
	 mSoundPoolMap.put(STARTLEVEL, mSoundPool.load(mContext, R.raw.sound_startlevel, 1));
	 mSoundPoolMap.put(GOODDIFFERENCE, mSoundPool.load(mContext, R.raw.sound_good, 1));
	 mSoundPoolMap.put(WRONGDIFFERENCE, mSoundPool.load(mContext, R.raw.sound_wrong, 1));
	 mSoundPoolMap.put(LEVELFINISHED, mSoundPool.load(mContext, R.raw.sound_levelwon, 1));
	 mSoundPoolMap.put(MENUPRESS, mSoundPool.load(mContext, R.raw.sound_menupress, 1));
	 mSoundPoolMap.put(NEWHIGHSCORE, mSoundPool.load(mContext, R.raw.sound_highscore, 1));
	 mSoundPoolMap.put(NOHIGHSCORE, mSoundPool.load(mContext, R.raw.sound_nohighscore, 1));
	 mSoundPoolMap.put(HURRYUP, mSoundPool.load(mContext, R.raw.sound_hurryup, 1));
 }
 
 //play a sound; when muted, a wrong difference vibrates instead
 public static void playSound(int index) 
 {
	 // Any NullPointerException is swallowed, so a call made before initSounds, or after cleanup,
	 // does nothing instead of crashing.
	 try 
	 {
		 if(!mutesound)
		 	{
				 streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC); 
				 // Scales the music stream level to a 0..1 ratio, for example level 7 of a maximum
				 // 15 gives about 0.47 per channel.
				 streamVolume = streamVolume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC); 
				 // An unknown index gives a null map entry, whose unboxing throws and ends in the
				 // empty catch below.
				 mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, 0, 1f); 
		 	}
		 else
		 	{
		 		// Only the wrong-difference sound is replaced by a 100 ms vibration when muted.
		 		if(index == WRONGDIFFERENCE)
		 		mVibrator.vibrate(100);
		 	}
	 } 
	 catch (NullPointerException e) {}
 

 }
 
 //clean up
 public static void cleanup()
 {
	 try
	 {
		 // After release the pool is unusable, so it is nulled and the instance dropped;
		 // initSounds must run again before sounds play.
		 mSoundPool.release(); 
		 mSoundPool = null; 
		 mSoundPoolMap.clear();
		 mAudioManager.unloadSoundEffects(); 
		 _instance = null;
	 }
	 catch (NullPointerException e) {}

 }
 
 //setting the mute parameter for the sound manager class
 public static void setMute(boolean mute)
 {
	 // Read on every playSound call, so the change applies to the next sound.
	 mutesound = mute;
 }
 
 //return the state of the app sound
 public static boolean getMute()
 {
	 return mutesound;
 }
 
}
