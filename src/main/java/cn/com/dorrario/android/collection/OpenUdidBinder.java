/*
 * Answers every transaction, whatever its code, by echoing the caller's first int and then writing
 * the "openudid" string from the service's private "openudid_prefs" preferences, or null when it
 * is unset.
 */
package cn.com.dorrario.android.collection;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Parcel;

class OpenUdidBinder extends Binder {

    final FingerprintService service;

    OpenUdidBinder(FingerprintService service) {
        this.service = service;
    }

    public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) {
        final SharedPreferences preferences = service.getSharedPreferences("openudid_prefs", Context.MODE_PRIVATE);
        // The echo is written first, so the caller must read the int before the string.
        reply.writeInt(data.readInt());
        reply.writeString(preferences.getString("openudid", null));
        return true;
    }

}
