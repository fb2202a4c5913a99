// Stand-in for the platform's BaseException.
package com.zenrelix.system.base.exception;

public class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }
}
