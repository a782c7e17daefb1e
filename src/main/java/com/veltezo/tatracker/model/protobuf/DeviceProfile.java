/*
 * Immutable Wire protobuf message describing a device. It holds five optional strings (uinqueKey,
 * os, model, token, idfa) and a nested NetWorkInfo message at tag 5. ADAPTER encodes and decodes
 * it from the @WireField annotations and hands the nested field to NetWorkInfo.ADAPTER. newBuilder
 * and Builder.build move the fields and unknown fields between the immutable message and a mutable
 * builder. equals and hashCode reach into the nested message through its own equals and hashCode.
 */
package com.veltezo.tatracker.model.protobuf;

import com.squareup.wire.internal.Internal;
import com.squareup.wire.WireField;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class DeviceProfile extends Message<DeviceProfile, DeviceProfile.Builder> {
   public static final ProtoAdapter<DeviceProfile> ADAPTER = ProtoAdapter.newMessageAdapter(DeviceProfile.class);
   /**
    * These are declared defaults for the string fields. The constructors here don't apply them, so
    * a field that was never set stays null.
    */
   public static final String DEFAULT_IDFA = "";
   public static final String DEFAULT_MODEL = "";
   public static final String DEFAULT_OS = "";
   public static final String DEFAULT_TOKEN = "";
   public static final String DEFAULT_UINQUEKEY = "";
   private static final long serialVersionUID = 0L;
   @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String uinqueKey;
   @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String os;
   @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String model;
   @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String token;
   /**
    * This nested message field is encoded through NetWorkInfo.ADAPTER. It is held by reference, so
    * newBuilder and build pass the same NetWorkInfo instance along rather than copying it.
    */
   @WireField(
      tag = 5,
      adapter = "com.veltezo.tatracker.model.protobuf.NetWorkInfo#ADAPTER"
   )
   public final NetWorkInfo networkInfo;
   @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String idfa;

   public DeviceProfile(String uinqueKey, String os, String model, String token, NetWorkInfo networkInfo, String idfa) {
      this(uinqueKey, os, model, token, networkInfo, idfa, ByteString.EMPTY);
   }

   /**
    * Stores every field as given, with null standing for an absent field. The shorter constructor
    * passes ByteString.EMPTY here as the unknown fields.
    */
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
   public Builder newBuilder() {
      Builder builder = new Builder();
      builder.uinqueKey = this.uinqueKey;
      builder.os = this.os;
      builder.model = this.model;
      builder.token = this.token;
      builder.networkInfo = this.networkInfo;
      builder.idfa = this.idfa;
      // Carrying the unknown fields over means a profile decoded with extra tags keeps them when
      // it is rebuilt and encoded again.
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
         // The check stops at the first difference, starting with the unknown fields. networkInfo
         // is compared through NetWorkInfo.equals, so two separately built network infos with
         // equal fields count as equal.
         if(!this.unknownFields().equals(other.unknownFields()) || !Internal.equals(this.uinqueKey, other.uinqueKey) || !Internal.equals(this.os, other.os) || !Internal.equals(this.model, other.model) || !Internal.equals(this.token, other.token) || !Internal.equals(this.networkInfo, other.networkInfo) || !Internal.equals(this.idfa, other.idfa)) {
            equal = false;
         }

         result = equal;
      }

      return result;
   }

   @Override
   public int hashCode() {
      // The hash is cached in the inherited field, with 0 as the "not computed" marker, so a hash
      // that works out to exactly 0 is recomputed on each call.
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

         // Fields are folded in tag order, and each step adds a field's hash before multiplying by
         // 37. Order matters: swapping the os and model values generally changes the result.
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
         // The nested hash comes from NetWorkInfo.hashCode, which caches its own value, so
         // repeated hashing of a profile doesn't recompute it.
         if(this.networkInfo != null) {
            networkInfoHash = this.networkInfo.hashCode();
         } else {
            networkInfoHash = 0;
         }

         result = (afterToken + networkInfoHash) * 37;
         if(this.idfa != null) {
            idfaHash = this.idfa.hashCode();
         }

         // idfa is the last field, so its hash is added without a final multiply by 37.
         result = result + idfaHash;
         this.hashCode = result;
      }

      return result;
   }

   /**
    * Mutable counterpart of the message. Fields start as null, each setter returns this for
    * chaining, and nothing is validated before build.
    */
   public static final class Builder extends Message.Builder<DeviceProfile, Builder> {
      public String idfa;
      public String model;
      public NetWorkInfo networkInfo;
      public String os;
      public String token;
      public String uinqueKey;

      @Override
      public DeviceProfile build() {
         return new DeviceProfile(this.uinqueKey, this.os, this.model, this.token, this.networkInfo, this.idfa, super.buildUnknownFields());
      }

      public Builder idfa(String idfa) {
         this.idfa = idfa;
         return this;
      }

      public Builder model(String model) {
         this.model = model;
         return this;
      }

      public Builder networkInfo(NetWorkInfo networkInfo) {
         this.networkInfo = networkInfo;
         return this;
      }

      public Builder os(String os) {
         this.os = os;
         return this;
      }

      public Builder token(String token) {
         this.token = token;
         return this;
      }

      public Builder uinqueKey(String uinqueKey) {
         this.uinqueKey = uinqueKey;
         return this;
      }
   }
}
