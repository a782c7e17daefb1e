/*
 * This file is auto-generated.  DO NOT MODIFY.
 */
package com.veltezo.tatracker;
public interface ITaTrackerProcessorPassData extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.veltezo.tatracker.ITaTrackerProcessorPassData
  {
    private static final java.lang.String DESCRIPTOR = "com.veltezo.tatracker.ITaTrackerProcessorPassData";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.veltezo.tatracker.ITaTrackerProcessorPassData interface,
     * generating a proxy if needed.
     */
    public static com.veltezo.tatracker.ITaTrackerProcessorPassData asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.veltezo.tatracker.ITaTrackerProcessorPassData))) {
        return ((com.veltezo.tatracker.ITaTrackerProcessorPassData)iin);
      }
      return new com.veltezo.tatracker.ITaTrackerProcessorPassData.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_onFragmentCreate:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _arg1;
          _arg1 = data.readString();
          java.lang.String _arg2;
          _arg2 = data.readString();
          java.lang.String _arg3;
          _arg3 = data.readString();
          int _arg4;
          _arg4 = data.readInt();
          long _arg5;
          _arg5 = data.readLong();
          this.onFragmentCreate(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onScreenOnResume:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _arg1;
          _arg1 = data.readString();
          java.lang.String _arg2;
          _arg2 = data.readString();
          java.lang.String _arg3;
          _arg3 = data.readString();
          long _arg4;
          _arg4 = data.readLong();
          this.onScreenOnResume(_arg0, _arg1, _arg2, _arg3, _arg4);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_replaceCurrentScreen:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _arg1;
          _arg1 = data.readString();
          java.lang.String _arg2;
          _arg2 = data.readString();
          java.lang.String _arg3;
          _arg3 = data.readString();
          boolean _arg4;
          _arg4 = (0!=data.readInt());
          long _arg5;
          _arg5 = data.readLong();
          this.replaceCurrentScreen(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_sendTaPageInfo:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _arg1;
          _arg1 = data.readString();
          this.sendTaPageInfo(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_sendTaEventInfo:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _arg1;
          _arg1 = data.readString();
          java.lang.String _arg2;
          _arg2 = data.readString();
          this.sendTaEventInfo(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_sendTaEvent:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          java.lang.String _arg1;
          _arg1 = data.readString();
          long _arg2;
          _arg2 = data.readLong();
          this.sendTaEvent(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_sendNewTaEvent:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          java.lang.String _arg1;
          _arg1 = data.readString();
          long _arg2;
          _arg2 = data.readLong();
          boolean _arg3;
          _arg3 = (0!=data.readInt());
          this.sendNewTaEvent(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.veltezo.tatracker.ITaTrackerProcessorPassData
    {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      @Override public void onFragmentCreate(java.lang.String activityName, java.lang.String activityTitle, java.lang.String frgName, java.lang.String context, int operType, long time) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(activityName);
          _data.writeString(activityTitle);
          _data.writeString(frgName);
          _data.writeString(context);
          _data.writeInt(operType);
          _data.writeLong(time);
          mRemote.transact(Stub.TRANSACTION_onFragmentCreate, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onScreenOnResume(java.lang.String activityName, java.lang.String activityTitle, java.lang.String frgName, java.lang.String context, long time) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(activityName);
          _data.writeString(activityTitle);
          _data.writeString(frgName);
          _data.writeString(context);
          _data.writeLong(time);
          mRemote.transact(Stub.TRANSACTION_onScreenOnResume, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void replaceCurrentScreen(java.lang.String activityName, java.lang.String activityTitle, java.lang.String frgName, java.lang.String context, boolean needCleanStack, long time) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(activityName);
          _data.writeString(activityTitle);
          _data.writeString(frgName);
          _data.writeString(context);
          _data.writeInt(((needCleanStack)?(1):(0)));
          _data.writeLong(time);
          mRemote.transact(Stub.TRANSACTION_replaceCurrentScreen, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void sendTaPageInfo(java.lang.String activityName, java.lang.String activityTitle) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(activityName);
          _data.writeString(activityTitle);
          mRemote.transact(Stub.TRANSACTION_sendTaPageInfo, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void sendTaEventInfo(java.lang.String pageName, java.lang.String eventName, java.lang.String eventInfo) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(pageName);
          _data.writeString(eventName);
          _data.writeString(eventInfo);
          mRemote.transact(Stub.TRANSACTION_sendTaEventInfo, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void sendTaEvent(int index, java.lang.String eventName, long time) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(index);
          _data.writeString(eventName);
          _data.writeLong(time);
          mRemote.transact(Stub.TRANSACTION_sendTaEvent, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void sendNewTaEvent(int index, java.lang.String eventName, long time, boolean mergeable) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(index);
          _data.writeString(eventName);
          _data.writeLong(time);
          _data.writeInt(((mergeable)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_sendNewTaEvent, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
    static final int TRANSACTION_onFragmentCreate = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_onScreenOnResume = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_replaceCurrentScreen = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_sendTaPageInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_sendTaEventInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_sendTaEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_sendNewTaEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
  }
  public void onFragmentCreate(java.lang.String activityName, java.lang.String activityTitle, java.lang.String frgName, java.lang.String context, int operType, long time) throws android.os.RemoteException;
  public void onScreenOnResume(java.lang.String activityName, java.lang.String activityTitle, java.lang.String frgName, java.lang.String context, long time) throws android.os.RemoteException;
  public void replaceCurrentScreen(java.lang.String activityName, java.lang.String activityTitle, java.lang.String frgName, java.lang.String context, boolean needCleanStack, long time) throws android.os.RemoteException;
  public void sendTaPageInfo(java.lang.String activityName, java.lang.String activityTitle) throws android.os.RemoteException;
  public void sendTaEventInfo(java.lang.String pageName, java.lang.String eventName, java.lang.String eventInfo) throws android.os.RemoteException;
  public void sendTaEvent(int index, java.lang.String eventName, long time) throws android.os.RemoteException;
  public void sendNewTaEvent(int index, java.lang.String eventName, long time, boolean mergeable) throws android.os.RemoteException;
}
