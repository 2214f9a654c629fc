/*
 * Stand-in for the runtime's WeChat payment callback: the io.dcloud runtime is an engine that no
 * registry serves. It works like the login callback, but hands WeChat's answer, as it came and
 * deciding nothing, to the payment feature that waits for it.
 */
package io.dcloud.feature.payment.weixin;

import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public abstract class AbsWXPayCallbackActivity extends AbsWXCallbackActivity {
    /** The payment feature waiting for WeChat's answer; the runtime sets it. */
    public static IWXAPIEventHandler handler;

    @Override
    protected IWXAPIEventHandler waiting() {
        return handler;
    }
}
