package com.veltezo.tatracker.model.protobuf;

import com.squareup.wire.internal.Internal;
import com.squareup.wire.Message;

import java.util.List;

public final class TAInfos$Builder extends Message.Builder<TAInfos, TAInfos$Builder> {
   public List<TAInfo> infos = Internal.newMutableList();

   @Override
   public TAInfos build() {
      return new TAInfos(this.infos, super.buildUnknownFields());
   }

   public TAInfos$Builder infos(List<TAInfo> infos) {
      Internal.checkElementsNotNull(infos);
      this.infos = infos;
      return this;
   }
}
