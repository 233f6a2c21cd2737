package com.mt.vid;

public class Config{
	/**
	 * Directory name passed to FileUtils.makeDirectory by Main.initLocation.
	 */
	public static final String DOWNLOAD_LOCATION = "VideoDownloader";

	/**
	 * Base URLs of the search API and the parse service, set by the system properties
	 * vid.search.url and vid.parse.url.
	 */
	public static final String SEARCH_URL = get("vid.search.url", "https://www.googleapis.com/youtube/v3/search?");
	public static final String PARSE_URL = get("vid.parse.url", "http://keepvid.com/?url=");

	private static String get(String key, String defaultValue){
		String value = System.getProperty(key);
		return value == null ? defaultValue : value;
	}
}
