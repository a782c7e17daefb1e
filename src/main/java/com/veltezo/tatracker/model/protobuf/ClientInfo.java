/*
 * Immutable Wire protobuf message with three optional fields: a 32-bit clientType, a 64-bit p and
 * a version string, each bound to a wire tag by @WireField. ADAPTER is built from those
 * annotations and encodes or decodes the message. newBuilder copies the fields into a mutable
 * Builder, and Builder.build creates a new instance that carries over any unknown fields. Equality
 * and hashing cover both the declared fields and the unknown fields.
 */
package com.veltezo.tatracker.model.protobuf;

import com.squareup.wire.internal.Internal;
import com.squareup.wire.WireField;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class ClientInfo extends Message<ClientInfo, ClientInfo.Builder> {
   public static final ProtoAdapter<ClientInfo> ADAPTER = ProtoAdapter.newMessageAdapter(ClientInfo.class);
   /**
    * These are declared defaults for the fields. The constructors here don't apply them, so an
    * unset field stays null rather than taking these values.
    */
   public static final Integer DEFAULT_CLIENTTYPE = Integer.valueOf(0);
   public static final Long DEFAULT_P = Long.valueOf(0L);
   public static final String DEFAULT_VERSION = "";
   private static final long serialVersionUID = 0L;
   @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
   )
   public final Integer clientType;
   @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
   )
   public final Long p;
   @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String version;

   public ClientInfo(Integer clientType, Long p, String version) {
      this(clientType, p, version, ByteString.EMPTY);
   }

   public ClientInfo(Integer clientType, Long p, String version, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.clientType = clientType;
      this.p = p;
      this.version = version;
   }

   @Override
   public Builder newBuilder() {
      Builder builder = new Builder();
      builder.clientType = this.clientType;
      builder.p = this.p;
      builder.version = this.version;
      // Carrying the unknown fields over lets fields read from the wire that this class doesn't
      // declare survive a rebuild and re-encode.
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public boolean equals(Object o) {
      boolean equal = true;
      boolean result;
      if(o == this) {
         result = equal;
      } else if(!(o instanceof ClientInfo)) {
         result = false;
      } else {
         ClientInfo other = (ClientInfo)o;
         // Unknown fields are compared first, and the check stops at the first difference.
         // Internal.equals treats two nulls as equal, so an unset field matches only another unset
         // field.
         if(!this.unknownFields().equals(other.unknownFields()) || !Internal.equals(this.clientType, other.clientType) || !Internal.equals(this.p, other.p) || !Internal.equals(this.version, other.version)) {
            equal = false;
         }

         result = equal;
      }

      return result;
   }

   @Override
   public int hashCode() {
      // The hash is cached in the inherited hashCode field, with 0 meaning "not yet computed". A
      // hash that really is 0 is therefore recomputed on every call.
      int result = this.hashCode;
      if(result == 0) {
         result = this.unknownFields().hashCode();
         int versionHash = 0;
         int clientTypeHash;
         if(this.clientType != null) {
            clientTypeHash = this.clientType.hashCode();
         } else {
            clientTypeHash = 0;
         }

         // Each step adds the next field's hash, with null counting as 0, and multiplies the
         // running total by 37. If unknownFields hash to h, clientType is 1 and the other fields
         // are null, the result is ((h*37+1)*37)*37 = 50653h + 1369, with int overflow wrapping.
         int partial = (result * 37 + clientTypeHash) * 37;
         int pHash;
         if(this.p != null) {
            pHash = this.p.hashCode();
         } else {
            pHash = 0;
         }

         result = (partial + pHash) * 37;
         if(this.version != null) {
            versionHash = this.version.hashCode();
         }

         result = result + versionHash;
         this.hashCode = result;
      }

      return result;
   }

   public static final class Builder extends Message.Builder<ClientInfo, Builder> {
      public Integer clientType;
      public Long p;
      public String version;

      @Override
      public ClientInfo build() {
         // buildUnknownFields gathers the unknown fields added to this builder, for example by
         // newBuilder, into the new message.
         return new ClientInfo(this.clientType, this.p, this.version, super.buildUnknownFields());
      }

      public Builder clientType(Integer clientType) {
         this.clientType = clientType;
         return this;
      }

      public Builder p(Long p) {
         this.p = p;
         return this;
      }

      public Builder version(String version) {
         this.version = version;
         return this;
      }
   }
}
