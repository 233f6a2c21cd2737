/*
 * Performs one HTTP GET through the MIDP connection framework and returns its status code and body
 * as a ConnectionResponse. The body is read into memory in 1 KB chunks and decoded as UTF-8 only
 * when the status equals expectedStatus, so any other status gives null content. An IOException
 * before the status is read leaves -1. One raised after that keeps the real status, with null
 * content.
 */
package com.mt.vid.helper;

import com.mt.vid.model.ConnectionResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class ConnectionHelper {
	/**
	 * Sends a GET. The body is read as UTF-8 text only when the status is expectedStatus; a failed
	 * connection gives status -1 and no content.
	 */
	public ConnectionResponse get(String url, int expectedStatus){
		HttpConnection connection = null;
		InputStream in = null;
		int status = -1;
		String content = null;
		try {
			connection = (HttpConnection) Connector.open(url);
			connection.setRequestMethod(HttpConnection.GET);
			status = connection.getResponseCode();
			if(status == expectedStatus){
				in = connection.openInputStream();
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int read;
				while((read = in.read(buffer)) != -1){
					bos.write(buffer, 0, read);
				}
				content = new String(bos.toByteArray(), "UTF-8");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if(in != null) in.close();
				if(connection != null) connection.close();
			} catch (IOException e) {
			}
		}
		return new ConnectionResponse(status, content);
	}
}
