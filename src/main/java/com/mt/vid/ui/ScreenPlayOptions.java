/*
 * Lists the formats the parse service returns for one video, and sends the selected one to the
 * listener to play or download. parse clears the list and mFormats on the calling thread, shows a
 * loading ticker and fetches on a new thread. show then fills the list in mFormats order, so a
 * list index is also an array index. The select key triggers Play because Play is the select
 * command; Download is a separate soft key.
 */
package com.mt.vid.ui;

import com.mt.vid.bussiness.ParseServerConnector;
import com.mt.vid.model.VideoFormatModel;
import com.mt.vid.model.VideoModel;
import com.mt.vid.util.ConvertUtils;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.List;

public class ScreenPlayOptions extends ScreenBase {
	public interface ScreenPlayOptionsListener {
		void showScreenPlay(String urlStreaming, String urlVideo);
		void showScreenDownload(VideoModel videoData, VideoFormatModel formatData);
	}

	private ScreenPlayOptionsListener mListener;
	private ParseServerConnector mConnector = new ParseServerConnector();
	private VideoModel mData;
	/**
	 * Starts empty, never null, so onCommand can index it once the list has entries.
	 */
	private VideoFormatModel[] mFormats = new VideoFormatModel[0];
	private Command mPlay = new Command("Play", Command.SCREEN, 1);
	private Command mDownload = new Command("Download", Command.SCREEN, 2);

	public ScreenPlayOptions(){
		super(new List("Formats", List.IMPLICIT));
		((List) getScreen()).setSelectCommand(mPlay);
		getScreen().addCommand(mDownload);
	}

	public void addScreenPlayOptionsListener(ScreenPlayOptionsListener listener){
		mListener = listener;
	}

	/**
	 * Asks the parse service for the video's formats off the UI thread and lists them.
	 */
	public void parse(final VideoModel data){
		mData = data;
		List list = (List) getScreen();
		list.deleteAll();
		mFormats = new VideoFormatModel[0];
		list.setTitle("Formats");
		showBusy("Loading formats...");
		new Thread(){
			public void run(){
				show(mConnector.parse(data.getVideoURL()));
			}
		}.start();
	}

	private synchronized void show(VideoFormatModel[] formats){
		List list = (List) getScreen();
		// A null answer is kept as an empty array, so the list stays empty and its title reads
		// Parse failed.
		mFormats = formats == null ? new VideoFormatModel[0] : formats;
		for(int i = 0; i < mFormats.length; i++){
			list.append(new StringBuffer().append(mFormats[i].getExt()).append(" ")
					.append(mFormats[i].getQuality()).append(" ")
					.append(ConvertUtils.convertByteToStr(mFormats[i].getSize())).toString(), null);
		}
		if(formats == null){
			list.setTitle("Parse failed");
		}
		showBusy(null);
	}

	protected void onCommand(Command c){
		int index = ((List) getScreen()).getSelectedIndex();
		// getSelectedIndex gives -1 for an empty list, e.g. while formats load or after a failed
		// parse, and then nothing is sent.
		if(index < 0){
			return;
		}
		if(c == mPlay){
			mListener.showScreenPlay(mFormats[index].getUrlStreaming(), mFormats[index].getUrlVideo());
		}else if(c == mDownload){
			mListener.showScreenDownload(mData, mFormats[index]);
		}
	}
}
