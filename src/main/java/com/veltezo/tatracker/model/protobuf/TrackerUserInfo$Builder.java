package com.veltezo.tatracker.model.protobuf;

import com.squareup.wire.Message;

public final class TrackerUserInfo$Builder extends Message.Builder<TrackerUserInfo, TrackerUserInfo$Builder> {
   public String sessionId;
   public Integer userId;
   public Integer bookCity;
   public Integer locationCity;
   public String lat;
   public String lng;

   @Override
   public TrackerUserInfo build() {
      return new TrackerUserInfo(this.sessionId, this.userId, this.bookCity, this.locationCity, this.lat, this.lng, super.buildUnknownFields());
   }

   public TrackerUserInfo$Builder sessionId(String sessionId) {
      this.sessionId = sessionId;
      return this;
   }

   public TrackerUserInfo$Builder userId(Integer userId) {
      this.userId = userId;
      return this;
   }

   public TrackerUserInfo$Builder bookCity(Integer bookCity) {
      this.bookCity = bookCity;
      return this;
   }

   public TrackerUserInfo$Builder locationCity(Integer locationCity) {
      this.locationCity = locationCity;
      return this;
   }

   public TrackerUserInfo$Builder lat(String lat) {
      this.lat = lat;
      return this;
   }

   public TrackerUserInfo$Builder lng(String lng) {
      this.lng = lng;
      return this;
   }
}
