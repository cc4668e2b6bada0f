/*
 * Holds a list of DataBean records, each with two strings, two int fields and a double inprice.
 * Getters return the stored list itself, so changes a caller makes to it show up in this object.
 */
package com.example.administrator.wanhailejiazhang.model.bean;

import java.util.List;

public class GetFlows {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String phoneService;
        private String p;
        /**
         * The int fields default to 0 when never set.
         */
        private int integral;
        private int id;
        /**
         * inprice is a binary double, so sums can drift; for example 0.1 plus 0.2 gives
         * 0.30000000000000004, not 0.3.
         */
        private double inprice;

        public String getPhoneService() {
            return phoneService;
        }

        public void setPhoneService(String phoneService) {
            this.phoneService = phoneService;
        }

        public String getP() {
            return p;
        }

        public void setP(String p) {
            this.p = p;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getInprice() {
            return inprice;
        }

        public void setInprice(double inprice) {
            this.inprice = inprice;
        }
    }
}
