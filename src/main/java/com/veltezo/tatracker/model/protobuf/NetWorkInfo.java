package com.veltezo.tatracker.model.protobuf;

import com.a.a.a.b_2;
import com.a.a.ad;
import com.a.a.d;
import com.a.a.h;

import okio.ByteString;

public final class NetWorkInfo extends d<NetWorkInfo, NetWorkInfo$Builder> {
   public static final h<NetWorkInfo> ADAPTER = h.a(NetWorkInfo.class);
   public static final String DEFAULT_CARRIER = "";
   public static final String DEFAULT_IP = "";
   public static final String DEFAULT_MAC = "";
   public static final String DEFAULT_NETWORKTYPE = "";
   private static final long serialVersionUID = 0L;
   @ad(
      a = 1,
      c = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String ip;
   @ad(
      a = 2,
      c = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String mac;
   @ad(
      a = 3,
      c = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String networkType;
   @ad(
      a = 4,
      c = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String carrier;

   public NetWorkInfo(String ip, String mac, String networkType, String carrier) {
      this(ip, mac, networkType, carrier, ByteString.EMPTY);
   }

   public NetWorkInfo(String ip, String mac, String networkType, String carrier, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.ip = ip;
      this.mac = mac;
      this.networkType = networkType;
      this.carrier = carrier;
   }

   @Override
   public NetWorkInfo$Builder newBuilder() {
      NetWorkInfo$Builder builder = new NetWorkInfo$Builder();
      builder.ip = this.ip;
      builder.mac = this.mac;
      builder.networkType = this.networkType;
      builder.carrier = this.carrier;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public boolean equals(Object o) {
      boolean equal = true;
      boolean result;
      if(o == this) {
         result = equal;
      } else if(!(o instanceof NetWorkInfo)) {
         result = false;
      } else {
         NetWorkInfo other = (NetWorkInfo)o;
         if(!this.unknownFields().equals(other.unknownFields()) || !b_2.a(this.ip, other.ip) || !b_2.a(this.mac, other.mac) || !b_2.a(this.networkType, other.networkType) || !b_2.a(this.carrier, other.carrier)) {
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
         int carrierHash = 0;
         int ipHash;
         if(this.ip != null) {
            ipHash = this.ip.hashCode();
         } else {
            ipHash = 0;
         }

         int afterIp = (result * 37 + ipHash) * 37;
         int macHash;
         if(this.mac != null) {
            macHash = this.mac.hashCode();
         } else {
            macHash = 0;
         }

         int afterMac = (afterIp + macHash) * 37;
         int networkTypeHash;
         if(this.networkType != null) {
            networkTypeHash = this.networkType.hashCode();
         } else {
            networkTypeHash = 0;
         }

         int afterNetworkType = (afterMac + networkTypeHash) * 37;
         if(this.carrier != null) {
            carrierHash = this.carrier.hashCode();
         }

         result = afterNetworkType + carrierHash;
         this.hashCode = result;
      }

      return result;
   }
}
