package calnelin.android.finditdisney;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.widget.ImageView;

public class DrawIdentifier extends ImageView {

	private Bitmap marker;
	private int markerposx;
	private int markerposy;

	public DrawIdentifier(Context context) {
		super(context);
	}

	/**
	 * Places the marker at a different rect when a correct difference is found.
	 * @param lr - rect that corresponds to the difference that was found.
	 * @param offsetheight - offsetheight of the view that rect is on. the corresponding marker must be redrawed at a position
	 * plus offset.
	 * @param markertype - marker graphic that must be drawn at the rect.
	 * @param markercenterx - center x position of the marker graphic
	 * @param markercentery - center y position of the marker graphic
	 */
	public void setIdentifier(Rect lr, int offsetheight,Bitmap markertype, int markercenterx, int markercentery) {

		marker = markertype;

		// Centers the marker bitmap on the difference rect, then shifts it down by the view
		// offset.
		markerposx = lr.centerX() - markercenterx;
		markerposy = (lr.centerY() - markercentery) + offsetheight;

		// Clamped so a marker near the edge is never drawn at a negative position.
		if (markerposx < 0) {
			markerposx = 0;
		}
		if (markerposy < 0 ) {
			markerposy = 0;
		}


	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The marker is drawn before super, so the ImageView's own content paints over it.
		canvas.drawBitmap(marker, markerposx, markerposy, null);
		super.onDraw(canvas);

	}



}
