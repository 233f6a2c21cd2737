/*
 * Runs the application as a MIDlet that wires the screens together and routes their events. When
 * VservManager.startMainApp is true, startApp shows the main menu; otherwise it hands a table of
 * start-up settings to VservManager once. pauseApp likewise acts only after that flag is set.
 * constructorMainApp builds every screen, gives each the shared Back command and registers this
 * object as its listener; screen events then move through DisplayManager, which records the path
 * so Back can retrace it. Leaving from the main menu, by Back or by its fourth entry, runs a
 * one-time end sequence through VservManager.showAtEnd.
 */
package com.mt.vid;

import com.mt.vid.model.VideoFormatModel;
import com.mt.vid.model.VideoModel;
import com.mt.vid.ui.ScreenAbout;
import com.mt.vid.ui.ScreenBase;
import com.mt.vid.ui.ScreenCategory;
import com.mt.vid.ui.ScreenDownload;
import com.mt.vid.ui.ScreenMainMenu;
import com.mt.vid.ui.ScreenPlayOptions;
import com.mt.vid.ui.ScreenSearch;
import com.mt.vid.ui.ScreenSearchResult;
import com.mt.vid.ui.ScreenVideoDetails;
import com.mt.vid.util.FileUtils;

import java.util.Hashtable;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class Main extends MIDlet implements ScreenBase.ScreenNavigateListener,
		ScreenMainMenu.ScreenMainMenuListener, ScreenSearch.ScreenSearchListener,
		ScreenSearchResult.ScreenSearchResultListener, ScreenVideoDetails.ScreenVideoDetailsListener,
		ScreenPlayOptions.ScreenPlayOptionsListener, ScreenCategory.ScreenCategoryListener,
		ScreenDownload.ScreenDownloadListener, ScreenAbout.ScreenAboutListener {
	/**
	 * Back stack used for every screen change, so Back pops screens in the reverse order of the
	 * next() calls.
	 */
	private DisplayManager mManager;
	private Command back;
	private Command next;
	private ScreenMainMenu mScreenMainMenu;
	private ScreenSearch mScreenSearch;
	private ScreenSearchResult mScreenSearchResult;
	private ScreenVideoDetails mScreenVideoDetails;
	private ScreenPlayOptions mScreenPlayOptions;
	private ScreenCategory mScreenCategory;
	private ScreenDownload mScreenDownload;
	private ScreenAbout mScreenAbout;

	/**
	 * Creates the folder named by Config.DOWNLOAD_LOCATION through FileUtils.
	 */
	private void initLocation() {
		FileUtils.makeDirectory(Config.DOWNLOAD_LOCATION);
	}

	// <<-- Implements for Midlet (BEGIN)
	protected void pauseApp() 
		{
			// Until VservManager.startMainApp is set, pausing is ignored.
			if(!VservManager.startMainApp)
			return;
			pauseMainApp();
		}

	protected void startApp() throws MIDletStateChangeException
	{
			if(VservManager.startMainApp)
		{
			startMainApp();
			return;
		}

			// The flag is never cleared here, so the start-up table is built and shown at most
			// once even if startApp runs again before startMainApp is set.
			if(isStartInstanceRunning) return;
			isStartInstanceRunning = true;
			
			// Settings passed to VservManager; the start table differs from the end table only in
			// staticAdTemplate.
			configHashTable = new Hashtable();
			configHashTable.put("zoneId", "0e7dcf4a");
			configHashTable.put("staticAdTemplate", "staticAd_start.txt");
			configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");		
			configHashTable.put("supportedScreens","352x288|300x250|216x162|168x126|120x90");
			configHashTable.put("viewMandatory","true");
			configHashTable.put("staticAdOnlyOnFailure","false");
			configHashTable.put("staticAdPosition","0");
			configHashTable.put("showAds","true");
			new VservManager(this,configHashTable).showAtStart();

	}

	protected void destroyApp(boolean unconditional)
			throws MIDletStateChangeException {
	}
	// Implements for Midlet (END) -->>

	protected void startMainApp() throws MIDletStateChangeException {
		// Needs constructorMainApp to have run first, since mManager and mScreenMainMenu are
		// created there.
		mManager.next(mScreenMainMenu.getScreen());
	}

	protected void pauseMainApp() {
	}

/**
 * Shared by the start and end sequences; each replaces it with a fresh table before use.
 */
static Hashtable configHashTable;

static MIDlet vservMidlet;

/**
 * One-shot flags: nothing here resets them, so the start and end sequences each run at most once
 * per process.
 */
static boolean isStartInstanceRunning,isEndInstanceRunning;
// <<-- Listeners for back command
	public void commandActionAlready(Command c, Displayable d) {
			// Only the shared Back command is handled; any other command is ignored.
			if (c == back) {
			// Back on the main menu runs the end sequence instead of popping the stack; on other
			// screens it pops to the previous screen, and with an empty stack nothing changes.
			if (mManager.getCurrent() == mScreenMainMenu.getScreen()){

			vservMidlet = this;
			if(!isEndInstanceRunning){
			isEndInstanceRunning = true;
			configHashTable = new Hashtable();
			configHashTable.put("zoneId", "0e7dcf4a");
			configHashTable.put("staticAdTemplate", "staticAd_end.txt");
			configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");	
			configHashTable.put("supportedScreens","352x288|300x250|216x162|168x126|120x90");
			configHashTable.put("viewMandatory","true");
			configHashTable.put("staticAdOnlyOnFailure","false");
			configHashTable.put("staticAdPosition","0");
			configHashTable.put("showAds","true");
			new VservManager(vservMidlet,configHashTable).showAtEnd();
			}
			return;

			
			};
			
			mManager.back();
		}
	}

	// Listeners for back command -->>

	// <<-- Listeners for screen events
	public void showMainMenuSubScreen(int pos) {
		// Positions map to menu entries: 0 search, 1 category, 2 about, 3 the same one-time end
		// sequence as Back on the main menu; other values do nothing.
		switch (pos) {
		case 0: {
			mManager.next(mScreenSearch.getScreen());
			break;
		}
		case 1: {
			mManager.next(mScreenCategory.getScreen());
			break;
		}
		case 2: {
			mManager.next(mScreenAbout.getScreen());
			break;
		}
		case 3: {

			vservMidlet = this;
			if(!isEndInstanceRunning){
			isEndInstanceRunning = true;
			configHashTable = new Hashtable();
			configHashTable.put("zoneId", "0e7dcf4a");
			configHashTable.put("staticAdTemplate", "staticAd_end.txt");
			configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");	
			configHashTable.put("supportedScreens","352x288|300x250|216x162|168x126|120x90");
			configHashTable.put("viewMandatory","true");
			configHashTable.put("staticAdOnlyOnFailure","false");
			configHashTable.put("staticAdPosition","0");
			configHashTable.put("showAds","true");
			new VservManager(vservMidlet,configHashTable).showAtEnd();
			}
			break;

		}
		}
	}
	

	/**
	 * Keyword and category searches both fill the same result screen; onSearchFinished later
	 * pushes it.
	 */
	public void showSearchResultScreen(String keyWord) {
		mScreenSearchResult.search(keyWord);
	}

	public void showSearchResultScreen(int cateCode) {
		mScreenSearchResult.cate(cateCode);
	}

	public void showScreenVideoDetails(VideoModel data) {
		// Pushes the details screen first, then hands it the chosen video.
		mManager.next(mScreenVideoDetails.getScreen());
		mScreenVideoDetails.setData(data);
	}

	public void showScreenPlayOptions(VideoModel data) {
		mManager.next(mScreenPlayOptions.getScreen());
		mScreenPlayOptions.parse(data);
	}

	public void showScreenDownload(VideoModel videoData,
			VideoFormatModel formatData) {
		mManager.next(mScreenDownload.getScreen());
		mScreenDownload.download(videoData, formatData);
	}

	public void showScreenPlay(String urlStreaming, String urlVideo) {
		// A direct video URL takes precedence; the streaming URL is opened only when urlVideo is
		// null. A failed platformRequest is only printed, so the current screen stays in place.
		if (urlVideo != null) {
			try {
				platformRequest(urlVideo);
			} catch (ConnectionNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			try {
				platformRequest(urlStreaming);
			} catch (ConnectionNotFoundException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void showScreenPlay(VideoModel data) {
		try {
			platformRequest(data.getVideoURL());
		} catch (ConnectionNotFoundException e) {
			e.printStackTrace();
		}
	}

	public void onSearchFinished() {
		// Both searching indicators are hidden because searches started from either screen end
		// here; the result screen is pushed afterwards.
		mScreenSearch.hideSearching();
		mScreenCategory.hideSearching();
		mManager.next(mScreenSearchResult.getScreen());
	}

	// Listeners for screen events -->>

	// <<-- Constructor
	public void constructorMainApp() {
		initLocation();
		// Display.getDisplay needs this MIDlet instance, so this must run on the live MIDlet.
		mManager = new DisplayManager(Display.getDisplay(this));

		// One Back command is shared by every screen, so commandActionAlready can recognise it by
		// identity.
		back = new Command("Back", Command.BACK, 1);
		next = new Command("Next", Command.OK, 1);

		mScreenMainMenu = new ScreenMainMenu();
		mScreenMainMenu.getScreen().addCommand(back);
		mScreenMainMenu.addScreenMainMenuListener(this);
		mScreenMainMenu.addScreenNavigateListener(this);

		mScreenSearch = new ScreenSearch();
		mScreenSearch.getScreen().addCommand(back);
		mScreenSearch.addScreenSearchListener(this);
		mScreenSearch.addScreenNavigateListener(this);

		mScreenSearchResult = new ScreenSearchResult();
		mScreenSearchResult.getScreen().addCommand(back);
		mScreenSearchResult.addScreenSearchResultListener(this);
		mScreenSearchResult.addScreenNavigateListener(this);

		mScreenVideoDetails = new ScreenVideoDetails();
		mScreenVideoDetails.getScreen().addCommand(back);
		mScreenVideoDetails.addScreenVideoDetailsListener(this);
		mScreenVideoDetails.addScreenNavigateListener(this);

		mScreenPlayOptions = new ScreenPlayOptions();
		mScreenPlayOptions.getScreen().addCommand(back);
		mScreenPlayOptions.addScreenPlayOptionsListener(this);
		mScreenPlayOptions.addScreenNavigateListener(this);

		mScreenCategory = new ScreenCategory();
		mScreenCategory.getScreen().addCommand(back);
		mScreenCategory.addScreenCategoryListener(this);
		mScreenCategory.addScreenNavigateListener(this);

		mScreenDownload = new ScreenDownload();
		mScreenDownload.getScreen().addCommand(back);
		mScreenDownload.addScreenDownloadListener(this);
		mScreenDownload.addScreenNavigateListener(this);

		mScreenAbout = new ScreenAbout();
		mScreenAbout.getScreen().addCommand(back);
		mScreenAbout.addScreenAboutListener(this);
		mScreenAbout.addScreenNavigateListener(this);

	}
	// Constructor -->>
}
