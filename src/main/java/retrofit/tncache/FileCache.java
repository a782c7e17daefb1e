package retrofit.tncache;

import android.content.Context;

import com.veltezo.loan.library.common.utils.Md5Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Disk cache of one key (file name = md5 of the key, valid for its mtime + validity).
 * An empty key means no cache.
 */
public class FileCache {

    private final File dir;
    private File file;
    private long validity;

    public FileCache(Context context) {
        dir = new File(context.getCacheDir(), "tncache");
    }

    public void setKey(String key) {
        file = key == null || key.isEmpty() ? null : new File(dir, Md5Util.md5(key, ""));
    }

    public void setValidity(long msecs) {
        validity = msecs;
    }

    public boolean hasCache() {
        return file != null && file.isFile();
    }

    public boolean isExpired() {
        return !hasCache() || file.lastModified() + validity < System.currentTimeMillis();
    }

    public InputStream get() throws IOException {
        return hasCache() ? new FileInputStream(file) : null;
    }

    public void save(InputStream in) {
        if (file == null) {
            return;
        }
        dir.mkdirs();
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } catch (IOException e) {
            file.delete();
        }
    }

    public void touch() {
        if (hasCache()) {
            file.setLastModified(System.currentTimeMillis());
        }
    }
}
