package calnelin.android.finditdisney;

import android.app.Activity;
import android.widget.LinearLayout;

import com.adwhirl.AdWhirlLayout;
import com.adwhirl.AdWhirlTargeting;

/**
 * Singleton class that handles all the adsounces.
 *
 */

public class AdManager {

	/**
	 * Single shared instance. All other state is static, so every activity shares one ad layout.
	 */
	private static AdManager _instance;
	public static AdWhirlLayout adWhirlLayout;
	public static LinearLayout parentview;
	private static LinearLayout.LayoutParams adWhirlLayoutParams;
	public static LinearLayout mainmenuad;


	/**
	 * Synchronized so two threads asking at once cannot create two instances.
	 */
	public static synchronized AdManager getInstance() {
		if(_instance == null) {
			_instance = new AdManager();
		}
		return _instance;
	}


	private AdManager() {


	}

	/**
	 * initializes the ad manager.
	 * @param act - Activity to be drawn on.
	 * @param adkey - adwhirl key of the set activity.
	 */
	public static void initAdManager(Activity act, String adkey) {


		AdWhirlTargeting.setKeywords("arcade action games casual fun family friends");

		// Must run before addtoParent, which dereferences adWhirlLayout without a null check.
		adWhirlLayout = new AdWhirlLayout(act, adkey);
		// Routes the ad layout's custom events, such as MobclixEvent, to an AdwhirlCustomEvents
		// bound to this activity.
		adWhirlLayout.setAdWhirlInterface(new AdwhirlCustomEvents( act));
		adWhirlLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
	}

	/**
	 * Adds a new adview into parentview.
	 * @param parent - parent layout that the ad should be added to
	 */
	public static void addtoParent(LinearLayout parent) {


		// On first use, fall back to the main menu ad container registered through setAdview.
		if (parentview == null) {
			parentview = mainmenuad;
		}
		// Does nothing until a container is known and a target is given, so a null parent leaves
		// the ad where it is.
		if ((parentview != null) && (parent != null)) {

			// remove all views from current parent
			parentview.removeAllViews();


			// check if ad view is already part of another parent
			parentview = (LinearLayout) adWhirlLayout.getParent();
			// A view can have only one parent, so its current holder is emptied before the ad is
			// added again.
			if (parentview != null) {
				parentview.removeAllViews();
			}

			parent.addView(adWhirlLayout, adWhirlLayoutParams);
			parentview = parent;
		}

	}


	/**
	 * Records the main menu container both as the current holder and as the fallback used by
	 * addtoParent.
	 */
	public static void setAdview(LinearLayout adview) {
		parentview = adview;
		mainmenuad = adview;
	}






}
