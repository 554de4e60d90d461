// Stands in for NlsClient of Alibaba Cloud's NLS speech SDK (com.alibaba.idst.util), which no
// registry here serves: it makes speech-synthesis requests to the remote NLS service.
package com.alibaba.idst.util;

public class NlsClient {
    public SpeechSynthesizer createSynthesizerRequest(SpeechSynthesizerCallback callback) {
        return new SpeechSynthesizer();
    }
}
