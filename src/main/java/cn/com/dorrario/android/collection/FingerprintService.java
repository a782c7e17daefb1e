/*
 * Bound service whose only behavior is to give each binding client an OpenUdidBinder tied to this
 * service.
 */
package cn.com.dorrario.android.collection;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FingerprintService extends Service {
    public IBinder onBind(Intent intent) {

        return new OpenUdidBinder(this);

    }
}
