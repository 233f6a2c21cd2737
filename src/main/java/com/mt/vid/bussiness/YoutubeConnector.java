/*
 * Queries the search API named by Config.SEARCH_URL and turns each result item into a VideoModel.
 * The constructor builds one base query and derives two prefixes from it, one for keyword searches
 * and one for category listings. search() and cate() append their argument to the matching prefix,
 * fetch it with ConnectionHelper and parse the JSON items array in the same way.
 */
package com.mt.vid.bussiness;

import com.mt.vid.Config;
import com.mt.vid.helper.ConnectionHelper;
import com.mt.vid.model.ConnectionResponse;
import com.mt.vid.model.VideoModel;
import com.mt.vid.util.URLUtils;

import javax.microedition.io.HttpConnection;

import org.json.me.JSONArray;
import org.json.me.JSONException;
import org.json.me.JSONObject;

public class YoutubeConnector {
	
	private String mQuerySearch;
	private String mQueryCate;
	/**
	 * Appended as maxResults=50, capping how many items one call can return.
	 */
	private static final long NUMBER_OF_VIDEOS_RETURNED = 50;
	public static final String KEY = "YOUR_API_KEY";
    public static final String BROWSER_KEY = "YOUR_BROWSER_KEY";
	private ConnectionHelper mConnectionHelper;
	
	public YoutubeConnector(){
		mQuerySearch = Config.SEARCH_URL;
		StringBuffer stringBuilder = new StringBuffer();
		stringBuilder.append(mQuerySearch);
		stringBuilder.append("safeSearch=none&part=snippet");
		stringBuilder.append("&key=");
		stringBuilder.append(KEY);
		stringBuilder.append("&maxResults=");
		stringBuilder.append(NUMBER_OF_VIDEOS_RETURNED);
		stringBuilder.append("&type=video");
		
		String baseQuery = stringBuilder.toString();
		// Both prefixes share the same base, ending in videoCategoryId= for categories and q= for
		// searches, so each call only adds its trailing value.
		mQueryCate = new StringBuffer(baseQuery).append("&videoCategoryId=").toString();
		mQuerySearch = new StringBuffer(baseQuery).append("&q=").toString();
		mConnectionHelper = new ConnectionHelper();
	}
	
	public VideoModel[] search(String keywords){
		StringBuffer stringBuilder = new StringBuffer();
		stringBuilder.append(mQuerySearch);
		// Keywords are URL-encoded, while cateCode is appended as a plain number, so cate(10) ends
		// the URL with videoCategoryId=10.
		stringBuilder.append(URLUtils.urlEncode(keywords));
		
		ConnectionResponse response = mConnectionHelper.get(stringBuilder.toString(), HttpConnection.HTTP_OK);
		if(response.getStatusCode() == HttpConnection.HTTP_OK){
			try {
				JSONObject responseContent = new JSONObject(response.getContent());
				JSONArray items = responseContent.getJSONArray("items");
				// The result array holds exactly one entry per item, in response order; an empty
				// items array gives an empty array, not null.
				VideoModel[] results = new VideoModel[items.length()];
				for(int i=0; i < items.length(); i++){
					VideoModel videoItem = new VideoModel();
					videoItem.fromJSON(items.getString(i));
					results[i] = videoItem;
				}
				return results;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// null means a non-200 status or malformed JSON, so callers must check for it.
		return null;
	}
	
	public VideoModel[] cate(int cateCode){
		StringBuffer stringBuilder = new StringBuffer();
		stringBuilder.append(mQueryCate);
		stringBuilder.append(cateCode);
		
		// Same flow as search(): a non-200 status or a JSONException yields null, and otherwise
		// each item becomes one VideoModel.
		ConnectionResponse response = mConnectionHelper.get(stringBuilder.toString(), HttpConnection.HTTP_OK);
		if(response.getStatusCode() == HttpConnection.HTTP_OK){
			try {
				JSONObject responseContent = new JSONObject(response.getContent());
				JSONArray items = responseContent.getJSONArray("items");
				VideoModel[] results = new VideoModel[items.length()];
				for(int i=0; i < items.length(); i++){
					VideoModel videoItem = new VideoModel();
					videoItem.fromJSON(items.getString(i));
					results[i] = videoItem;
				}
				return results;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
