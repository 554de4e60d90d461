// Stands in for SpeechSynthesizer of Alibaba Cloud's NLS speech SDK (com.alibaba.idst.util), which
// no registry here serves. The synthesis runs on Alibaba's remote service, which is not reachable
// here: the settings are taken, start() reports failure (-1) and no audio reaches the callback.
package com.alibaba.idst.util;

public class SpeechSynthesizer {
    public void setToken(String token) {}

    public void setAppkey(String appkey) {}

    public void setVoice(String voice) {}

    public void setText(String text) {}

    public void setSampleRate(String sampleRate) {}

    public void setFormat(String format) {}

    public void setVolume(int volume) {}

    public void setSpeechRate(int speechRate) {}

    /** Negative: the request could not be started (the speech service is not available). */
    public int start() {
        return -1;
    }

    public int stop() {
        return 0;
    }

    public int cancel() {
        return 0;
    }
}
