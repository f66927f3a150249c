/*
 * Unchecked exception for programming mistakes; unlike the BaseError types, it needs no throws
 * clause.
 */
package com.example.mvplibrary.network.errorhandler;

/**
 * 自定义程序异常，如传递参数、字段不对
 */

public class ProgramException extends RuntimeException {
    public ProgramException (String message) {
        super(message);
    }
}
