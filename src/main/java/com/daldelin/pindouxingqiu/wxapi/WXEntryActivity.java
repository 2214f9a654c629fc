/*
 * Reuses the inherited WeChat login callback activity unchanged and adds no members.
 */
package com.daldelin.pindouxingqiu.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {
}
