/*
 * Holds one video read from a search item: the id from id.videoId, plus the title, description,
 * channel title, publish date and default thumbnail URL from its snippet. fromJSON must run before
 * the getters, which return null until then. A missing key throws JSONException part way through,
 * which can leave fields from an earlier item in place.
 */
package com.mt.vid.model;

import org.json.me.JSONException;
import org.json.me.JSONObject;

/**
 * One video of a YouTube Data API v3 search answer.
 */
public class VideoModel {
	private String mId;
	private String mTitle;
	private String mDescription;
	private String mChannelTitle;
	private String mPublishedAt;
	private String mThumbnailURL;

	/**
	 * Reads one search item: its id.videoId and its snippet.
	 */
	public void fromJSON(String json) throws JSONException {
		JSONObject item = new JSONObject(json);
		mId = item.getJSONObject("id").getString("videoId");
		JSONObject snippet = item.getJSONObject("snippet");
		mTitle = snippet.getString("title");
		mDescription = snippet.getString("description");
		mChannelTitle = snippet.getString("channelTitle");
		mPublishedAt = snippet.getString("publishedAt");
		mThumbnailURL = snippet.getJSONObject("thumbnails").getJSONObject("default").getString("url");
	}

	/**
	 * The video's page URL.
	 */
	public String getVideoURL(){
		return "https://www.youtube.com/watch?v=" + mId;
	}

	public String getId(){
		return mId;
	}

	public String getTitle(){
		return mTitle;
	}

	public String getDescription(){
		return mDescription;
	}

	public String getChannelTitle(){
		return mChannelTitle;
	}

	public String getPublishedAt(){
		return mPublishedAt;
	}

	public String getThumbnailURL(){
		return mThumbnailURL;
	}
}
