/*
 * ErrorCodeError whose text is the error code's own toString. It falls back to the inherited
 * toString when the code is null.
 */
package com.android.volley;

import com.baidu.homework.common.net.ErrorCode;

public class ResponseCheckError extends ErrorCodeError{
  public ResponseCheckError(ErrorCode errorCode) {
    super(errorCode);
  }
  @Override
  final public String toString() {
    if (errorCode != null)
      return errorCode.toString();
    return super.toString();
  }
}
