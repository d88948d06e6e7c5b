/*
 * This file is auto-generated.  DO NOT MODIFY.
 */
package com.brivalor;
/**
 * Callbacks that ExternalPresenterController broadcasts to bound partner apps.
 */
public interface PlaybackServiceListener extends android.os.IInterface
{
  /** Default implementation for PlaybackServiceListener. */
  public static class Default implements com.brivalor.PlaybackServiceListener
  {
    @Override public void onInitialized() throws android.os.RemoteException
    {
    }
    @Override public void onPlaybackStarted() throws android.os.RemoteException
    {
    }
    @Override public void onTrackChanged() throws android.os.RemoteException
    {
    }
    @Override public void onPlaybackPaused() throws android.os.RemoteException
    {
    }
    @Override public void onProgressChanged(int info) throws android.os.RemoteException
    {
    }
    @Override public void onPlaybackStopped(int info) throws android.os.RemoteException
    {
    }
    @Override public void onPlaybackResumed() throws android.os.RemoteException
    {
    }
    @Override public void onPlaybackCompleted() throws android.os.RemoteException
    {
    }
    @Override public void onPlayStatusChanged(int info) throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.brivalor.PlaybackServiceListener
  {
    private static final java.lang.String DESCRIPTOR = "com.brivalor.PlaybackServiceListener";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.brivalor.PlaybackServiceListener interface,
     * generating a proxy if needed.
     */
    public static com.brivalor.PlaybackServiceListener asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.brivalor.PlaybackServiceListener))) {
        return ((com.brivalor.PlaybackServiceListener)iin);
      }
      return new com.brivalor.PlaybackServiceListener.Stub.Proxy(obj);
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
        case TRANSACTION_onInitialized:
        {
          data.enforceInterface(descriptor);
          this.onInitialized();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onPlaybackStarted:
        {
          data.enforceInterface(descriptor);
          this.onPlaybackStarted();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onTrackChanged:
        {
          data.enforceInterface(descriptor);
          this.onTrackChanged();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onPlaybackPaused:
        {
          data.enforceInterface(descriptor);
          this.onPlaybackPaused();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onProgressChanged:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.onProgressChanged(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onPlaybackStopped:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.onPlaybackStopped(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onPlaybackResumed:
        {
          data.enforceInterface(descriptor);
          this.onPlaybackResumed();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onPlaybackCompleted:
        {
          data.enforceInterface(descriptor);
          this.onPlaybackCompleted();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onPlayStatusChanged:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.onPlayStatusChanged(_arg0);
          reply.writeNoException();
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.brivalor.PlaybackServiceListener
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
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public void onInitialized() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onInitialized, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onInitialized();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onPlaybackStarted() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onPlaybackStarted, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onPlaybackStarted();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onTrackChanged() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onTrackChanged, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onTrackChanged();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onPlaybackPaused() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onPlaybackPaused, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onPlaybackPaused();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onProgressChanged(int info) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(info);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onProgressChanged, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onProgressChanged(info);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onPlaybackStopped(int info) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(info);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onPlaybackStopped, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onPlaybackStopped(info);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onPlaybackResumed() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onPlaybackResumed, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onPlaybackResumed();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onPlaybackCompleted() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onPlaybackCompleted, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onPlaybackCompleted();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onPlayStatusChanged(int info) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(info);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onPlayStatusChanged, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onPlayStatusChanged(info);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      public static com.brivalor.PlaybackServiceListener sDefaultImpl;
    }
    static final int TRANSACTION_onInitialized = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_onPlaybackStarted = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_onTrackChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_onPlaybackPaused = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_onProgressChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_onPlaybackStopped = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_onPlaybackResumed = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_onPlaybackCompleted = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
    static final int TRANSACTION_onPlayStatusChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
    public static boolean setDefaultImpl(com.brivalor.PlaybackServiceListener impl) {
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static com.brivalor.PlaybackServiceListener getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public void onInitialized() throws android.os.RemoteException;
  public void onPlaybackStarted() throws android.os.RemoteException;
  public void onTrackChanged() throws android.os.RemoteException;
  public void onPlaybackPaused() throws android.os.RemoteException;
  public void onProgressChanged(int info) throws android.os.RemoteException;
  public void onPlaybackStopped(int info) throws android.os.RemoteException;
  public void onPlaybackResumed() throws android.os.RemoteException;
  public void onPlaybackCompleted() throws android.os.RemoteException;
  public void onPlayStatusChanged(int info) throws android.os.RemoteException;
}
