// Stands in for SpeechSynthesizerCallback of Alibaba Cloud's NLS speech SDK
// (com.alibaba.idst.util), which no registry here serves: receives the synthesized audio.
package com.alibaba.idst.util;

public interface SpeechSynthesizerCallback {
    void onBinaryReceived(byte[] data, int code);
}
