package com.veltezo.tatracker.model.protobuf;

import com.a.a.a.b_2;
import com.a.a.e;

import java.util.List;

public final class TAInfos$Builder extends e<TAInfos, TAInfos$Builder> {
   public List<TAInfo> infos = b_2.a();

   @Override
   public TAInfos build() {
      return new TAInfos(this.infos, super.buildUnknownFields());
   }

   public TAInfos$Builder infos(List<TAInfo> infos) {
      b_2.a(infos);
      this.infos = infos;
      return this;
   }
}
