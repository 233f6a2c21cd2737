/*
 * Formats a byte count as a readable size in byte, Kb, Mb or Gb, choosing the unit by 1024-based
 * thresholds. The array form returns the number and the unit separately, and the string form joins
 * them with a space. Both pick the unit in the same way. Each then delegates to a converter that
 * divides by the unit size and rounds to one decimal place through round.
 */
package com.mt.vid.util;

public class ConvertUtils {
	public static String[] convertByteToStrArray(long fileSizeInBytes){
		// A size of -1 is treated as 0, so it formats as "0 byte".
		if(fileSizeInBytes == -1){
			fileSizeInBytes = 0;
		}
		String[] fileSizeUnit = new String[2];
		// Example: 1536 fails this test but passes 1536 < 1048576 (1024 squared), so it becomes
		// {"1.5", "Kb"}.
		if(fileSizeInBytes < 1024){
			fileSizeUnit[0] = String.valueOf(fileSizeInBytes);
			fileSizeUnit[1] = "byte";
		}else if(fileSizeInBytes < 1048576){
			fileSizeUnit[0] = convertByteToKb(fileSizeInBytes);
			fileSizeUnit[1] = "Kb";
		}else if(fileSizeInBytes < 1073741824){
			fileSizeUnit[0]  = convertByteToMb(fileSizeInBytes);
			fileSizeUnit[1] = "Mb";
		}else{
			fileSizeUnit[0] = convertByteToGb(fileSizeInBytes);
			fileSizeUnit[1] = "Gb";
		}
		return fileSizeUnit;
	}

	public static String convertByteToStr(long fileSizeInBytes){
		if(fileSizeInBytes == -1){
			fileSizeInBytes = 0;
		}
		String fileSize = "";
		if(fileSizeInBytes < 1024){
			fileSize = new StringBuffer()
							.append(fileSizeInBytes).append(" byte").toString();
		}else if(fileSizeInBytes < 1048576){
			fileSize = new StringBuffer()
							.append(convertByteToKb(fileSizeInBytes))
							.append(" Kb").toString();
		}else if(fileSizeInBytes < 1073741824){
			fileSize  = new StringBuffer()
							.append(convertByteToMb(fileSizeInBytes))
							.append(" Mb").toString();
		}else{
			fileSize = new StringBuffer()
							.append(convertByteToGb(fileSizeInBytes))
							.append(" Gb").toString();
		}
		return fileSize;
	}

	public static String convertByteToKb(long fileSizeInBytes){
		// The cast to float makes this a fractional division instead of integer division, so 1536
		// gives 1.5 rather than 1.
		float lengthInKb = fileSizeInBytes/(float)1024;
		return String.valueOf(round(lengthInKb ,1));
	}

	public static String convertByteToMb(long fileSizeInBytes){
		float lengthInMb = fileSizeInBytes/(float)1048576;
		return String.valueOf(round(lengthInMb ,1));
	}

	public static String convertByteToGb(long fileSizeInBytes){
		float lengthInGb = fileSizeInBytes/(float)1073741824;
		return String.valueOf(round(lengthInGb ,1));
	}

	/**
	 * Rounds half up to the given number of decimal places.
	 */
	private static double round(double num, int numDecim) {
		long p = 1;
		double temp = 0;
		for (int i = 0; i < numDecim; i++) {
			p *= 10; }
		// With numDecim 1, p is 10: 1.46 becomes 14.6, then 15.1, truncates to 15 and returns 1.5.
		temp = num*p;
		temp += .5;
		temp = (int)temp;
		return temp/p; }
}
