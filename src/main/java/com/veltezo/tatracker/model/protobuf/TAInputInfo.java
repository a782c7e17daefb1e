package com.veltezo.tatracker.model.protobuf;

import com.squareup.wire.internal.Internal;
import com.squareup.wire.WireField;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class TAInputInfo extends Message<TAInputInfo, TAInputInfo.Builder> {
   public static final ProtoAdapter<TAInputInfo> ADAPTER = ProtoAdapter.newMessageAdapter(TAInputInfo.class);
   private static final long serialVersionUID = 0L;
   @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
   )
   public final Integer type;
   @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String fu;
   @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String vu;
   @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String ei;
   @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String session;
   @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
   )
   public final Long time;

   public TAInputInfo(Integer type, String fu, String vu, String ei, String session, Long time) {
      this(type, fu, vu, ei, session, time, ByteString.EMPTY);
   }

   public TAInputInfo(Integer type, String fu, String vu, String ei, String session, Long time, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.type = type;
      this.fu = fu;
      this.vu = vu;
      this.ei = ei;
      this.session = session;
      this.time = time;
   }

   @Override
   public Builder newBuilder() {
      Builder builder = new Builder();
      builder.type = this.type;
      builder.fu = this.fu;
      builder.vu = this.vu;
      builder.ei = this.ei;
      builder.session = this.session;
      builder.time = this.time;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public boolean equals(Object o) {
      if(o == this) {
         return true;
      }
      if(!(o instanceof TAInputInfo)) {
         return false;
      }
      TAInputInfo other = (TAInputInfo)o;
      return this.unknownFields().equals(other.unknownFields())
            && Internal.equals(this.type, other.type)
            && Internal.equals(this.fu, other.fu)
            && Internal.equals(this.vu, other.vu)
            && Internal.equals(this.ei, other.ei)
            && Internal.equals(this.session, other.session)
            && Internal.equals(this.time, other.time);
   }

   @Override
   public int hashCode() {
      int result = this.hashCode;
      if(result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + (this.type != null ? this.type.hashCode() : 0);
         result = result * 37 + (this.fu != null ? this.fu.hashCode() : 0);
         result = result * 37 + (this.vu != null ? this.vu.hashCode() : 0);
         result = result * 37 + (this.ei != null ? this.ei.hashCode() : 0);
         result = result * 37 + (this.session != null ? this.session.hashCode() : 0);
         result = result * 37 + (this.time != null ? this.time.hashCode() : 0);
         this.hashCode = result;
      }
      return result;
   }

   public static final class Builder extends Message.Builder<TAInputInfo, Builder> {
      public Integer type;
      public String fu;
      public String vu;
      public String ei;
      public String session;
      public Long time;

      @Override
      public TAInputInfo build() {
         return new TAInputInfo(this.type, this.fu, this.vu, this.ei, this.session, this.time, super.buildUnknownFields());
      }

      public Builder type(Integer type) {
         this.type = type;
         return this;
      }

      public Builder fu(String fu) {
         this.fu = fu;
         return this;
      }

      public Builder vu(String vu) {
         this.vu = vu;
         return this;
      }

      public Builder ei(String ei) {
         this.ei = ei;
         return this;
      }

      public Builder session(String session) {
         this.session = session;
         return this;
      }

      public Builder time(Long time) {
         this.time = time;
         return this;
      }
   }
}
