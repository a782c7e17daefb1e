package com.veltezo.tatracker.model.protobuf;

import com.squareup.wire.internal.Internal;
import com.squareup.wire.WireField;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class TrackerUserInfo extends Message<TrackerUserInfo, TrackerUserInfo.Builder> {
   public static final ProtoAdapter<TrackerUserInfo> ADAPTER = ProtoAdapter.newMessageAdapter(TrackerUserInfo.class);
   private static final long serialVersionUID = 0L;
   @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String sessionId;
   @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
   )
   public final Integer userId;
   @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
   )
   public final Integer bookCity;
   @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
   )
   public final Integer locationCity;
   @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String lat;
   @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String lng;

   public TrackerUserInfo(String sessionId, Integer userId, Integer bookCity, Integer locationCity, String lat, String lng) {
      this(sessionId, userId, bookCity, locationCity, lat, lng, ByteString.EMPTY);
   }

   public TrackerUserInfo(String sessionId, Integer userId, Integer bookCity, Integer locationCity, String lat, String lng, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.sessionId = sessionId;
      this.userId = userId;
      this.bookCity = bookCity;
      this.locationCity = locationCity;
      this.lat = lat;
      this.lng = lng;
   }

   @Override
   public Builder newBuilder() {
      Builder builder = new Builder();
      builder.sessionId = this.sessionId;
      builder.userId = this.userId;
      builder.bookCity = this.bookCity;
      builder.locationCity = this.locationCity;
      builder.lat = this.lat;
      builder.lng = this.lng;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public boolean equals(Object o) {
      if(o == this) {
         return true;
      }
      if(!(o instanceof TrackerUserInfo)) {
         return false;
      }
      TrackerUserInfo other = (TrackerUserInfo)o;
      return this.unknownFields().equals(other.unknownFields())
            && Internal.equals(this.sessionId, other.sessionId)
            && Internal.equals(this.userId, other.userId)
            && Internal.equals(this.bookCity, other.bookCity)
            && Internal.equals(this.locationCity, other.locationCity)
            && Internal.equals(this.lat, other.lat)
            && Internal.equals(this.lng, other.lng);
   }

   @Override
   public int hashCode() {
      int result = this.hashCode;
      if(result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + (this.sessionId != null ? this.sessionId.hashCode() : 0);
         result = result * 37 + (this.userId != null ? this.userId.hashCode() : 0);
         result = result * 37 + (this.bookCity != null ? this.bookCity.hashCode() : 0);
         result = result * 37 + (this.locationCity != null ? this.locationCity.hashCode() : 0);
         result = result * 37 + (this.lat != null ? this.lat.hashCode() : 0);
         result = result * 37 + (this.lng != null ? this.lng.hashCode() : 0);
         this.hashCode = result;
      }
      return result;
   }

   public static final class Builder extends Message.Builder<TrackerUserInfo, Builder> {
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

      public Builder sessionId(String sessionId) {
         this.sessionId = sessionId;
         return this;
      }

      public Builder userId(Integer userId) {
         this.userId = userId;
         return this;
      }

      public Builder bookCity(Integer bookCity) {
         this.bookCity = bookCity;
         return this;
      }

      public Builder locationCity(Integer locationCity) {
         this.locationCity = locationCity;
         return this;
      }

      public Builder lat(String lat) {
         this.lat = lat;
         return this;
      }

      public Builder lng(String lng) {
         this.lng = lng;
         return this;
      }
   }
}
