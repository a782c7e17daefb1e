package com.veltezo.tatracker.model.protobuf;

import com.a.a.a.b_2;
import com.a.a.ad;
import com.a.a.ae;
import com.a.a.d;
import com.a.a.h;

import java.util.List;

import okio.ByteString;

public final class TAInfos extends d<TAInfos, TAInfos$Builder> {
   public static final h<TAInfos> ADAPTER = h.a(TAInfos.class);
   private static final long serialVersionUID = 0L;
   @ad(
      a = 1,
      c = "com.veltezo.tatracker.model.protobuf.TAInfo#ADAPTER",
      d = ae.REPEATED
   )
   public final List<TAInfo> infos;

   public TAInfos(List<TAInfo> infos) {
      this(infos, ByteString.EMPTY);
   }

   public TAInfos(List<TAInfo> infos, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.infos = b_2.b("infos", infos);
   }

   @Override
   public TAInfos$Builder newBuilder() {
      TAInfos$Builder builder = new TAInfos$Builder();
      builder.infos = b_2.a("infos", this.infos);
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
         result = this.unknownFields().hashCode() * 37 + this.infos.hashCode();
         this.hashCode = result;
      }

      return result;
   }
}
