/*
 * Plain holder for two side-by-side lists, provinces and cities, each entry an int id with a name.
 * A city entry carries no province id, so this class cannot tell which province a city belongs to;
 * any pairing has to come from how the lists were filled.
 */
package com.example.administrator.wanhailejiazhang.model.bean;

import java.util.List;

public class prince {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Both lists are null until their setters run; their order is the order of the lists
         * passed in.
         */
        private List<TbAreaProvincesBean> tbAreaProvinces;
        private List<CitysBean> citys;

        public List<TbAreaProvincesBean> getTbAreaProvinces() {
            return tbAreaProvinces;
        }

        public void setTbAreaProvinces(List<TbAreaProvincesBean> tbAreaProvinces) {
            this.tbAreaProvinces = tbAreaProvinces;
        }

        public List<CitysBean> getCitys() {
            return citys;
        }

        public void setCitys(List<CitysBean> citys) {
            this.citys = citys;
        }

        /**
         * Ids are plain ints; nothing in this class checks that they are unique within a list.
         */
        public static class TbAreaProvincesBean {
            private int provinceId;
            private String provinceName;

            public int getProvinceId() {
                return provinceId;
            }

            public void setProvinceId(int provinceId) {
                this.provinceId = provinceId;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public void setProvinceName(String provinceName) {
                this.provinceName = provinceName;
            }
        }

        public static class CitysBean {
            private int cityId;
            private String cityName;

            public int getCityId() {
                return cityId;
            }

            public void setCityId(int cityId) {
                this.cityId = cityId;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }
        }
    }
}
