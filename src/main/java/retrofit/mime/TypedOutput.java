package retrofit.mime;

import java.io.FileNotFoundException;
import java.io.OutputStream;

/**
 * Binary data with an associated mime type.  Not intended to be used for reading data.
 */
public interface TypedOutput 
{
	/**
	 * Original file name.
	 */
	String fileName();
	/** Returns the mime type. */
	String mimeType();
	/** Length in bytes. */
	long length();
	/**
	 * Write bytes directly to the stream.
	 *
	 * @param out Stream to write the data to.
	 */
	void writeTo(OutputStream out)  throws FileNotFoundException;
}
