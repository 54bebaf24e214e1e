/*
 * Wraps a CustomerService in obj, which holds an explain string and a customer_service_url string.
 */
package com.fenlezo.siye.modules.user.bean;

import com.fenlezo.lib.base.BaseBean;

public class CustomerServiceBean extends BaseBean{

    private CustomerService obj;

    public CustomerService getObj() {
        return obj;
    }

    public void setObj(CustomerService obj) {
        this.obj = obj;
    }


    public static class CustomerService{
        private String explain;

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        /**
         * Reads customer_service_url; the getter uses camel case while the setter keeps the
         * underscore, so both names must change if the field is renamed.
         */
        public String getCustomerServiceUrl() {
            return customer_service_url;
        }

        public void setCustomer_service_url(String customer_service_url) {
            this.customer_service_url = customer_service_url;
        }

        private String customer_service_url;
    }
}
