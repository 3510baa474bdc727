/*
 * Supplies AdWhirl's custom-event callbacks for Mobclix. When a Mobclix ad is requested, it lazily
 * creates one banner view and one listener, both held in static fields, attaches the listener and
 * asks for an ad. The inner listener then takes one of two paths. On failure it rolls AdWhirl over
 * to its next network. On success it pushes the loaded banner into AdManager's shared layout and
 * schedules the next rotation. AdManager.initAdManager must have run first, because both callbacks
 * reach AdManager.adWhirlLayout.
 */
package calnelin.android.finditdisney;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixAdViewListener;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;

public class AdwhirlCustomEvents implements CustomAdwhirlInterface {

	private Activity mContext;
	/**
	 * These fields are static, so every instance shares one banner and one listener. The
	 * constructor sets MobclixOn back to false, so a new instance makes the next MobclixEvent
	 * build a fresh banner.
	 */
	private static MobclixMMABannerXLAdView adview;
	private static MobclixListener mclistener;
	private static boolean MobclixOn;

	public AdwhirlCustomEvents(Activity activity) {
		mContext = activity;
		MobclixOn = false;
	}



	public void MobclixEvent() {

		Log.i("MobclixEvent", "Request MobClix Ad");

		if (MobclixOn == false) {
			mclistener = new MobclixListener();
			adview = new MobclixMMABannerXLAdView(mContext);
			MobclixOn = true;
		}

		// The listener is added again before each getAd because both load callbacks remove it.
		adview.addMobclixAdViewListener(mclistener);
		adview.getAd();

	}


	public void adWhirlGeneric() {

	}


	public class MobclixListener implements MobclixAdViewListener{

		public void onFailedLoad(MobclixAdView adview, int errorcode) {

			Log.i("MobclixEvent", "Mobclix Fail");

			try {
				// Detaches the listener and lets AdWhirl try its next ad network. A
				// RuntimeException from the ad code is dropped here instead of reaching the
				// caller.
				adview.removeMobclixAdViewListener(mclistener);
				AdManager.adWhirlLayout.rollover();
			}
			catch (RuntimeException e) {

			}

		}

		public void onSuccessfulLoad(MobclixAdView adview) {

			Log.i("MobclixEvent", "Mobclix Success");

			try {
			adview.removeMobclixAdViewListener(mclistener);
			// Gives the banner fill-parent params, shows it in the AdWhirl layout, resets the
			// rollover state and schedules the next rotation.
			adview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			AdManager.adWhirlLayout.pushSubView(adview);
			AdManager.adWhirlLayout.adWhirlManager.resetRollover();
			AdManager.adWhirlLayout.rotateThreadedDelayed();
			}
			catch (RuntimeException e) {

			}

		}


		/**
		 * The remaining callbacks do nothing, and keywords and query return null.
		 */
		@Override
		public void onCustomAdTouchThrough(MobclixAdView arg0, String arg1) {
			
		}

		@Override
		public boolean onOpenAllocationLoad(MobclixAdView arg0, int arg1) {
			return false;
		}

		@Override
		public String keywords() {
			return null;
		}

		@Override
		public String query() {
			return null;
		}

		@Override
		public void onAdClick(MobclixAdView arg0) {
			
		}

	}



}
