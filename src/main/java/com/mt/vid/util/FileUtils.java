package com.mt.vid.util;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

public class FileUtils {
	public static boolean makeDirectory(String name){
		// The result stays false when the directory already exists or when an exception is caught,
		// so false does not tell the caller which case happened.
		boolean created = false;
		FileConnection fconn = null;
		try{
			fconn = (FileConnection) Connector.open(new StringBuffer()
														.append("file:///E:/")
														.append(name).toString());
			//Verify the directory existence. If not exist, create it
			if (!fconn.exists()){
				fconn.mkdir();
				created = true;
			}
		}catch (IOException ex){
		}catch (IllegalArgumentException ex){
			ex.printStackTrace();
			}finally{
			//Release the connection
			try{
				// Closing in finally releases the connection on every path, and a close failure is
				// ignored, so it cannot change the returned result.
				if (fconn != null) fconn.close();
			}catch (IOException ex){
			}
		}
		return created;
	}
	public static boolean createFile(String folderName,String fileName){
		// The result is true only when this call created the file; an existing file or a caught
		// exception leaves it false.
		boolean created = false;
		FileConnection fconn = null;
		try{
			fconn = (FileConnection) Connector.open(new StringBuffer()
														.append("file:///E:/")
														.append(folderName)
														.append("/")
														.append(fileName)
														.toString());
			//Verify the file existence. If not exist, create it
			if (!fconn.exists()){
				fconn.create();
				created = true;
			}
		}catch (IOException ex){
		}catch (IllegalArgumentException ex){
			ex.printStackTrace();
			}finally{
			//Release the conection
			try{
				if (fconn != null) fconn.close();
			}catch (IOException ex){
			}
		}
		return created;
	}
}
