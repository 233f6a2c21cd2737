/*
 * Lists YouTube category names. On select, it shows a searching ticker and hands the listener the
 * id found at the same index in CATEGORY_IDS.
 */
package com.mt.vid.ui;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.List;

public class ScreenCategory extends ScreenBase {
	public interface ScreenCategoryListener {
		void showSearchResultScreen(int cateCode);
	}

	/**
	 * YouTube video category ids, in the order of CATEGORY_NAMES.
	 */
	private static final int[] CATEGORY_IDS = {1, 2, 10, 15, 17, 19, 20, 22, 23, 24, 25, 26, 27, 28};
	/**
	 * Must keep the length and order of CATEGORY_IDS, e.g. index 3, Pets & Animals, maps to id 15.
	 */
	private static final String[] CATEGORY_NAMES = {"Film & Animation", "Autos & Vehicles", "Music",
		"Pets & Animals", "Sports", "Travel & Events", "Gaming", "People & Blogs", "Comedy",
		"Entertainment", "News & Politics", "Howto & Style", "Education", "Science & Technology"};

	private ScreenCategoryListener mListener;

	public ScreenCategory(){
		super(new List("Category", List.IMPLICIT, CATEGORY_NAMES, null));
	}

	public void addScreenCategoryListener(ScreenCategoryListener listener){
		mListener = listener;
	}

	protected void onCommand(Command c){
		if(c == List.SELECT_COMMAND){
			showBusy("Searching...");
			// The listener must be added before any selection, as it is called directly.
			mListener.showSearchResultScreen(CATEGORY_IDS[((List) getScreen()).getSelectedIndex()]);
		}
	}
}
