package retrofit.mime;

import java.io.InputStream;

/**
 * Binary data with an associated mime type.
 */
public interface TypedInput
{
    /** Returns the mime type. */
    String mimeType();

    /** Length in bytes. */
    long length();

    /**
     * Read bytes as stream.
     */
    InputStream in();
}
