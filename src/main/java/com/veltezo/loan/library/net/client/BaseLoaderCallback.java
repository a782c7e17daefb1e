package com.veltezo.loan.library.net.client;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import retrofit.tnobject.BaseServerResponse;

/**
 * 由 Activity 的 LoaderManager 执行的请求(可使用缓存)
 */
public abstract class BaseLoaderCallback<T> extends BaseEnqueueCallback<T>
        implements LoaderManager.LoaderCallbacks<BaseServerResponse> {

    public BaseLoaderCallback(FragmentActivity activity) {
    }

    public abstract Loader<BaseServerResponse> createLoader();

    @Override
    public Loader<BaseServerResponse> onCreateLoader(int id, Bundle args) {
        return createLoader();
    }

    @Override
    public void onLoadFinished(Loader<BaseServerResponse> loader, BaseServerResponse response) {
        onResult(response);
    }

    @Override
    public void onLoaderReset(Loader<BaseServerResponse> loader) {
    }
}
