/* Stand-in for the ad SDK: shows no ad and hands straight back to the MIDlet. */
package com.mt.vid;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class VservManager {
	/**
	 * Set once the start ad is over and the main application has started.
	 */
	public static boolean startMainApp;

	private Main mMidlet;

	public VservManager(MIDlet midlet, Hashtable config){
		mMidlet = (Main) midlet;
	}

	public void showAtStart(){
		mMidlet.constructorMainApp();
		startMainApp = true;
		try {
			mMidlet.startMainApp();
		} catch (MIDletStateChangeException e) {
			e.printStackTrace();
		}
	}

	public void showAtEnd(){
		mMidlet.notifyDestroyed();
	}
}
