// Stand-in for the Flurry analytics agent: there is no analytics service here to report to.
package com.flurry.android;

public class FlurryAgent {

	public static void onPageView() {
	}
}
