package com.fenlezo.siye.api.instruction.bean;

/**
 * The payload of "common/get", handed to SignInView.commonDatas.
 */
public class CommonData {
}
