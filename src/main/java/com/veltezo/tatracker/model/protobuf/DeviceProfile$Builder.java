package com.veltezo.tatracker.model.protobuf;

import com.squareup.wire.Message;

public final class DeviceProfile$Builder extends Message.Builder<DeviceProfile, DeviceProfile$Builder> {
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

   public DeviceProfile$Builder idfa(String idfa) {
      this.idfa = idfa;
      return this;
   }

   public DeviceProfile$Builder model(String model) {
      this.model = model;
      return this;
   }

   public DeviceProfile$Builder networkInfo(NetWorkInfo networkInfo) {
      this.networkInfo = networkInfo;
      return this;
   }

   public DeviceProfile$Builder os(String os) {
      this.os = os;
      return this;
   }

   public DeviceProfile$Builder token(String token) {
      this.token = token;
      return this;
   }

   public DeviceProfile$Builder uinqueKey(String uinqueKey) {
      this.uinqueKey = uinqueKey;
      return this;
   }
}
