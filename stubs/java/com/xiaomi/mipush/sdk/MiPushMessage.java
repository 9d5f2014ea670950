/*
 * Stand-in for the Xiaomi push SDK's com.xiaomi.mipush.sdk.MiPushMessage (a pushed message). No push
 * service is registered in this build, so none ever arrives; the type only carries the callback's
 * signature.
 */
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
}
