// Stand-in for AdWhirl's ad layout: no registry serves AdWhirl, and there is no ad network here.
// Once its interface is set it calls the interface's custom event by name, as AdWhirl does, and
// shows the view that the event pushes.
package com.adwhirl;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

public class AdWhirlLayout extends FrameLayout {

	/**
	 * The one custom event configured for this project's key.
	 */
	private static final String CUSTOM_EVENT = "MobclixEvent";

	public AdWhirlManager adWhirlManager = new AdWhirlManager();

	public interface AdWhirlInterface {
		void adWhirlGeneric();
	}

	/**
	 * The key is ignored here. AdWhirl fetches its configuration by it.
	 */
	public AdWhirlLayout(Activity context, String keyAdWhirl) {
		super(context);
	}

	public void setAdWhirlInterface(AdWhirlInterface adWhirlInterface) {
		try {
			adWhirlInterface.getClass().getMethod(CUSTOM_EVENT).invoke(adWhirlInterface);
		} catch (ReflectiveOperationException e) {
			adWhirlInterface.adWhirlGeneric();
		}
	}

	public void pushSubView(View subView) {
		removeAllViews();
		addView(subView);
	}

	// There is no other ad network here to roll over to.
	public void rollover() {
	}

	// There is no other ad network here to rotate to.
	public void rotateThreadedDelayed() {
	}
}
