/*
 * Wire protobuf message that wraps a repeated list of TAInfo records at tag 1, so many tracking
 * records travel as one payload through ADAPTER. Builder collects the list, and build passes it to
 * the constructor, which stores the result of Internal.immutableCopyOf. Equality and hashing
 * follow the list's element order.
 */
package com.veltezo.tatracker.model.protobuf;

import com.squareup.wire.internal.Internal;
import com.squareup.wire.WireField;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.List;

import okio.ByteString;

public final class TAInfos extends Message<TAInfos, TAInfos.Builder> {
   public static final ProtoAdapter<TAInfos> ADAPTER = ProtoAdapter.newMessageAdapter(TAInfos.class);
   private static final long serialVersionUID = 0L;
   @WireField(
      tag = 1,
      adapter = "com.veltezo.tatracker.model.protobuf.TAInfo#ADAPTER",
      label = WireField.Label.REPEATED
   )
   public final List<TAInfo> infos;

   public TAInfos(List<TAInfo> infos) {
      this(infos, ByteString.EMPTY);
   }

   public TAInfos(List<TAInfo> infos, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      // equals and hashCode use infos directly with no null check, so they depend on this field
      // being set here.
      this.infos = Internal.immutableCopyOf("infos", infos);
   }

   @Override
   public Builder newBuilder() {
      Builder builder = new Builder();
      builder.infos = Internal.copyOf("infos", this.infos);
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public boolean equals(Object o) {
      boolean equal = true;
      boolean result;
      if(o == this) {
         result = equal;
      } else if(!(o instanceof TAInfos)) {
         result = false;
      } else {
         TAInfos other = (TAInfos)o;
         // List equality is order-sensitive, so the same records in a different order make two
         // messages unequal.
         if(!this.unknownFields().equals(other.unknownFields()) || !this.infos.equals(other.infos)) {
            equal = false;
         }

         result = equal;
      }

      return result;
   }

   @Override
   public int hashCode() {
      int cached = this.hashCode;
      int result = cached;
      if(cached == 0) {
         // A single step combines the unknown-field hash with the list hash, for example h*37 + L.
         // A cached 0 again means "not yet computed".
         result = this.unknownFields().hashCode() * 37 + this.infos.hashCode();
         this.hashCode = result;
      }

      return result;
   }

   public static final class Builder extends Message.Builder<TAInfos, Builder> {
      /**
       * Starts as an empty mutable list, so build works without a call to infos(...) and then
       * yields a message with no records.
       */
      public List<TAInfo> infos = Internal.newMutableList();

      @Override
      public TAInfos build() {
         return new TAInfos(this.infos, super.buildUnknownFields());
      }

      /**
       * Elements are checked for null, but the list itself is stored by reference. Later changes
       * the caller makes to that list therefore show in this builder until build.
       */
      public Builder infos(List<TAInfo> infos) {
         Internal.checkElementsNotNull(infos);
         this.infos = infos;
         return this;
      }
   }
}
