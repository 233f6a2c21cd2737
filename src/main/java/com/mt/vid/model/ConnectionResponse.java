package com.mt.vid.model;

/**
 * Status code and body text of one HTTP request. The status is -1 when no answer came.
 */
public class ConnectionResponse {
	private int mStatusCode;
	private String mContent;

	public ConnectionResponse(int statusCode, String content){
		mStatusCode = statusCode;
		mContent = content;
	}

	public int getStatusCode(){
		return mStatusCode;
	}

	public String getContent(){
		return mContent;
	}
}
