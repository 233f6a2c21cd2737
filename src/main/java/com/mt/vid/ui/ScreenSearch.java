/*
 * Takes keywords of up to 100 characters. On the Search command, it shows a searching ticker and
 * passes the text unchanged to the listener, which runs the search.
 */
package com.mt.vid.ui;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class ScreenSearch extends ScreenBase {
	public interface ScreenSearchListener {
		void showSearchResultScreen(String keyWord);
	}

	private ScreenSearchListener mListener;
	private TextField mKeywords = new TextField("Keywords", "", 100, TextField.ANY);
	private Command mSearch = new Command("Search", Command.OK, 1);

	public ScreenSearch(){
		super(new Form("Search"));
		((Form) getScreen()).append(mKeywords);
		getScreen().addCommand(mSearch);
	}

	public void addScreenSearchListener(ScreenSearchListener listener){
		mListener = listener;
	}

	protected void onCommand(Command c){
		if(c == mSearch){
			// The ticker stays until hideSearching is called. ScreenBase then forwards the same
			// command to the navigate listener.
			showBusy("Searching...");
			mListener.showSearchResultScreen(mKeywords.getString());
		}
	}
}
