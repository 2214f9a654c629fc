/*
 * Stand-in for the runtime's WeChat login callback: the io.dcloud runtime is an engine that no
 * registry serves. It reads WeChat's answer with WeChat's SDK, hands it to the login feature
 * that waits for it, and always closes.
 */
package io.dcloud.feature.oauth.weixin;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public abstract class AbsWXCallbackActivity extends Activity implements IWXAPIEventHandler {
    /** The login feature waiting for WeChat's answer; the runtime sets it. */
    public static IWXAPIEventHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
        finish();
    }

    /** The feature that waits for the answers this callback takes. */
    protected IWXAPIEventHandler waiting() {
        return handler;
    }

    @Override
    public void onReq(BaseReq req) {
        if (waiting() != null) waiting().onReq(req);
    }

    @Override
    public void onResp(BaseResp resp) {
        if (waiting() != null) waiting().onResp(resp);
    }
}
