/*
 * Immutable Wire protobuf message that bundles one tracking record from four nested messages: a
 * TrackerUserInfo, a DeviceProfile, a ClientInfo and a TAInputInfo at tags 1 to 4. Encoding
 * through ADAPTER delegates each field to the nested type's own ADAPTER, and TAInfos repeats this
 * message to carry many records together. Each nested part is optional and held by reference, so
 * newBuilder and build pass the same sub-message instances along. equals and hashCode recurse into
 * the nested messages.
 */
package com.veltezo.tatracker.model.protobuf;

import com.squareup.wire.internal.Internal;
import com.squareup.wire.WireField;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class TAInfo extends Message<TAInfo, TAInfo.Builder> {
   public static final ProtoAdapter<TAInfo> ADAPTER = ProtoAdapter.newMessageAdapter(TAInfo.class);
   private static final long serialVersionUID = 0L;
   /**
    * Each adapter string names a class and its static ADAPTER field, which Wire looks up by name.
    * Renaming a nested class without updating the string breaks the lookup.
    */
   @WireField(
      tag = 1,
      adapter = "com.veltezo.tatracker.model.protobuf.TrackerUserInfo#ADAPTER"
   )
   public final TrackerUserInfo userInfo;
   @WireField(
      tag = 2,
      adapter = "com.veltezo.tatracker.model.protobuf.DeviceProfile#ADAPTER"
   )
   public final DeviceProfile deviceInfo;
   @WireField(
      tag = 3,
      adapter = "com.veltezo.tatracker.model.protobuf.ClientInfo#ADAPTER"
   )
   public final ClientInfo clientInfo;
   @WireField(
      tag = 4,
      adapter = "com.veltezo.tatracker.model.protobuf.TAInputInfo#ADAPTER"
   )
   public final TAInputInfo ta;

   public TAInfo(TrackerUserInfo userInfo, DeviceProfile deviceInfo, ClientInfo clientInfo, TAInputInfo ta) {
      this(userInfo, deviceInfo, clientInfo, ta, ByteString.EMPTY);
   }

   /**
    * Stores the four sub-messages as given, with no null checks. A null part is simply an absent
    * field.
    */
   public TAInfo(TrackerUserInfo userInfo, DeviceProfile deviceInfo, ClientInfo clientInfo, TAInputInfo ta, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.userInfo = userInfo;
      this.deviceInfo = deviceInfo;
      this.clientInfo = clientInfo;
      this.ta = ta;
   }

   @Override
   public Builder newBuilder() {
      Builder builder = new Builder();
      builder.userInfo = this.userInfo;
      builder.deviceInfo = this.deviceInfo;
      builder.clientInfo = this.clientInfo;
      builder.ta = this.ta;
      // Carrying the unknown fields over lets the record be rebuilt and re-encoded without
      // dropping tags that this class doesn't declare.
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
         // Sub-messages are compared with their own equals, so two records match only when every
         // nested field and every set of unknown fields match.
         if(!this.unknownFields().equals(other.unknownFields()) || !Internal.equals(this.userInfo, other.userInfo) || !Internal.equals(this.deviceInfo, other.deviceInfo) || !Internal.equals(this.clientInfo, other.clientInfo) || !Internal.equals(this.ta, other.ta)) {
            equal = false;
         }

         result = equal;
      }

      return result;
   }

   @Override
   public int hashCode() {
      // The hash is cached with 0 meaning "not computed". The nested hashes are cached inside each
      // sub-message too.
      int result = this.hashCode;
      if(result == 0) {
         result = this.unknownFields().hashCode();
         int userInfoHash;
         if(this.userInfo != null) {
            userInfoHash = this.userInfo.hashCode();
         } else {
            userInfoHash = 0;
         }

         // If only deviceInfo is set, with hash d, and the unknown fields hash to h, the steps
         // give 1369h, then 50653h + 37d, then 1874161h + 1369d, and adding 0 for ta leaves
         // 1874161h + 1369d.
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

         // ta is the last field, so its hash is added with no trailing multiply.
         result = afterClientInfo + taHash;
         this.hashCode = result;
      }

      return result;
   }

   /**
    * Any of the four parts may be left null. build doesn't check them, and the resulting message
    * has those tags unset.
    */
   public static final class Builder extends Message.Builder<TAInfo, Builder> {
      public ClientInfo clientInfo;
      public DeviceProfile deviceInfo;
      public TAInputInfo ta;
      public TrackerUserInfo userInfo;

      @Override
      public TAInfo build() {
         return new TAInfo(this.userInfo, this.deviceInfo, this.clientInfo, this.ta, super.buildUnknownFields());
      }

      public Builder clientInfo(ClientInfo clientInfo) {
         this.clientInfo = clientInfo;
         return this;
      }

      public Builder deviceInfo(DeviceProfile deviceInfo) {
         this.deviceInfo = deviceInfo;
         return this;
      }

      public Builder ta(TAInputInfo ta) {
         this.ta = ta;
         return this;
      }

      public Builder userInfo(TrackerUserInfo userInfo) {
         this.userInfo = userInfo;
         return this;
      }
   }
}
