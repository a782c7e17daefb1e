package com.veltezo.tatracker.model.protobuf;

import com.a.a.a.b_2;
import com.a.a.ad;
import com.a.a.d;
import com.a.a.h;

import okio.ByteString;

public final class DeviceProfile extends d<DeviceProfile, DeviceProfile$Builder> {
   public static final h<DeviceProfile> ADAPTER = h.a(DeviceProfile.class);
   public static final String DEFAULT_IDFA = "";
   public static final String DEFAULT_MODEL = "";
   public static final String DEFAULT_OS = "";
   public static final String DEFAULT_TOKEN = "";
   public static final String DEFAULT_UINQUEKEY = "";
   private static final long serialVersionUID = 0L;
   @ad(
      a = 1,
      c = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String uinqueKey;
   @ad(
      a = 2,
      c = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String os;
   @ad(
      a = 3,
      c = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String model;
   @ad(
      a = 4,
      c = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String token;
   @ad(
      a = 5,
      c = "com.veltezo.tatracker.model.protobuf.NetWorkInfo#ADAPTER"
   )
   public final NetWorkInfo networkInfo;
   @ad(
      a = 6,
      c = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String idfa;

   public DeviceProfile(String uinqueKey, String os, String model, String token, NetWorkInfo networkInfo, String idfa) {
      this(uinqueKey, os, model, token, networkInfo, idfa, ByteString.EMPTY);
   }

   public DeviceProfile(String uinqueKey, String os, String model, String token, NetWorkInfo networkInfo, String idfa, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.uinqueKey = uinqueKey;
      this.os = os;
      this.model = model;
      this.token = token;
      this.networkInfo = networkInfo;
      this.idfa = idfa;
   }

   @Override
   public DeviceProfile$Builder newBuilder() {
      DeviceProfile$Builder builder = new DeviceProfile$Builder();
      builder.uinqueKey = this.uinqueKey;
      builder.os = this.os;
      builder.model = this.model;
      builder.token = this.token;
      builder.networkInfo = this.networkInfo;
      builder.idfa = this.idfa;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public boolean equals(Object o) {
      boolean equal = true;
      boolean result;
      if(o == this) {
         result = equal;
      } else if(!(o instanceof DeviceProfile)) {
         result = false;
      } else {
         DeviceProfile other = (DeviceProfile)o;
         if(!this.unknownFields().equals(other.unknownFields()) || !b_2.a(this.uinqueKey, other.uinqueKey) || !b_2.a(this.os, other.os) || !b_2.a(this.model, other.model) || !b_2.a(this.token, other.token) || !b_2.a(this.networkInfo, other.networkInfo) || !b_2.a(this.idfa, other.idfa)) {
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
         int idfaHash = 0;
         int uinqueKeyHash;
         if(this.uinqueKey != null) {
            uinqueKeyHash = this.uinqueKey.hashCode();
         } else {
            uinqueKeyHash = 0;
         }

         int afterKey = (result * 37 + uinqueKeyHash) * 37;
         int osHash;
         if(this.os != null) {
            osHash = this.os.hashCode();
         } else {
            osHash = 0;
         }

         int afterOs = (afterKey + osHash) * 37;
         int modelHash;
         if(this.model != null) {
            modelHash = this.model.hashCode();
         } else {
            modelHash = 0;
         }

         int afterModel = (afterOs + modelHash) * 37;
         int tokenHash;
         if(this.token != null) {
            tokenHash = this.token.hashCode();
         } else {
            tokenHash = 0;
         }

         int afterToken = (afterModel + tokenHash) * 37;
         int networkInfoHash;
         if(this.networkInfo != null) {
            networkInfoHash = this.networkInfo.hashCode();
         } else {
            networkInfoHash = 0;
         }

         result = (afterToken + networkInfoHash) * 37;
         if(this.idfa != null) {
            idfaHash = this.idfa.hashCode();
         }

         result = result + idfaHash;
         this.hashCode = result;
      }

      return result;
   }
}
