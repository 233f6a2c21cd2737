/*
 * Asks the parse service at Config.PARSE_URL for the playable formats of a video and returns them
 * as VideoFormatModel arrays. The video URL is URL-encoded and appended to that base, then fetched
 * through ConnectionHelper. parseHtml() scrapes the first matching link from an HTML reply, while
 * parse() reads the JSON list info.formats. Both return null when the status is not 200.
 */
package com.mt.vid.bussiness;

import com.mt.vid.Config;
import com.mt.vid.helper.ConnectionHelper;
import com.mt.vid.model.ConnectionResponse;
import com.mt.vid.model.VideoFormatModel;
import com.mt.vid.util.URLUtils;

import javax.microedition.io.HttpConnection;

import org.json.me.JSONArray;
import org.json.me.JSONException;
import org.json.me.JSONObject;

public class ParseServerConnector {
	
	private String mQuery;
	private ConnectionHelper mConnectionHelper;
	
	public ParseServerConnector(){
		mQuery = Config.PARSE_URL;
		mConnectionHelper = new ConnectionHelper();
	}
	
	public VideoFormatModel[] parseHtml(String videoURL){
		StringBuffer stringBuilder = new StringBuffer();
		stringBuilder.append(mQuery);
		stringBuilder.append(URLUtils.urlEncode(videoURL));
		
		ConnectionResponse response = mConnectionHelper.get(stringBuilder.toString(), HttpConnection.HTTP_OK);
		if(response.getStatusCode() == HttpConnection.HTTP_OK){
			String html = response.getContent();
			// Offset 8 is the length of the text a href plus its equals sign and opening quote, so
			// the substring starts at the link's http and runs up to the closing quote.
			int indexATag = html.indexOf("a href=\"http://r");
			int indexEndHrefAttr = html.indexOf("\"", indexATag + 8);
			// When no tag is found, indexATag is -1 and the quote search starts at 7, so this
			// check is what rejects the page.
			if(indexATag == -1 || indexEndHrefAttr == -1){
				return null;
			}
			
			String streamingURL = html.substring(indexATag + 8, indexEndHrefAttr);
			
			System.out.print(streamingURL);
			
			// The result is a single mp4 entry holding only the streaming URL.
			if(streamingURL != null && streamingURL.length() > 0){
				VideoFormatModel[] results = new VideoFormatModel[1];
				VideoFormatModel videoFormatItem = new VideoFormatModel();
				videoFormatItem.setExt("mp4");
				videoFormatItem.setUrlStreaming(streamingURL);
				results[0] = videoFormatItem;
				return results;
			}
		}
		return null;
	}

	public VideoFormatModel[] parse(String videoURL){
		StringBuffer stringBuilder = new StringBuffer();
		stringBuilder.append(mQuery);
		stringBuilder.append(URLUtils.urlEncode(videoURL));
		
		ConnectionResponse response = mConnectionHelper.get(stringBuilder.toString(), HttpConnection.HTTP_OK);
		if(response.getStatusCode() == HttpConnection.HTTP_OK){
			try {
				JSONObject responseContent = new JSONObject(response.getContent());
				JSONObject info = responseContent.getJSONObject("info");
				JSONArray formats = info.getJSONArray("formats");
				// Two passes over formats: the first counts entries whose ext is webm, mp4, 3gp or
				// flv to size the array, and the second fills it in the same order. With exts mp4,
				// m4a, webm the count is 2, and the array holds the mp4 and webm entries.
				int videoFormatCounter = 0;
				for(int i=0; i < formats.length(); i++){
					JSONObject format = new JSONObject(formats.getString(i));
					if(format.getString("ext").equals("webm")
						|| format.getString("ext").equals("mp4")
						|| format.getString("ext").equals("3gp")
						|| format.getString("ext").equals("flv")){
						videoFormatCounter++;
					}
				}
				VideoFormatModel[] results = new VideoFormatModel[videoFormatCounter];
				int resultIndex = 0;
				for(int i=0; i < formats.length(); i++){
					JSONObject format = new JSONObject(formats.getString(i));
					if(format.getString("ext").equals("webm")
						|| format.getString("ext").equals("mp4")
						|| format.getString("ext").equals("3gp")
						|| format.getString("ext").equals("flv")){
						VideoFormatModel videoFormatItem = new VideoFormatModel();
						videoFormatItem.fromJSON(formats.getString(i));
						results[resultIndex++] = videoFormatItem;
					}
				}
				// If no format matches, an empty array is returned; null comes only from a non-200
				// status or a JSONException.
				return results;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
