/*
 * Callback that receives the ranked list of code positions once it is ready.
 */
package com.homework.alrato.dispatch;

import com.homework.alrato.model.CodePos;

import java.util.List;

public interface CodePosListener {
  void onCodePosReady(List<CodePos> codePosList);
}
