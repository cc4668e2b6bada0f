/*
 * Holds a list of order records; each DataBean carries a sub-order id, course name, payPrice as a
 * double, order time and pay status as strings, and a name with a picture string. Values are
 * stored and returned as given, with no parsing or validation.
 */
package com.example.administrator.wanhailejiazhang.model.bean;

import java.util.List;

public class Indentbean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String subOrderId;
        private String courseName;
        /**
         * payPrice is a double, so display needs rounding; 0.1 times 3 yields 0.30000000000000004
         * rather than 0.3.
         */
        private double payPrice;
        private String orderTime;
        private String realName;
        private String headPic;
        /**
         * payStatus and orderTime are strings, so compare them with equals and parse the time
         * before any date arithmetic.
         */
        private String payStatus;

        public String getSubOrderId() {
            return subOrderId;
        }

        public void setSubOrderId(String subOrderId) {
            this.subOrderId = subOrderId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public double getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(double payPrice) {
            this.payPrice = payPrice;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }
    }
}
