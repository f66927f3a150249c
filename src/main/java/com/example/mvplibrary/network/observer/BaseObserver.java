/*
 * Receives raw JSON responses from an RxJava stream, parses each into a DataResponse whose data
 * type is read by reflection from the subclass's generic superclass, and hands the result to
 * onSuccess or onFailure. Status flags on the parsed response choose the path: success, token
 * failure or business error. Stream errors go through ErrorHandle so that subclasses only ever
 * receive a BaseError. A subclass must directly extend a parameterized type such as
 * NetObserver<User>, or onNext throws ClassCastException.
 */
package com.example.mvplibrary.network.observer;

import com.example.mvplibrary.base.DataResponse;
import com.example.mvplibrary.network.errorhandler.BaseError;
import com.example.mvplibrary.network.errorhandler.BusinessError;
import com.example.mvplibrary.network.errorhandler.ErrorHandle;
import com.example.mvplibrary.network.errorhandler.TokenError;
import com.example.mvplibrary.network.utils.FastUtil;
import com.example.mvplibrary.network.utils.type_builder.TypeBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;

/**
 * ===============Description===============
 * 作用：封装成功、失败
 */
public abstract class BaseObserver<T> implements Observer<JsonObject> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(JsonObject datas) {
        // A null payload is dropped, and neither callback fires.
        if (null == datas) return;
        DataResponse<T> response;
        // Builds DataResponse<X>, where X is the first type argument of this object's direct
        // superclass; for example, a subclass of NetObserver<User> yields DataResponse<User>.
        Type type = TypeBuilder
                .newInstance(DataResponse.class)
                .addTypeParam(FastUtil.getGenericSuperclass(this))
                .build();
        response = new Gson().fromJson(datas, type) ;
        if (null != response){
            // Success is checked before token failure, and any other status becomes a
            // BusinessError that carries the raw JSON.
            if (response.isSuccess())  onSuccess(response);
            else if (response.isTokenFailure()) onFailure(new TokenError(response.getMessages(), String.valueOf(response.getStatus())));
            else onFailure(new BusinessError(response.getMessages(), String.valueOf(response.getStatus()),datas));
        }else onFailure(new com.example.mvplibrary.network.errorhandler.UnknownError());
    }

    public abstract void onSuccess(DataResponse<T> response);

    public abstract void onFailure(BaseError error);

    @Override
    public void onError(Throwable e) {
        onFailure(ErrorHandle.throwableTransform2BaseError(e));
    }

    @Override
    public void onComplete() {
    }

}
