// Stands in for the Pangle ad SDK's express ad (com.bytedance.sdk.openadsdk), which no registry here
// serves: ads are not rebuilt, so this is the bare type that entity/file/infoflow/DiscoverAdItem wraps.
package com.bytedance.sdk.openadsdk;

public interface TTNativeExpressAd {
}
