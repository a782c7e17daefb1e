package cn.com.dorrario.android.collection;

import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

/**
 * Keeps the id of the base station the phone is on ("lac,cid" or "sid,nid,bid"), as the cell-location
 * callback reports it.
 */
public class CellLocationListener extends PhoneStateListener {

    private static volatile String bsId;

    static boolean hasBsId() {
        return bsId != null;
    }

    static String getBsId() {
        return bsId;
    }

    @Override
    public void onCellLocationChanged(CellLocation location) {
        if (location instanceof GsmCellLocation) {
            GsmCellLocation gsm = (GsmCellLocation) location;
            bsId = gsm.getLac() + "," + gsm.getCid();
        } else if (location instanceof CdmaCellLocation) {
            CdmaCellLocation cdma = (CdmaCellLocation) location;
            bsId = cdma.getSystemId() + "," + cdma.getNetworkId() + "," + cdma.getBaseStationId();
        }
    }
}
