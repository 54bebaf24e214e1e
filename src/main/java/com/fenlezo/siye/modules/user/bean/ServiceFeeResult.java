/*
 * Result wrapping a ServiceFeeInfo that holds one string, service_fee.
 */
package com.fenlezo.siye.modules.user.bean;

import com.fenlezo.lib.base.BaseBean;

public class ServiceFeeResult extends BaseBean {

    private ServiceFeeInfo obj;

    public ServiceFeeInfo getObj() {
        return obj;
    }

    public void setObj(ServiceFeeInfo obj) {
        this.obj = obj;
    }

    public static class ServiceFeeInfo {
        private String service_fee;
        public String getServiceFee() {
            return service_fee;
        }
        public void setService_fee(String service_fee) {
            this.service_fee =  service_fee;
        }

        /**
         * Reads the same service_fee field as getServiceFee, so both methods always return the
         * same value.
         */
        public String getServiceCharge() {
            return service_fee;
        }
    }
}
