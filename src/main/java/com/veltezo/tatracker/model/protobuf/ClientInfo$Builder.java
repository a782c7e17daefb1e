package com.veltezo.tatracker.model.protobuf;

import com.squareup.wire.Message;

public final class ClientInfo$Builder extends Message.Builder<ClientInfo, ClientInfo$Builder> {
   public Integer clientType;
   public Long p;
   public String version;

   @Override
   public ClientInfo build() {
      return new ClientInfo(this.clientType, this.p, this.version, super.buildUnknownFields());
   }

   public ClientInfo$Builder clientType(Integer clientType) {
      this.clientType = clientType;
      return this;
   }

   public ClientInfo$Builder p(Long p) {
      this.p = p;
      return this;
   }

   public ClientInfo$Builder version(String version) {
      this.version = version;
      return this;
   }
}
