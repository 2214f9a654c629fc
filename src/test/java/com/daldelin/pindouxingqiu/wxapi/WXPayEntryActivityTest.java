/*
 * Checks that a cancelled payment answer, sent to WXPayEntryActivity through
 * WXEntryActivityTest.startedByWeChat, reaches only the payment handler. Both static handlers are
 * set to separate recorders, so an answer sent to the wrong one shows up as a failure. The login
 * recorder must stay empty, because the payment callback's waiting() returns its own handler
 * instead of the login one.
 */
package com.daldelin.pindouxingqiu.wxapi;

import static com.daldelin.pindouxingqiu.wxapi.WXEntryActivityTest.startedByWeChat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.daldelin.pindouxingqiu.wxapi.WXEntryActivityTest.Waiting;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;
import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
    @Test
    public void cancelledPaymentReachesThePaymentFeatureAlone() {
        Waiting login = new Waiting();
        Waiting payment = new Waiting();
        AbsWXCallbackActivity.handler = login;
        AbsWXPayCallbackActivity.handler = payment;
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.prepayId = "prepay-1";
        resp.extData = "order-7";

        Activity activity = startedByWeChat(WXPayEntryActivity.class, resp);

        assertEquals(1, payment.answers.size());
        PayResp got = (PayResp) payment.answers.get(0);
        // Comparing with the literal also pins the value of ERR_USER_CANCEL that was set on the
        // sent response.
        assertEquals(-2, got.errCode);
        assertEquals("prepay-1", got.prepayId);
        assertEquals("order-7", got.extData);
        // This shows that the answer never fell through to the login handler in the parent class.
        assertTrue(login.answers.isEmpty());
        assertTrue(activity.isFinishing());
    }
}
