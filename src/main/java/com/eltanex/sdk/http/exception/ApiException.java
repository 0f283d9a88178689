/*
 * Unchecked exception carrying a server failure message. HttpResultFunc throws it and
 * ResponseErrorListenerImpl shows its message.
 */
package com.eltanex.sdk.http.exception;

public class ApiException extends RuntimeException{
    public ApiException(String msg){
          super(msg);
    }
}
