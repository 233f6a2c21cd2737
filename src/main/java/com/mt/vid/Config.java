package com.mt.vid;

public class Config{
	/**
	 * Directory name passed to FileUtils.makeDirectory by Main.initLocation.
	 */
	public static final String DOWNLOAD_LOCATION = "VideoDownloader";
}
