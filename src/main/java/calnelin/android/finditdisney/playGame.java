package calnelin.android.finditdisney;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

/**
 * This class displays the interface of the game
 */
public class playGame extends Activity 
{
	//Game constants

	private static final int imagewidth = 320;
	private static final int imageheight = 240;
	private static final int numberofdifferences = 5;
	/**
	 * Seconds added to the elapsed time for each missed tap.
	 */
	private static final int penalty = 7;
	private static final int timebonus = 10;
	private static final int numberoflevels = 60;
	/**
	 * Each completed level shortens the next level by this many seconds, down to Gametimeminimal.
	 */
	private static final int Gametimestep = 5;
	private static final int Gametimeminimal = 15;
	//for keeping track and displaying a score
	private static final int scorebarweight = 16; 	
	//for keeping track of difference scoring
	private static int differencescore = 100; 	
	//bitmap for the current level
	private Bitmap bitmapresource; 	
	//frame layout for the two images
	private FrameLayout ll; 	
	//a runnable for monitoring time usage	
	private countDown timer; 	
	//user ability to touch the images
	private boolean cantouch; 	
	//countdown score for time left in game (cant be neg)
	private int timescore; 	
	//for loading the differences of level
	private DifferenceLoader loader; 	
	//the bar which dispays time remaining
	private ProgressBar prgbar; 	
	//score of the current level
	private int levelscore; 	
	//the main image views
	private ImageView image1, image2; 		
	//for scaling the image
	private static Matrix scaleMatrix; 	
	//displays score and loading bitmap for level
	private TextView scorenumber; 	
	//time for the level in seconds
	private int Gametime = 90; 	
	//bitmaps for correct/hint graphics
	private static Bitmap correct, hint; 	
	//for center positioning graphics
	private static int markercenterx, markercentery; 	
	//for keeping track of total score
	private int totalscore; 	
	//for redrawing rectangles at proper position on different screen sizes
	private static int screenWidth,screenHeight; 	
	//for redrawing rectangles at proper position on different screen sizes
	private static int gameHeight; 	
	//for holding the graphic markers (correct/hint)
	private DrawIdentifier markerarray[]; 	
	//areas of the differences of the level
	private Rect rectArray[]; 	
	//which differences are already shown
	private boolean[] shownArray;
	//to defined where game is in terms of differences found
	private int founddifferences, markerindex; 	
	//for keeping track of levels already played
	private ArrayList<Integer> history; 	
	//num of hints left in game
	private int hintsleft = 3; 	
	//for clickable/ check if hint was used
	private boolean Usehint; 	
	//keeps track of time/hint penalties
	public int timepenalty; 	
	//defined bitmaps original width/height
	private static int gameimagewidth,gameimageheight; 	
	//check if last levels threads are done before running new levels threads
	private boolean reassignRunnable; 	
	//for displaying hint sprites
	private ImageView hintsarray[]; 	
	//to create the difference loader only once
	private boolean differenceloader; 	
	//to make sure only 1 matrix computation
	private boolean computematrix; 	
	//keeps track of levels
	private int currentlevel = 0; 		
	//keeps track of levels
	private int levelnumber = 1;
	
	//for reshuffling levels between game
	private SharedPreferences levels; 		
	//shuffled order of the levels
	private int [] imagedeck; 		
	//tracks the level in the deck
	private int currentimageindex; 	
	
	private Intent myintent;
	private static AlertDialog.Builder editDialog;
	/**
	 * All timer ticks and delayed screen changes are posted on this handler, so removeCallbacks on
	 * it cancels them.
	 */
	private Handler handler = new Handler(); 
	private static final int QUIT_GAME = 1;
	private static final int NEXT_LEVEL = 2;
	private static final int RETURN_HIGHSCORE = 3;
	/**
	 * True while a pause or quit dialog is open; onPause and onResume then leave the timer alone.
	 */
	private boolean QUITGAME_STATE = false;
	/**
	 * Set once the level has timed out or the game is ended, so Gameover runs only once per level.
	 */
	private boolean GAMEOVER_STATE = false;
	
	
	
    /** Called when the activity is first created. */
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //enter into full screen mode

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        setContentView(R.layout.playgame);
        
        // Hardware volume keys then adjust the music stream the game sounds play on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC); 
        
        ll = (FrameLayout) findViewById(R.id.LinearLayout01);
        LinearLayout hintbar = (LinearLayout) findViewById(R.id.hintimagebar);
        hintbar.setOnClickListener( new HintTouch()); 
        View.OnTouchListener mTouchListner = new TouchListener();
        image1 = (ImageView) findViewById(R.id.picview);
        image1.setOnTouchListener(mTouchListner);	                    
        image2 = (ImageView) findViewById(R.id.picview1);
        image2.setOnTouchListener(mTouchListner);
        prgbar = (ProgressBar) findViewById(R.id.ProgressBar01);
        //show progress and set initial position to max value
        prgbar.setProgressDrawable(getResources().getDrawable(R.drawable.my_progressbar));
        prgbar.setProgress(100);
        scorenumber =  (TextView) findViewById(R.id.scorenumber);
        TextView scoretext =  (TextView) findViewById(R.id.scoretext); 
        
        Typeface myFont = Typeface.createFromAsset(getAssets(),"tahomabd.ttf");
        scoretext.setTypeface(myFont);
        scorenumber.setTypeface(myFont);
        
        // Runs after all views are bound, because initializeGame and startGame use them.
        initializeGame();
    }

    @Override
    public void onStart()
    {
  	  super.onStart();
  	  //setup and listen for tracking data
  	  FlurryAgent.onPageView();
    }
    
    //initialize variables here
    public void initializeGame()
    {
    	//get screen resolution 	   	
    	Display d = getWindowManager().getDefaultDisplay(); 
    	// Saved statically and used to turn raw touch positions and rectangles into game
    	// coordinates.
    	screenWidth = d.getWidth();
    	screenHeight = d.getHeight();   
    	
    
    	//for scalefactor
    	computematrix = false;
    	//for load differences
    	differenceloader = false;
    
    	//getting drawable resource id for correct bitmap, setting bitmap for correct differnece
    	int resourcenumber = getResources().getIdentifier("markerblue", "drawable", getPackageName());
    	correct = BitmapFactory.decodeResource(getResources(), resourcenumber);
    	//getting drawable resource id for hint bitmap, setting bitmap for hint 
    	resourcenumber = getResources().getIdentifier("markerred", "drawable", getPackageName());
    	hint = BitmapFactory.decodeResource(getResources(), resourcenumber);
    	//get center of bitmap for LEFT/TOP correction
    	markercenterx = correct.getWidth()/2;
    	// Half the marker size, used to centre a marker on its difference.
    	markercentery = correct.getHeight()/2;
    
    
    	//for the differnence markers
    	markerarray = new DrawIdentifier[10];
    	// Ten markers hold two per difference, one on each image, for the five differences of a
    	// level.
    	for(int i = 0; i < markerarray.length; i++) 
    	{
    		markerarray[i] = new DrawIdentifier(this);
    	}
    
    	//for showing hint marker
    	hintsarray = new ImageView[3];
    	hintsarray[0] = (ImageView) findViewById(R.id.hintview1);
    	hintsarray[1] = (ImageView) findViewById(R.id.hintview2);
    	hintsarray[2] = (ImageView) findViewById(R.id.hintview3);
    
        
        //for keeping track of played levels
        history = new ArrayList<Integer>();
        timer = new countDown();
        // The same Wait runnable is reused for every delayed activity start.
        wait = new Wait(); //creating wait instance
        
    	//load in image upgrade levels from prefences
    	loadLevels();
    	//make this if onCreate is only called once (not is orientation sensitive)
    	createquitGameDialog();
    	 //starting score
    	totalscore = 0;
    	scorenumber.setText(totalscore + "");
    	//start first level
    	startGame();         
    } 
    
    //for setting the level values 	
    public void startGame() 
    {
    	//increment level counter
    	currentlevel++;
    	//start list position at top
    	markerindex= 0;
    	//reseting to zero
    	founddifferences= 0; 
    	// Missed-tap penalties apply to the current level only.
    	timepenalty = 0;
    	//reset score
    	levelscore = 0;
    	//touching the images allowed
    	cantouch = true;
    	//enable thread to be reseted
    	reassignRunnable = true;
    	//allow hint to be used(for great hints)
    	Usehint = true;
    	//get the filenumber of the level to be loaded
    	int filenumber = pickLevel();
    	//put in the images; the two puzzle pieces
    	LoadImages(filenumber);
    	//load differences for the level
    	if(differenceloader == false)
    		{
    			//number of differences, imagewidth, imageheight, scrwidth, screheight(need for game, not total screen), totalscreenwidth, totalscreenheight
    			loader = new DifferenceLoader(this,numberofdifferences,imagewidth, imageheight,screenWidth,gameHeight,screenWidth,screenHeight);
    			// The loader depends on gameHeight, which is known only after the first
    			// LoadImages, so it is created after that, once.
    			differenceloader = true;  
    		}
    	//pass the file to loader
    	loader.readXML(filenumber);
    	// These arrays belong to the level just read; findMarker and the hint methods use them
    	// until the next level loads.
    	rectArray = loader.getRectArray(); 
    	//to keep track of marker
    	shownArray = loader.getShownArray(); 
    	//initialize countdown
    	setTimer(); 
    	SoundManager.playSound(SoundManager.STARTLEVEL); 
    }
    
    //arg for pass to gameover/summary screen
    public void Gameover(boolean end)
    {
    	// Set before anything else so that a timer tick still queued does not call Gameover a
    	// second time.
    	GAMEOVER_STATE = true;
    	//end timer 
    	handler.removeCallbacks(timer);
    	// Started by Wait 1500 ms later, which gives time to see the missed differences.
    	myintent=new Intent(this,EndGame.class);
    	//pass total score and screenwidth
    	Bundle bundle = new Bundle();
    	bundle.putInt("totalscore", totalscore);
    	bundle.putInt("screenwidth", screenWidth);
    	myintent.putExtras(bundle);
    	//disallows hint
    	Usehint = false;
    	//disallow user marker
    	cantouch = false;
    	//check that all differences are displayed-play sound at the same time
    	if(!end)
    	{
    	// Only when time ran out: the remaining differences are shown as hints, with no sound for
    	// each one.
    	SoundManager.playSound(SoundManager.GOODDIFFERENCE);		
    	//display differences the user missed
    	showallHints();
    	}
    	//short wait then end game screen
    	handler.postDelayed(wait, 1500);
    }
    
    //start end game summary screen
    public void startSummary()
    {
    	//end timer 
    	handler.removeCallbacks(timer);
    	// The bar's remaining percentage becomes the time bonus, for example 55 percent left gives
    	// 550 points.
    	SoundManager.playSound(SoundManager.LEVELFINISHED); 
    	myintent=new Intent(this,LevelSummary.class);
    	//get level reached, totalscore counter, screenwidth, and total score
    	Bundle bundle = new Bundle();
    	//converts time to score
    	timescore = prgbar.getProgress()*timebonus;
    	totalscore= totalscore + timescore;
    	levelscore= levelscore + timescore;
    	bundle.putInt("totalnumber", totalscore);
    	bundle.putInt("levelscore", levelscore);
    	bundle.putInt("levelnumber", levelnumber);
    	bundle.putInt("hintsnumber", hintsleft);
    	bundle.putInt("screenwidth", screenWidth);
    	myintent.putExtras(bundle);
    	//set the score number display
    	scorenumber.setText(totalscore + "");
    	//disallows hint
    	Usehint = false;
    	//disallow user marker
    	cantouch = false;
    	//short wait then sumary screen
    	handler.postDelayed(wait, 1500);
    }
    
    //getting ready for the next level
    public void postgameProcessing()
    {
    	//increment levelnumber
    	levelnumber++;
    	//compute gameover timing
    	if(Gametime != Gametimeminimal) 
    		{
    		// Starting from 90 this gives 85, 80 and so on; after 15 finished levels it stays at
    		// 15.
    		Gametime = Gametime - Gametimestep; 
    		}
		//remove the markers of the finished level
		for(int i = 0; i < markerarray.length; i++) 
		{
			// Markers are added again by drawMarker for the next level, so they must be removed
			// from the layout here.
			ll.removeView(markerarray[i]);
		}
    	
    }
    
    //for processing the next level or quitting the game
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
 	   // The result codes come from the summary and end-game screens started through Wait.
 	   if(resultCode == NEXT_LEVEL)
 	   {
 		   //proceed to next level
 		   postgameProcessing();
 		   // postgameProcessing must come first so that Gametime and levelnumber apply to the new
 		   // level.
 		   startGame();
 		   
 	   }
 	   else if(resultCode == QUIT_GAME)
 	   {
 		   //quit and return to main menu
 		   setResult(QUIT_GAME);
 		   finish();
 	   }
 	   else if(resultCode == RETURN_HIGHSCORE)
 	   {
 		   //quit and return to high score
 		   setResult(RETURN_HIGHSCORE);
 		   finish();
 	   }
    }
    
    @Override
	public void onDestroy()
	{
		//make sure that all still running timer threads get eliminated
		reassignRunnable = false;
    	handler.removeCallbacks(timer);
		super.onDestroy();
	}

    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
        boolean handled = false;
        // Back opens the pause dialog instead of leaving the game.
        if (keyCode == KeyEvent.KEYCODE_BACK) 
        {
        	SoundManager.playSound(SoundManager.MENUPRESS); 
        	quitGame();
    		handled = true;
        } 
        else if(keyCode == KeyEvent.KEYCODE_MENU)
        {
        	// The menu key is a second way to ask for a hint.
        	giveHint();
        	handled = true;
        }
        return handled;
    }
    
    //for hint
    private class HintTouch implements View.OnClickListener
    {
 	 	// On click method for hint bar
   	    public void onClick(View v)
     	{
 	    	//ensures no hint is used after game over
    	    giveHint();
    	}
    }  
    
    //allows display and control of hint
    public void giveHint()
    {
    	// Usehint is false after the level ends, so hints cannot be used during the summary delay.
    	if(Usehint)
    	{
	    	if(hintsleft != 0)
	    	{
		    	showHint();
		    }
		    else
		    {
		    	// Shown when all three hints are used.
		    	Toast toast  = Toast.makeText(playGame.this, "There are no more Hints", Toast.LENGTH_SHORT);
	    		toast.show();
		    }
    	}

    }
    
    //hint mechanics
    public void showHint()
    {
 	   //dim a hint
    	hintsarray[hintsleft-1].setVisibility(View.INVISIBLE);
    	//lower hintsleft
    	hintsleft--;
    	//go thourgh shown array of difference
    	for(int i = 0; i < shownArray.length; i++) 
		{
			//if found difference marker (means marker index is false value)
			if(!shownArray[i]) 
			{
				//set marker index to be a true value so you do not have to search it again
				shownArray[i] = true;
				//draw hint
				drawMarker(i, true,false); 
				//break out of loop
				break;	
			}
		}
    }
    
    //hint mechanics for gameover
    public void showallHints()
    {
    	// Unlike showHint this reveals every remaining difference, with the gameover flag set so
    	// allFound and sounds are skipped.
    	for(int i = 0; i < shownArray.length; i++) 
		{
			//if found difference marker (means marker index is false value)
			if(!shownArray[i]) 
			{
				//set marker index to be a true value so you do not have to search it again
				shownArray[i] = true;
				//draw hint
				drawMarker(i, true,true); 
			}
		}
    }
    
    //loading in the images for level
    public void LoadImages(int imagenumber)
    { 
    	//getting drawable resource id for first image
    	// Level images are drawables named img_<n>_1 and img_<n>_2 and are looked up at run time
    	// by name.
    	int resourcenumber = getResources().getIdentifier("img_" + imagenumber + "_1", "drawable", getPackageName());
    	//set bitmap for first image
    	bitmapresource = BitmapFactory.decodeResource(getResources(), resourcenumber);
    	//generate maxtrix dimensions for scalling bitmap
    	if(!computematrix)
    	{
    		// The first level's image size fixes the scale matrix for all levels, so every level
    		// image must have the same size.
    		gameimagewidth=bitmapresource.getWidth();
    		gameimageheight=bitmapresource.getHeight();
    		computeScalematrix(gameimagewidth,gameimageheight);
    		computematrix =true;
    	}
    	//use matrix to scale bitmaps
    	bitmapresource = Bitmap.createBitmap(bitmapresource, 0, 0, gameimagewidth, gameimageheight, scaleMatrix, true);
    	//place bitmap in imageview
    	image1.setImageBitmap(bitmapresource);	
    	
    	//getting drawable resource id for second image
    	resourcenumber = getResources().getIdentifier("img_" + imagenumber + "_2", "drawable", getPackageName());
    	//set bitmap for second image
    	bitmapresource = BitmapFactory.decodeResource(getResources(), resourcenumber); 
    	//use matrix to scale second image
    	Bitmap bitmapresource2 = Bitmap.createBitmap(bitmapresource, 0, 0, gameimagewidth, gameimageheight, scaleMatrix, true);
    	//place bitmap in imageview
    	image2.setImageBitmap(bitmapresource2);
    	
    	// Drops the unscaled bitmap once both views hold scaled copies.
    	bitmapresource = null;
    }
    
    //computes scale factor for using matrix class attached to this instance
    public void computeScalematrix(int imagewidth, int imageheight)    
    {
    	//find the scalefactor for each individual image
    	gameHeight = screenHeight/2 - (screenHeight/scorebarweight)/2;
    	// Width and height scale separately, so the aspect ratio is not kept.
    	float scaleWidth = ((float) screenWidth / imagewidth);
    	float scaleHeight = ((float) gameHeight / imageheight);	
    	// create a matrix for the manipulation
    	scaleMatrix = new Matrix();
    	// resize the bitmap
    	scaleMatrix.postScale(scaleWidth, scaleHeight);
    }
    
    //to keep track of levels
    public void loadLevels()
    {
		//this process keeps track of levels
		levels = getSharedPreferences("levels", MODE_PRIVATE);
		// Deck entries are level numbers 1..60; 0 means the stored entry was missing.
		imagedeck = new int[numberoflevels];
		//only modify the imagedeck if one doesnt already exist
		boolean updatelevels = levels.getBoolean("update1", false);
		// The update1 flag means a deck was saved before; the deck is built and shuffled only the
		// first time.
		if(!updatelevels)
		{
			//create levels in sequential order
			createImagedeck();
			//shuffle levels
			shuffleImages();
		}
		else
		//levels exist in the levels shared preferences
		{
			//populate levels from shared pref
			for(int i = 0 ; i<numberoflevels; i++)
			{
				// The saved position lets the deck be continued across games instead of starting
				// again.
				imagedeck[i] = levels.getInt("level"+i, 0);
			    //0 means it doesnt exist
				currentimageindex=levels.getInt("currentimage", 0);
			}
		}
    }
    
    //put in sequential order images
    public void createImagedeck()
    {
    	for(int i=0;i<numberoflevels;i++)
		{
			// Level numbers are 1-based because they name the img_ drawables.
			imagedeck[i]=i+1;
		}
    	
    	//if this method is reached, set the bool so dont recreate imagedeck
    	SharedPreferences.Editor editor = levels.edit();
    	editor.putBoolean("update1", true);
    	// Set before the shuffle saves the deck, so a later start reads the deck from preferences.
    	editor.commit();
    }
    
    //shuffle the deck
    public void shuffleImages()
    {
    	int temp, r;
    	for(int i=0; i<numberoflevels; i++)
    	{
    		// r can be any index, including i itself, for each of the 60 swaps.
    		r = (int) Math.floor(Math.random()*numberoflevels);

        	temp = imagedeck[i];
        	imagedeck[i] = imagedeck[r];
        	imagedeck[r] = temp;
    	}
    	//reset the current level index to 0 for follow up pass
    	currentimageindex = 0;
    	//save into sharedpref the order
    	saveImagedeck();
    	// Both the new order and index 0 are saved, so the next start begins at the new order.
    	saveImageindex();
    }
    
    //save into sharedpref the order
    public void saveImagedeck()
    {
    	//save into sharedpref the order
    	SharedPreferences.Editor editor = levels.edit();
    	for(int i=0; i<numberoflevels;i++)
    	{
        	editor.putInt("level"+i, imagedeck[i]);
    	}
    	editor.commit();

    }
    
    //save into sharedpref the index of level position
    public void saveImageindex()
    {
    	//save into sharedpref the order
    	SharedPreferences.Editor editor = levels.edit();
    	editor.putInt("currentimage", currentimageindex);
    	editor.commit();
    }
    
    //method for determining which level you go to
    public int pickLevel()
    {
    	// Precondition: currentimageindex is below 60, which the reshuffles below keep true.
    	int nextlevel = imagedeck[currentimageindex];
    	
    	//if already been to that level, move on until a level not been to before
    	while(history.contains(nextlevel))
    	{
    		currentimageindex++;
    		// Reaching the end of the deck reshuffles and resets the index to 0 before it is read
    		// again.
    		if(currentimageindex == numberoflevels)
    		{
    			//shuffle to the next set of levels, makes sure doesn't come back to a level already been
    			shuffleImages();
    		}
    		nextlevel = imagedeck[currentimageindex];
    	}
    	history.add(nextlevel);
    	// Advances past the chosen level so that the next call, or the next game, starts after it.
    	currentimageindex++;
    	if(currentimageindex == numberoflevels)
		{
			//shuffle to the next set of levels, makes sure doesn't come back to a level already been
			shuffleImages();
		}
    	else
    	{
    	  //save next level index
    		saveImageindex();
    	}
    	return nextlevel;
    }
    
    //restart the countdown for a new level
    public void setTimer()
    {
    	timer.reset();
    	// run reposts itself every 250 ms, so this one call starts the whole countdown.
    	timer.run();
    }
    
    //method for timer countdown
    public class countDown implements Runnable
    {
    	/**
    	 * elapsedpercent keeps the percentage used before pauses; percent is the latest total.
    	 */
    	private int elapsedpercent,percent;
    	private long startTime;
    	private long timeElapsed; 
    	private long curr;
    	private boolean hurryup;
 	    
    	//should be in initialization of game and for restarting (from start or post-gameover)
 	   public void reset()
 	   {
 		   //to keep track of elapsed Time
 		   startTime = System.currentTimeMillis();
 		   //starts all over again with a full bar and 0 penalty
 		   prgbar.setProgress(100);
 		   //reset if have time penalty
 		   timepenalty = 0;
 		   //reset elapsedpercent for new level
 		   elapsedpercent = 0;
 		   // Lets the hurry-up sound play again in the new level.
 		   hurryup = false;
 	    }
 	    
 	    //For use to cease activity (onPause) and return 
 	    public void pause()
 	    {    
 	    	curr =  System.currentTimeMillis();
 	    	timeElapsed = (curr - startTime)/1000;
 	    	//percentage of game completed
 	    	percent = (int) (timeElapsed*100)/Gametime; //assign to total elapsed percent for that game
 	    	elapsedpercent = elapsedpercent + percent;
 	   
 	    }
 	    
 	    /**
 	     * Restarts timing from now, so paused time is not counted.
 	     */
 	    public void unpause()
 	    {
 	    	//sets elapsedtime to current
 	    	startTime = System.currentTimeMillis();
 	    }

 	   public void run()
  	   {
 		   //if game reseted boolean
 		   if(reassignRunnable)
 		   {
 			   curr = System.currentTimeMillis();
 			   timeElapsed = (curr - startTime)/1000;
 			   //timepenalty and current elapsed time percentage
 			   percent = (int) (((timeElapsed+timepenalty)*100)/Gametime) + elapsedpercent;
 			   //rate displays visually time remaining
 			   prgbar.setProgress(100-percent);
 			   // Posted before the checks, so the timer keeps running until something removes it.
 			   handler.postDelayed(this, 250);
 			   //play hurry up sound once 80 percent of the time is used
 			   if(percent >= 80 && hurryup != true)
 			   {
 			   SoundManager.playSound(SoundManager.HURRYUP); 
 			   hurryup = true;
 			   }
 			   //if game over
 			   if(percent >= 100 )
 			   {
 				   //checking to make sure only run gameover once
 			    if(GAMEOVER_STATE == false)
 			    {
 			    	Gameover(false);	   
 			    }
 			    else if(GAMEOVER_STATE == true)
 			    {
 			    // Further ticks stop once game over has been handled.
 			    handler.removeCallbacks(timer);
 			    }
 				   
 			   }
 			  
 		   }
  		}
 	    
    }
    

    //find intersection
    public int findMarker(int px, int py)
    {
    	for(int i = 0; i < rectArray.length; i++) 
		{	
    		//if difference has not been found
    		if(!shownArray[i])
    		{
    			//find intersection
    			if(px > rectArray[i].left && px < rectArray[i].right && py > rectArray[i].top && py < rectArray[i].bottom) 
    			{
    				//set marker to true
    				shownArray[i] = true;
    				//return index of found marker
    				return i;
    			}
    		}
		}
    	//return negative value if no findMarker index not found
    	return -1;	
    }
    
    //place marker on screen at proper location
    public void drawMarker(int index, boolean hintused, boolean gameover)
    {
    	//keeping track of number number of differences user has found
    	founddifferences++; 
    	//play good sound if NOT gameover
    	if(!gameover)
    	SoundManager.playSound(SoundManager.GOODDIFFERENCE); 
    	if(hintused)
    	{
    		//draw in the hint at the first level
	    	markerarray[markerindex].setIdentifier(rectArray[index], 0,hint,markercenterx ,markercentery ); 
	    	ll.addView(markerarray[markerindex]);
	    	//increament for the next difference found
	    	markerindex++;
	    	//draw in the hint at the second level
	    	markerarray[markerindex].setIdentifier(rectArray[index], gameHeight,hint,markercenterx ,markercentery );
	    	ll.addView(markerarray[markerindex]);
	    	//increament for the next difference found
	    	markerindex++;
    	}
    	else
    	{
    		//draw in the difference found by user at the first level (image1)
	    	markerarray[markerindex].setIdentifier(rectArray[index], 0,correct,markercenterx ,markercentery ); 
	    	ll.addView(markerarray[markerindex]);
	    	//increament for the next difference found
	    	markerindex++;
	    	//draw in the difference found by user at the second level (image2)
	    	markerarray[markerindex].setIdentifier(rectArray[index], gameHeight,correct,markercenterx ,markercentery );
	    	ll.addView(markerarray[markerindex]);
	    	//increament for the next difference found
	    	markerindex++;
	    	//compute score
	    	scoreComputation(); 
    	}
    	//check to see if all differences found for that level
    	if(!gameover)
    	allFound(); 
    }
    
    //compute score
    public void scoreComputation()
    {
    	//computing the score
    	levelscore = levelscore+differencescore;
    	totalscore = totalscore+differencescore;
    	scorenumber.setText(totalscore + "");
    }
    
    //method for use with the timer to signal game completed
     public void allFound()
     {
     	//check for found differences 		 	
    	if(founddifferences == numberofdifferences && levelnumber == numberoflevels) 
  	    {	 	 	 
  		Gameover(true);
  	    }
 	    else if(founddifferences == numberofdifferences) 
 	    {	 
 	    	//level completed, stop animations
 	    	//check that if level completed, not rest for next level ON POST
 	 		reassignRunnable = false;
 	    	startSummary();
 	    } 
    }
     
    @Override
	public void onPause()
    {
     	// While a dialog is open the timer is already paused by quitGame, so it is not paused
     	// again.
     	if(!QUITGAME_STATE)
     		createPause();
     	super.onPause();
    }
    
    @Override
    public void onResume()
     {
    	// The timer resumes through the dialog buttons, not here, while the dialog is open.
    	if(!QUITGAME_STATE)
    		createunPause();
    	super.onResume();
     }
     
    //sleep all images and graphic
    public void hideGraphics()
    {
    	// Images and markers are hidden while paused so the puzzle cannot be studied without time
    	// running.
    	image1.setVisibility(View.INVISIBLE);
    	image2.setVisibility(View.INVISIBLE);
    	for(int i = 0; i < markerarray.length; i++) 
    	{
    		markerarray[i].setVisibility(View.INVISIBLE);
    	}
    }
    
    //wake up all images and graphics
    public void showGraphics()
    {
    	image1.setVisibility(View.VISIBLE);
    	image2.setVisibility(View.VISIBLE);
    	for(int i = 0; i < markerarray.length; i++) 
    	{
    		markerarray[i].setVisibility(View.VISIBLE);
    	}
    }
    
    /**
     * Order matters: run is stopped before pause records the elapsed share.
     */
    public void createPause()
    {   
    	//make sure runnable is off
 	   reassignRunnable = false;
 	   //make sure timer is not running in background
 	   handler.removeCallbacks(timer); 
 	   //start keeping track of time
 	   timer.pause(); 
    }
    
    /**
     * Order matters: unpause resets the start time before run computes progress.
     */
    public void createunPause()
    {
 	   //back to game (from view)  
 	   //continue running game
 	   reassignRunnable = true;  
 	   //restarts recording time
 	   timer.unpause();
 	   //run a new timer instance into the thread
 	   timer.run();
    }
    
    //for displaying the dialog box 
    public void quitGame()
    {
   	 // Pauses the timer before QUITGAME_STATE is set, so the onPause caused by the dialog does not
   	 // pause it a second time.
   	 createPause();
   	 hideGraphics();
   	 QUITGAME_STATE = true;
   	 editDialog.show();
    }
    
   //for creating the quit dialog, only created once in program life
   public void createquitGameDialog()
   {
   	    // Built once per game; quitGame only shows it.
   	    editDialog = new AlertDialog.Builder(this);
   	    editDialog.setTitle("Pause");
   	    editDialog.setMessage("The game is now paused");
   		editDialog.setIcon(R.drawable.icon);
   		//quit
   		editDialog.setPositiveButton("Quit", new DialogInterface.OnClickListener() 
   		{
   			public void onClick(DialogInterface dialog, int which) 
   			{
   				SoundManager.playSound(SoundManager.MENUPRESS); 	
   				//go to quit a second time 
   				quitGame2();
   			}
   		});
   		editDialog.setNegativeButton("Back", new DialogInterface.OnClickListener() 
   		{
   			public void onClick(DialogInterface dialog, int which) 
   			{
   				SoundManager.playSound(SoundManager.MENUPRESS); 	
   				QUITGAME_STATE = false;
   				createunPause();
   				showGraphics();
   			}
   		});
   		// Dismissing with back behaves like Back and resumes the game.
   		editDialog.setOnCancelListener( new DialogInterface.OnCancelListener() 
   		{	
   		public void onCancel(DialogInterface dialog)
   			{
   				SoundManager.playSound(SoundManager.MENUPRESS); 	
   				QUITGAME_STATE = false;
   				createunPause();
   				showGraphics();
   			}
   		 } );
   }
   
   //for displaying the dialog box
   public void quitGame2()
   {
	    // A new builder each time, separate from the stored pause dialog.
	    AlertDialog.Builder editDialog = new AlertDialog.Builder(this);
	    editDialog.setTitle("Quit Game");
	    editDialog.setMessage("Are you sure you want to quit? Your score will not be saved.");
		editDialog.setIcon(R.drawable.icon);
		editDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) 
			{
				SoundManager.playSound(SoundManager.MENUPRESS); 
				QUITGAME_STATE = false;
				// A summary or end screen still waiting to start is not started.
				handler.removeCallbacks(wait);
				// The calling menu screen receives QUIT_GAME.
				setResult(QUIT_GAME);
			    finish();
			}
    	});
		editDialog.setNegativeButton("No", new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) 
			{
				SoundManager.playSound(SoundManager.MENUPRESS); 	
				QUITGAME_STATE = false;
				createunPause();
				showGraphics();
			}
		});

		editDialog.setOnCancelListener( new DialogInterface.OnCancelListener() 
		{	
		public void onCancel(DialogInterface dialog)
			{
				SoundManager.playSound(SoundManager.MENUPRESS); 	
				QUITGAME_STATE = false;
				createunPause();
				showGraphics();
			}
		 } );
			
    	editDialog.show();
   }
   
   //for processing user tactile interaction with the image, OnTouchListener
   private class TouchListener implements View.OnTouchListener
   {
   	    
   		int i;
   		

   	    //function for return value of draw function in range and drawMarker
   	    public boolean onTouch(View v, MotionEvent event) 
  		{
   	    	// Only a finger lift counts, and only while touching is allowed.
   	    	if( cantouch && event.getAction() == MotionEvent.ACTION_UP)
   	    	{
   	    		if(v.getId() == R.id.picview)
   	    		i = findMarker((int)event.getRawX(), (int) event.getRawY()); 
   	    		else if (v.getId() == R.id.picview1) 
    			{
   	    		// Taps on the lower image are moved up by gameHeight, so both images use the same
   	    		// rectangles.
   	    		i = findMarker((int)event.getRawX(), ((int) event.getRawY()-gameHeight)); 
    			}
   	    		else
    			return true;
    			
   	    		if(i != -1)	
   	    		{
   	    			//if found difference draw the difference gear
   	    			drawMarker(i,false,false);
   	    		}
   	    		else	
   	    		{
   	    		     //if no differnce was found
   	    			 SoundManager.playSound(SoundManager.WRONGDIFFERENCE); 
   	    			 //deduct penalty 
   	    			 timepenalty = timepenalty + penalty; 
   	    		}
   	    	}
   	    	//return if press event was handled
   	    	return true;
  		}	 
   }
   
   //implements a delay before launching next class
   private Wait wait;
   
   //delays the launch of another activity
   public class Wait implements Runnable
   {
	   public void run()
  	   {
  			// Request code 0; the result comes back through onActivityResult.
  			startActivityForResult(myintent,0);
 	   }
   }
   
}
