package com.veltezo.tatracker.model.protobuf;

import com.squareup.wire.Message;

public final class NetWorkInfo$Builder extends Message.Builder<NetWorkInfo, NetWorkInfo$Builder> {
   public String carrier;
   public String ip;
   public String mac;
   public String networkType;

   @Override
   public NetWorkInfo build() {
      return new NetWorkInfo(this.ip, this.mac, this.networkType, this.carrier, super.buildUnknownFields());
   }

   public NetWorkInfo$Builder carrier(String carrier) {
      this.carrier = carrier;
      return this;
   }

   public NetWorkInfo$Builder ip(String ip) {
      this.ip = ip;
      return this;
   }

   public NetWorkInfo$Builder mac(String mac) {
      this.mac = mac;
      return this;
   }

   public NetWorkInfo$Builder networkType(String networkType) {
      this.networkType = networkType;
      return this;
   }
}
