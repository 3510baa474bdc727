package calnelin.android.finditdisney;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class DifferenceLoader {


	private DocumentBuilderFactory documentfactory;
	private DocumentBuilder documentbuilder;
	private Document document;
	private NodeList markers;
	private NodeList markerChildren;
	private InputStream inputStream;
	private int value;
	private int width;
	private int height;
	private int xoffset, yoffset;
	private boolean xswap, yswap;
	private int resID;
	private Rect[] rectArray;
	private boolean[] rectShownArray;
	private Rect rect;
	private Context ctx;
	private static double hScaleFactor;
	private static double wScaleFactor;
	private static final int key1 = 127;
	private static final int key2 = 197;
	private static final int key3 = 32;
	private static final int key4 = 7;
	private static final double xweight = 6.5;
	private static final double yweight = 10;
	private static int xthreshold, ythreshold;

	/**
	 * Holds one rect and one found flag per difference. numberofdifferences fixes how many markers
	 * are read.
	 */
	public DifferenceLoader(Context ctx, int numberofdifferences, int imageWidth, int imageHeight, double screenWidth, double screenHeight, int realWidth, int realHeight) {
		rectArray = new Rect[numberofdifferences];
		rectShownArray = new boolean[numberofdifferences];

		// Minimum hit box size. For example, realWidth 650 divided by 6.5 gives a threshold of
		// 100.
		xthreshold = (int)Math.round(realWidth / xweight);
		ythreshold = (int)Math.round(realHeight / yweight);
		hScaleFactor = screenHeight / imageHeight;
		wScaleFactor = screenWidth / imageWidth;


		this.ctx = ctx;
	}

	/**
	 * converts the current rects to fit the current scale of the screen. done when reading the original xml.
	 */
	private void convertRectsToCurrentScale() {
		// Scales image coordinates to screen coordinates. Every rect must be non-null here, or
		// this throws.
		for (int i = 0; i < rectArray.length; i++) {
			rectArray[i].left = (int) (rectArray[i].left * wScaleFactor);
			rectArray[i].right = (int) (rectArray[i].right * wScaleFactor);
			rectArray[i].bottom = (int) (rectArray[i].bottom * hScaleFactor);
			rectArray[i].top = (int) (rectArray[i].top * hScaleFactor);
		}
	}

	//***************************** XML/RECT METHODS ******************************* //

	/*
	 * Method reads in information from the level's respective xml file. The XML files hold information about differences in the image versions. The xml file
	 * has "marker" tags which contain width, height, x and y postions that represent a rectangle that is touch-able on the screen for a difference. That information is then
	 * stored into an array of rects and boolean array.
	 *
	 */

	/**
	 * Reads in the markers from the img_"level number" raw resource
	 *
	 * @param level - level number
	 */
	public void readXML(int level) {


		documentfactory = DocumentBuilderFactory.newInstance();
		documentfactory.setIgnoringComments(true);
		documentfactory.setIgnoringElementContentWhitespace(true);

		try {
			documentbuilder = documentfactory.newDocumentBuilder();
			resID = ctx.getResources().getIdentifier("img_" + level, "raw", ctx.getPackageName());
			inputStream = ctx.getResources().openRawResource(resID);
			try {
				document = documentbuilder.parse(inputStream);




				markers = document.getElementsByTagName("marker");
				// Reads exactly rectArray.length markers. A file with fewer markers makes item()
				// return null.
				for (int mark = 0; mark < rectArray.length; mark++) {
					rect = new Rect();
					markerChildren = markers.item(mark).getChildNodes();
					// Reset for each marker so padding and swaps from one marker do not carry over
					// to the next.
					xoffset = 0;
					yoffset = 0;
					xswap = false;
					yswap = false;
					for (int i = 0; i < markerChildren.getLength(); i++) {


						if (markerChildren.item(i).getNodeName().equals("x")) {
							value = (int) Float.parseFloat(markerChildren.item(i).getFirstChild().getNodeValue());
							value = value - ((mark * key1) - 25019); // stored values are offset per marker
							rect.left = value;
						}

						if (markerChildren.item(i).getNodeName().equals("y")) {
							value = (int) Float.parseFloat(markerChildren.item(i).getFirstChild().getNodeValue());
							// Each stored field is offset by an amount that depends on the marker
							// index.
							value = value - ((mark * key3) - 6304);
							rect.top = value;
						}

						if (markerChildren.item(i).getNodeName().equals("width")) {
							value = (int) Float.parseFloat(markerChildren.item(i).getFirstChild().getNodeValue());
							value = value - ((mark * key2) - 4064);
							width = value;
							// A negative size means the edges are reversed. They are swapped after
							// all children are read.
							if (width < 0) {
								xswap = true;
							}
							// Small boxes are padded to the threshold. Width 40 with threshold 100
							// gives an offset of 30 on each side, making the box 100 wide.
							if (Math.abs(width) < xthreshold) {
								xoffset = Math.round(((xthreshold) - Math.abs(width))/2);
							}
							// Relies on x appearing before width in the marker, since rect.left
							// must already be set.
							rect.right = rect.left + width;
						}

						if (markerChildren.item(i).getNodeName().equals("height")) {
							value = (int) Float.parseFloat(markerChildren.item(i).getFirstChild().getNodeValue());
							value = value - ((mark * key1) - 49 );
							height = value;
							if (height < 0 ) {
								yswap = true;
							}
							if (Math.abs(height) < ythreshold) {
								yoffset = Math.round(((ythreshold) - Math.abs(height))/2);
							}
							rect.bottom = rect.top + height;
						}




					}

					// Restores left <= right so that Rect containment checks work.
					if (xswap) {
						int temp = rect.left;
						rect.left = rect.right;
						rect.right = temp;
					}
					if (yswap) {
						int temp = rect.top;
						rect.top = rect.bottom;
						rect.bottom = temp;
					}
					// Grows the rect by the padding on both sides.
					rect.left = rect.left -xoffset;
					rect.top = rect.top -yoffset;

					rect.right = rect.right +xoffset;
					rect.bottom = rect.bottom +yoffset;

					rectArray[mark] = rect;
					rectShownArray[mark] = false;
					inputStream.close();
				}
			} catch (SAXException e) {
				Log.i("sax exception", "ex");
			} catch (IOException e) {
				Log.i("io exception", "ex");
			}
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			Log.i("parsrexception","ex");
		}
		// Runs even after a parse error. Any rect that was never filled makes this throw.
		convertRectsToCurrentScale();
	}

	/**
	 * returns the array of valid clickable rects.
	 * @return
	 */
	public Rect[] getRectArray() {
		return rectArray;
	}

	/**
	 * returns the boolean array corresponding ot whether difference has been tagged
	 * @return
	 */
	public boolean[] getShownArray() {
		return rectShownArray;
	}




}
