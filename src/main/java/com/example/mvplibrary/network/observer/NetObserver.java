/*
 * Adds nothing to BaseObserver; subclasses name the response data type.
 */
package com.example.mvplibrary.network.observer;

public abstract class NetObserver<T> extends BaseObserver<T> {

}
