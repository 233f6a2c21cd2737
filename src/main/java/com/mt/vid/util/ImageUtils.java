/*
 * Downloads the body of an HTTP URL into memory and decodes it as an LCDUI Image, honouring the
 * content length when the server gives one.
 */
package com.mt.vid.util;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Image;

public class ImageUtils {

	public static Image loadImage(String url) throws IOException {
		HttpConnection hpc = null;
		DataInputStream dis = null;

		try 
		{
			// prepare HTTP connection to the image
			hpc = (HttpConnection) Connector.open(url);

			// getLength returns -1 when the length is unknown, and the loop then reads until the
			// end of the stream.
			long length = hpc.getLength();


			//open input stream
			dis = new DataInputStream(hpc.openInputStream());
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			long total = 0;
			while (length < 0 || total < length) {
				int toRead = buffer.length;
				// With a known length, the last read is capped at the bytes that remain; for
				// example, 2500 bytes are read as 1024, 1024 and 452.
				if (length >= 0 && length - total < toRead) {
					toRead = (int) (length - total);
				}
				int read = dis.read(buffer, 0, toRead);
				if (read == -1) {
					break;
				}
				bos.write(buffer, 0, read);
				total += read;
			}
			// A stream that ends before the declared length raises an error instead of decoding a
			// partial image.
			if (length >= 0 && total < length) {
				throw new EOFException();
			}
			byte[] data = bos.toByteArray();

			return Image.createImage(data, 0, data.length);
		} finally {
			if (hpc != null) {
				hpc.close();
			}
			if (dis != null) {
				dis.close();
			}
		}
	}
}
