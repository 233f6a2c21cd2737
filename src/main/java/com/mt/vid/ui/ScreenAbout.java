/*
 * Shows a fixed About form naming the app and its download folder; its listener interface and
 * adder hold and store nothing.
 */
package com.mt.vid.ui;

import javax.microedition.lcdui.Form;

public class ScreenAbout extends ScreenBase {
	public interface ScreenAboutListener {
	}

	public ScreenAbout(){
		super(new Form("About"));
		((Form) getScreen()).append("Video Downloader\n"
				+ "Search videos by keyword or category, see their details, "
				+ "play them or download them to E:/VideoDownloader/.");
	}

	public void addScreenAboutListener(ScreenAboutListener listener){
	}
}
