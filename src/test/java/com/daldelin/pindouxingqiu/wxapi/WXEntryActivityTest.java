/*
 * Robolectric tests that start WXEntryActivity the way WeChat does and check that WeChat's answer
 * reaches the handler held in the static AbsWXCallbackActivity.handler. startedByWeChat packs a
 * response into a Bundle and sends it through the real MMessageActV2.send. It then takes the
 * intent that send started from the shadow application and runs that intent through the activity's
 * whole startup. Waiting records every answer it gets. The @Before method installs a fresh one as
 * the static handler before each test starts the activity.
 */
package com.daldelin.pindouxingqiu.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.daldelin.pindouxingqiu.BuildConfig;
import com.daldelin.pindouxingqiu.R;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    /** Plays a feature of the app that waits for WeChat's answer. */
    static class Waiting implements IWXAPIEventHandler {
        /**
         * Answers are kept in arrival order, so the tests can assert that the activity delivered
         * exactly one.
         */
        final List<BaseResp> answers = new ArrayList<>();

        @Override
        public void onReq(BaseReq req) {
        }

        @Override
        public void onResp(BaseResp resp) {
            answers.add(resp);
        }
    }

    /** Plays WeChat: sends its answer to the app's callback activity as WeChat does, which starts it. */
    static Activity startedByWeChat(Class<? extends Activity> activity, BaseResp resp) {
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = BuildConfig.APPLICATION_ID;
        args.targetClassName = activity.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // Asserting the boolean makes a failed send stop the test here, rather than later when no
        // started intent is found.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        // Robolectric does not launch the activity that send started; it records the intent, which
        // is taken here and used to build the activity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        // setup() runs create, start and resume, so onCreate has already handled the intent and
        // called finish before the caller asserts.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    private final Waiting login = new Waiting();

    @Before
    public void waitForLogin() {
        // The handler is a static field shared by all activities. JUnit makes a new test instance
        // per test, so each test gets an empty Waiting, and it must be installed before the
        // activity starts.
        AbsWXCallbackActivity.handler = login;
    }

    @Test
    public void loginAnswerReachesTheWaitingFeature() throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "auth-code";
        resp.state = "login-state";

        Activity activity = startedByWeChat(WXEntryActivity.class, resp);

        assertEquals(1, login.answers.size());
        SendAuth.Resp got = (SendAuth.Resp) login.answers.get(0);
        assertEquals(resp.errCode, got.errCode);
        assertEquals("auth-code", got.code);
        assertEquals("login-state", got.state);
        // This reads the theme the manifest declares for the activity's component, not a theme set
        // while it runs.
        assertEquals(R.style.DCloudTranslucentTheme, activity.getPackageManager()
                .getActivityInfo(activity.getComponentName(), 0).getThemeResource());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void intentNotFromWeChatReachesNothingAndStillCloses() {
        // This plain intent carries none of the extras that send adds, so handleIntent finds no
        // answer to pass on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);

        Activity activity = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();

        assertTrue(login.answers.isEmpty());
        // Finishing does not depend on an answer being found, because onCreate always calls finish
        // after handleIntent.
        assertTrue(activity.isFinishing());
    }
}
