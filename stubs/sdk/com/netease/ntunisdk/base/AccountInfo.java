// Stand-in for NetEase's unified account and payment SDK: an account, used as a type only.
package com.netease.ntunisdk.base;

public class AccountInfo {
}
