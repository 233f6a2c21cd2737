package com.mt.vid.ui;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Ticker;

/**
 * What every screen shares: its Displayable, and the navigate listener that each command reaches
 * after the screen has handled its own.
 */
public abstract class ScreenBase implements CommandListener {
	public interface ScreenNavigateListener {
		void commandActionAlready(Command c, Displayable d);
	}

	private Displayable mScreen;
	private ScreenNavigateListener mNavigateListener;

	protected ScreenBase(Displayable screen){
		mScreen = screen;
		mScreen.setCommandListener(this);
	}

	public Displayable getScreen(){
		return mScreen;
	}

	public void addScreenNavigateListener(ScreenNavigateListener listener){
		mNavigateListener = listener;
	}

	public void commandAction(Command c, Displayable d){
		onCommand(c);
		if(mNavigateListener != null){
			mNavigateListener.commandActionAlready(c, d);
		}
	}

	/**
	 * The screen's own commands.
	 */
	protected void onCommand(Command c){
	}

	/**
	 * Shows a running note across the top of the screen, or none for null.
	 */
	protected void showBusy(String text){
		mScreen.setTicker(text == null ? null : new Ticker(text));
	}

	public void hideSearching(){
		showBusy(null);
	}
}
