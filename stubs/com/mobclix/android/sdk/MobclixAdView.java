// Stand-in for a Mobclix banner: there is no ad server here, so the banner is a plain bar with the
// word "Ad", handed to the listeners as loaded.
package com.mobclix.android.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;

public class MobclixAdView extends TextView {

	private final ArrayList<MobclixAdViewListener> listeners = new ArrayList<MobclixAdViewListener>();

	public MobclixAdView(Activity activity) {
		super(activity);
		setText("Ad");
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.rgb(40, 90, 160));
		setGravity(Gravity.CENTER);
	}

	public void addMobclixAdViewListener(MobclixAdViewListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeMobclixAdViewListener(MobclixAdViewListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Succeeds at once with no request, unlike Mobclix's network load.
	 */
	public void getAd() {
		// A copy, since a listener may remove itself while it is told.
		for (MobclixAdViewListener listener : new ArrayList<MobclixAdViewListener>(listeners)) {
			listener.onSuccessfulLoad(this);
		}
	}
}
