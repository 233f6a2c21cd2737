/*
 * Shows one video's thumbnail, title, channel, publish date and description on a form, and sends
 * Play or Formats with that video to the listener. setData rebuilds the form on each call and
 * loads the thumbnail on a new thread. The texts therefore appear at once and the image fills in
 * later. setData must run before any command, or the listener receives null.
 */
package com.mt.vid.ui;

import com.mt.vid.model.VideoModel;
import com.mt.vid.util.ImageUtils;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;

public class ScreenVideoDetails extends ScreenBase {
	public interface ScreenVideoDetailsListener {
		void showScreenPlayOptions(VideoModel data);
		void showScreenPlay(VideoModel data);
	}

	private ScreenVideoDetailsListener mListener;
	private VideoModel mData;
	private Command mPlay = new Command("Play", Command.SCREEN, 1);
	private Command mFormats = new Command("Formats", Command.SCREEN, 2);

	public ScreenVideoDetails(){
		super(new Form("Details"));
		getScreen().addCommand(mPlay);
		getScreen().addCommand(mFormats);
	}

	public void addScreenVideoDetailsListener(ScreenVideoDetailsListener listener){
		mListener = listener;
	}

	/**
	 * Shows the video's texts at once and its thumbnail when it has loaded.
	 */
	public void setData(final VideoModel data){
		mData = data;
		Form form = (Form) getScreen();
		form.deleteAll();
		// Starts with no image and the title as alternate text. Appended first, it makes the form
		// order thumbnail, title, channel, date, description.
		final ImageItem thumbnail = new ImageItem(null, null, Item.LAYOUT_CENTER, data.getTitle());
		form.append(thumbnail);
		form.append(new StringItem("Title", data.getTitle()));
		form.append(new StringItem("Channel", data.getChannelTitle()));
		form.append(new StringItem("Date", data.getPublishedAt()));
		form.append(new StringItem("Description", data.getDescription()));
		new Thread(){
			public void run(){
				try {
					// If loading throws IOException, the error is printed and the item keeps no
					// image.
					thumbnail.setImage(ImageUtils.loadImage(data.getThumbnailURL()));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	protected void onCommand(Command c){
		if(c == mPlay){
			mListener.showScreenPlay(mData);
		}else if(c == mFormats){
			mListener.showScreenPlayOptions(mData);
		}
	}
}
