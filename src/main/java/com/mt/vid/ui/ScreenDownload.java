/*
 * Copies one video format from its direct URL into a file on drive E on a background thread,
 * showing a progress gauge and a status line. download resets both and names the file from the
 * video id, the format's quality and its extension, e.g. cat01_144p.3gp. save then streams the
 * HTTP body into that file in 4 KB chunks, updating the gauge and byte counts after each chunk.
 */
package com.mt.vid.ui;

import com.mt.vid.Config;
import com.mt.vid.model.VideoFormatModel;
import com.mt.vid.model.VideoModel;
import com.mt.vid.util.ConvertUtils;
import com.mt.vid.util.FileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.StringItem;

public class ScreenDownload extends ScreenBase {
	public interface ScreenDownloadListener {
	}

	private Gauge mGauge = new Gauge("Progress", false, 100, 0);
	private StringItem mStatus = new StringItem(null, "");

	public ScreenDownload(){
		super(new Form("Download"));
		((Form) getScreen()).append(mGauge);
		((Form) getScreen()).append(mStatus);
	}

	public void addScreenDownloadListener(ScreenDownloadListener listener){
	}

	/**
	 * Saves the format's bytes to E:/VideoDownloader/ off the UI thread, showing the progress.
	 */
	public void download(final VideoModel videoData, final VideoFormatModel formatData){
		mGauge.setValue(0);
		mStatus.setText("Connecting...");
		// The network and file work runs on its own thread, so the thread that delivered the
		// command is not held up; the gauge and status are set from that thread.
		new Thread(){
			public void run(){
				save(new StringBuffer().append(videoData.getId()).append('_')
						.append(formatData.getQuality()).append('.').append(formatData.getExt()).toString(),
						formatData.getUrlVideo());
			}
		}.start();
	}

	/**
	 * Synchronized on the screen, so a second download started before the first ends waits for it
	 * rather than sharing the gauge and status.
	 */
	private synchronized void save(String fileName, String url){
		String path = new StringBuffer("file:///E:/").append(Config.DOWNLOAD_LOCATION).append('/')
				.append(fileName).toString();
		HttpConnection http = null;
		FileConnection file = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			http = (HttpConnection) Connector.open(url);
			// A non-200 answer becomes an IOException before any file is made, so it ends as
			// "Download failed: HTTP 404" and writes nothing to disk.
			if(http.getResponseCode() != HttpConnection.HTTP_OK){
				throw new IOException("HTTP " + http.getResponseCode());
			}
			long length = http.getLength();
			FileUtils.createFile(Config.DOWNLOAD_LOCATION, fileName);
			file = (FileConnection) Connector.open(path);
			// Drops any bytes left by an earlier save under the same name, so a shorter download
			// leaves no old tail.
			file.truncate(0);
			in = http.openInputStream();
			out = file.openOutputStream();
			byte[] buffer = new byte[4096];
			long total = 0;
			int read;
			while((read = in.read(buffer)) != -1){
				out.write(buffer, 0, read);
				total += read;
				if(length > 0){
					// Percent of the announced length, e.g. 102400 of 204800 bytes sets 50. When
					// getLength gives -1 for an unknown length, the gauge stays at 0.
					mGauge.setValue((int) (total * 100 / length));
				}
				mStatus.setText(ConvertUtils.convertByteToStr(total) + " of " + ConvertUtils.convertByteToStr(length));
			}
			out.flush();
			mStatus.setText("Done: " + ConvertUtils.convertByteToStr(total) + " saved to " + path);
		} catch (IOException e) {
			mStatus.setText("Download failed: " + e.getMessage());
		} finally {
			try {
				// Output is closed before input, and the file before the HTTP connection; an error
				// while closing is dropped.
				if(out != null) out.close();
				if(in != null) in.close();
				if(file != null) file.close();
				if(http != null) http.close();
			} catch (IOException e) {
			}
		}
	}
}
