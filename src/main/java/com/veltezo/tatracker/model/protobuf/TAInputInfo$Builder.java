package com.veltezo.tatracker.model.protobuf;

import com.squareup.wire.Message;

public final class TAInputInfo$Builder extends Message.Builder<TAInputInfo, TAInputInfo$Builder> {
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

   public TAInputInfo$Builder type(Integer type) {
      this.type = type;
      return this;
   }

   public TAInputInfo$Builder fu(String fu) {
      this.fu = fu;
      return this;
   }

   public TAInputInfo$Builder vu(String vu) {
      this.vu = vu;
      return this;
   }

   public TAInputInfo$Builder ei(String ei) {
      this.ei = ei;
      return this;
   }

   public TAInputInfo$Builder session(String session) {
      this.session = session;
      return this;
   }

   public TAInputInfo$Builder time(Long time) {
      this.time = time;
      return this;
   }
}
