package com.mt.vid.model;

import org.json.me.JSONException;
import org.json.me.JSONObject;

/**
 * One format of a video as the parse service lists it.
 */
public class VideoFormatModel {
	private String mExt;
	private String mQuality;
	private long mSize = -1;
	private String mUrlStreaming;
	private String mUrlVideo;

	/**
	 * Reads one format entry: ext, its direct url, format_note and filesize in bytes.
	 */
	public void fromJSON(String json) throws JSONException {
		JSONObject format = new JSONObject(json);
		mExt = format.getString("ext");
		mUrlVideo = format.getString("url");
		mQuality = format.getString("format_note");
		try {
			mSize = Long.parseLong(format.getString("filesize"));
		} catch (NumberFormatException e) {
			mSize = -1;
		}
	}

	public void setExt(String ext){
		mExt = ext;
	}

	public void setUrlStreaming(String urlStreaming){
		mUrlStreaming = urlStreaming;
	}

	public String getExt(){
		return mExt;
	}

	public String getQuality(){
		return mQuality;
	}

	public long getSize(){
		return mSize;
	}

	public String getUrlStreaming(){
		return mUrlStreaming;
	}

	public String getUrlVideo(){
		return mUrlVideo;
	}
}
