/*
 * Immutable Wire protobuf message holding four optional network strings, ip, mac, networkType and
 * carrier, at tags 1 to 4. DeviceProfile embeds it as its tag-5 field, so this class's equals and
 * hashCode feed into DeviceProfile's. ADAPTER encodes and decodes it from the @WireField
 * annotations. newBuilder copies it into a mutable Builder, and build makes a new instance that
 * keeps any unknown fields.
 */
package com.veltezo.tatracker.model.protobuf;

import com.squareup.wire.internal.Internal;
import com.squareup.wire.WireField;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class NetWorkInfo extends Message<NetWorkInfo, NetWorkInfo.Builder> {
   public static final ProtoAdapter<NetWorkInfo> ADAPTER = ProtoAdapter.newMessageAdapter(NetWorkInfo.class);
   /**
    * These are declared defaults for the four strings. The constructors here don't apply them, so
    * a field left unset stays null.
    */
   public static final String DEFAULT_CARRIER = "";
   public static final String DEFAULT_IP = "";
   public static final String DEFAULT_MAC = "";
   public static final String DEFAULT_NETWORKTYPE = "";
   private static final long serialVersionUID = 0L;
   @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String ip;
   @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String mac;
   @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String networkType;
   @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String carrier;

   public NetWorkInfo(String ip, String mac, String networkType, String carrier) {
      this(ip, mac, networkType, carrier, ByteString.EMPTY);
   }

   /**
    * Stores every field as given, with null meaning absent. The four-argument constructor passes
    * ByteString.EMPTY as the unknown fields.
    */
   public NetWorkInfo(String ip, String mac, String networkType, String carrier, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.ip = ip;
      this.mac = mac;
      this.networkType = networkType;
      this.carrier = carrier;
   }

   @Override
   public Builder newBuilder() {
      Builder builder = new Builder();
      builder.ip = this.ip;
      builder.mac = this.mac;
      builder.networkType = this.networkType;
      builder.carrier = this.carrier;
      // Copying unknownFields keeps fields that this class doesn't declare through a rebuild.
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
         // Unknown fields are compared first, then each string in tag order. Internal.equals makes
         // two nulls equal but makes null unequal to the empty string.
         if(!this.unknownFields().equals(other.unknownFields()) || !Internal.equals(this.ip, other.ip) || !Internal.equals(this.mac, other.mac) || !Internal.equals(this.networkType, other.networkType) || !Internal.equals(this.carrier, other.carrier)) {
            equal = false;
         }

         result = equal;
      }

      return result;
   }

   @Override
   public int hashCode() {
      // A cached value of 0 counts as "not yet computed", so a hash that is truly 0 is computed
      // again on every call.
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

         // The full fold is ((((h*37+ip)*37+mac)*37+networkType)*37+carrier), where h is the
         // unknown-field hash and null fields count as 0. With all four fields null the result is
         // 1874161h, with int overflow wrapping.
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

         // carrier is the last field, so its hash is added without a trailing multiply by 37.
         result = afterNetworkType + carrierHash;
         this.hashCode = result;
      }

      return result;
   }

   /**
    * Mutable counterpart of the message. Setters return this for chaining, and fields that are
    * never set reach the message as null.
    */
   public static final class Builder extends Message.Builder<NetWorkInfo, Builder> {
      public String carrier;
      public String ip;
      public String mac;
      public String networkType;

      @Override
      public NetWorkInfo build() {
         return new NetWorkInfo(this.ip, this.mac, this.networkType, this.carrier, super.buildUnknownFields());
      }

      public Builder carrier(String carrier) {
         this.carrier = carrier;
         return this;
      }

      public Builder ip(String ip) {
         this.ip = ip;
         return this;
      }

      public Builder mac(String mac) {
         this.mac = mac;
         return this;
      }

      public Builder networkType(String networkType) {
         this.networkType = networkType;
         return this;
      }
   }
}
