/*
 * Shows the four main menu entries and passes the selected index to the listener, so 0 means
 * Search, 1 Category, 2 About and 3 Exit. The listener must be added before the first selection.
 */
package com.mt.vid.ui;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.List;

public class ScreenMainMenu extends ScreenBase {
	public interface ScreenMainMenuListener {
		void showMainMenuSubScreen(int pos);
	}

	private ScreenMainMenuListener mListener;

	public ScreenMainMenu(){
		super(new List("Video Downloader", List.IMPLICIT,
				new String[] {"Search", "Category", "About", "Exit"}, null));
	}

	public void addScreenMainMenuListener(ScreenMainMenuListener listener){
		mListener = listener;
	}

	protected void onCommand(Command c){
		if(c == List.SELECT_COMMAND){
			mListener.showMainMenuSubScreen(((List) getScreen()).getSelectedIndex());
		}
	}
}
