package com.veltezo.tatracker.model.protobuf;

import com.a.a.a.b_2;
import com.a.a.ad;
import com.a.a.d;
import com.a.a.h;

import okio.ByteString;

public final class TAInfo extends d<TAInfo, TAInfo$Builder> {
   public static final h<TAInfo> ADAPTER = h.a(TAInfo.class);
   private static final long serialVersionUID = 0L;
   @ad(
      a = 1,
      c = "com.veltezo.tatracker.model.protobuf.TrackerUserInfo#ADAPTER"
   )
   public final TrackerUserInfo userInfo;
   @ad(
      a = 2,
      c = "com.veltezo.tatracker.model.protobuf.DeviceProfile#ADAPTER"
   )
   public final DeviceProfile deviceInfo;
   @ad(
      a = 3,
      c = "com.veltezo.tatracker.model.protobuf.ClientInfo#ADAPTER"
   )
   public final ClientInfo clientInfo;
   @ad(
      a = 4,
      c = "com.veltezo.tatracker.model.protobuf.TAInputInfo#ADAPTER"
   )
   public final TAInputInfo ta;

   public TAInfo(TrackerUserInfo userInfo, DeviceProfile deviceInfo, ClientInfo clientInfo, TAInputInfo ta) {
      this(userInfo, deviceInfo, clientInfo, ta, ByteString.EMPTY);
   }

   public TAInfo(TrackerUserInfo userInfo, DeviceProfile deviceInfo, ClientInfo clientInfo, TAInputInfo ta, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.userInfo = userInfo;
      this.deviceInfo = deviceInfo;
      this.clientInfo = clientInfo;
      this.ta = ta;
   }

   @Override
   public TAInfo$Builder newBuilder() {
      TAInfo$Builder builder = new TAInfo$Builder();
      builder.userInfo = this.userInfo;
      builder.deviceInfo = this.deviceInfo;
      builder.clientInfo = this.clientInfo;
      builder.ta = this.ta;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public boolean equals(Object o) {
      boolean equal = true;
      boolean result;
      if(o == this) {
         result = equal;
      } else if(!(o instanceof TAInfo)) {
         result = false;
      } else {
         TAInfo other = (TAInfo)o;
         if(!this.unknownFields().equals(other.unknownFields()) || !b_2.a(this.userInfo, other.userInfo) || !b_2.a(this.deviceInfo, other.deviceInfo) || !b_2.a(this.clientInfo, other.clientInfo) || !b_2.a(this.ta, other.ta)) {
            equal = false;
         }

         result = equal;
      }

      return result;
   }

   @Override
   public int hashCode() {
      int result = this.hashCode;
      if(result == 0) {
         result = this.unknownFields().hashCode();
         int userInfoHash;
         if(this.userInfo != null) {
            userInfoHash = this.userInfo.hashCode();
         } else {
            userInfoHash = 0;
         }

         int afterUserInfo = (result * 37 + userInfoHash) * 37;
         int deviceInfoHash;
         if(this.deviceInfo != null) {
            deviceInfoHash = this.deviceInfo.hashCode();
         } else {
            deviceInfoHash = 0;
         }

         int afterDeviceInfo = (afterUserInfo + deviceInfoHash) * 37;
         int clientInfoHash;
         if(this.clientInfo != null) {
            clientInfoHash = this.clientInfo.hashCode();
         } else {
            clientInfoHash = 0;
         }

         int afterClientInfo = (afterDeviceInfo + clientInfoHash) * 37;
         int taHash;
         if(this.ta != null) {
            taHash = this.ta.hashCode();
         } else {
            taHash = 0;
         }

         result = afterClientInfo + taHash;
         this.hashCode = result;
      }

      return result;
   }
}
