/*
 * Reuses the inherited WeChat payment callback activity unchanged and adds no members.
 */
package com.daldelin.pindouxingqiu.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity {
}
