package com.alipay.sdk.app;

/** Test side of Alipay's stand-in: makes its payments come back paid ("9000"), or unpaid again. */
public final class PaidAlipay {
    private PaidAlipay() {
    }

    public static void paid(boolean paid) {
        PayTask.resultStatus = paid ? "9000" : "6001";
    }
}
