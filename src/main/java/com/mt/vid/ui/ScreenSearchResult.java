/*
 * Fills a list with the titles of the videos found by a keyword or a category search, and hands
 * the chosen video to the listener. search and cate both go through start, which runs load on a
 * new thread; a null keyword is what makes load use the category search. load replaces the list
 * and mVideos together and sets the title from the outcome. It calls onSearchFinished on failure
 * as well as on success.
 */
package com.mt.vid.ui;

import com.mt.vid.bussiness.YoutubeConnector;
import com.mt.vid.model.VideoModel;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.List;

public class ScreenSearchResult extends ScreenBase {
	public interface ScreenSearchResultListener {
		void onSearchFinished();
		void showScreenVideoDetails(VideoModel data);
	}

	private ScreenSearchResultListener mListener;
	private YoutubeConnector mConnector = new YoutubeConnector();
	private VideoModel[] mVideos = new VideoModel[0];

	public ScreenSearchResult(){
		super(new List("Results", List.IMPLICIT));
	}

	public void addScreenSearchResultListener(ScreenSearchResultListener listener){
		mListener = listener;
	}

	/**
	 * Searches by keywords off the UI thread, then calls onSearchFinished.
	 */
	public void search(String keyWord){
		start(keyWord, 0);
	}

	/**
	 * Searches one video category off the UI thread, then calls onSearchFinished.
	 */
	public void cate(int cateCode){
		start(null, cateCode);
	}

	private void start(final String keyWord, final int cateCode){
		new Thread(){
			public void run(){
				load(keyWord, cateCode);
			}
		}.start();
	}

	/**
	 * Synchronized, so two searches started close together fill the list one after the other
	 * instead of mixing entries.
	 */
	private synchronized void load(String keyWord, int cateCode){
		VideoModel[] videos = keyWord != null ? mConnector.search(keyWord) : mConnector.cate(cateCode);
		List list = (List) getScreen();
		list.deleteAll();
		mVideos = videos == null ? new VideoModel[0] : videos;
		for(int i = 0; i < mVideos.length; i++){
			list.append(mVideos[i].getTitle(), null);
		}
		// e.g. a null answer gives "Search failed", an empty array "No video found", and any other
		// "Results".
		list.setTitle(videos == null ? "Search failed" : videos.length == 0 ? "No video found" : "Results");
		mListener.onSearchFinished();
	}

	protected void onCommand(Command c){
		int index = ((List) getScreen()).getSelectedIndex();
		// Index -1, for an empty list, sends nothing; otherwise the list and mVideos share
		// indexes.
		if(c == List.SELECT_COMMAND && index >= 0){
			mListener.showScreenVideoDetails(mVideos[index]);
		}
	}
}
