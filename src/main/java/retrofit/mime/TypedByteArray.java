/*
 * Wraps a byte array and a mime type so the bytes can be written out or read back as a stream. The
 * array is stored by reference, so later edits to it change every result.
 */
package retrofit.mime;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class TypedByteArray implements TypedInput, TypedOutput
{
    private final String mimeType;
    private final byte[] bytes;

    public TypedByteArray(String mimeType, byte[] bytes)
    {
        // A null mime type becomes application/unknown, so equals() and hashCode() never see null.
        if (mimeType == null)
        {
            mimeType = "application/unknown";
        }
        if (bytes == null)
        {
            throw new NullPointerException("bytes");
        }

        this.mimeType = mimeType;
        this.bytes = bytes;
    }

    /** Get the underlying byte array. */
    public byte[] getBytes()
    {
        return bytes;
    }

    @Override
    public String fileName()
    {
        return null;
    }

    @Override
    public String mimeType()
    {
        return mimeType;
    }

    @Override
    public long length()
    {
        return bytes.length;
    }

    @Override
    public void writeTo(OutputStream out)
    {
        try
        {
            out.write(bytes);
        }
        catch(Throwable t)
        {
            // Lets a checked IOException from write escape, though writeTo declares only
            // FileNotFoundException.
            throw rethrow(t);
        }
    }

    @Override
    public InputStream in()
    {
        return new ByteArrayInputStream(bytes);
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        TypedByteArray that = (TypedByteArray) o;
        if (!Arrays.equals(bytes, that.bytes))
        {
            return false;
        }
        if (!mimeType.equals(that.mimeType))
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        // Uses both fields that equals() compares, so equal objects hash equally.
        return 31 * mimeType.hashCode() + Arrays.hashCode(bytes);
    }

    @Override
    public String toString()
    {
        return "TypedByteArray[" + "length=" + length() + "]";
    }

    // Throws any Throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
    {
        // T is inferred as RuntimeException at the call site, so the original Throwable passes
        // through unchecked.
        throw (T)t;
    }
}
