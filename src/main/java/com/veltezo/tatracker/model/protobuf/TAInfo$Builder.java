package com.veltezo.tatracker.model.protobuf;

import com.squareup.wire.Message;

public final class TAInfo$Builder extends Message.Builder<TAInfo, TAInfo$Builder> {
   public ClientInfo clientInfo;
   public DeviceProfile deviceInfo;
   public TAInputInfo ta;
   public TrackerUserInfo userInfo;

   @Override
   public TAInfo build() {
      return new TAInfo(this.userInfo, this.deviceInfo, this.clientInfo, this.ta, super.buildUnknownFields());
   }

   public TAInfo$Builder clientInfo(ClientInfo clientInfo) {
      this.clientInfo = clientInfo;
      return this;
   }

   public TAInfo$Builder deviceInfo(DeviceProfile deviceInfo) {
      this.deviceInfo = deviceInfo;
      return this;
   }

   public TAInfo$Builder ta(TAInputInfo ta) {
      this.ta = ta;
      return this;
   }

   public TAInfo$Builder userInfo(TrackerUserInfo userInfo) {
      this.userInfo = userInfo;
      return this;
   }
}
