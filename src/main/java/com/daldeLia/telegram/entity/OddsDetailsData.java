/*
 * Response wrapper on BaseResData whose data holds two BallOddSData lists, company and data, with
 * plain getters and setters only.
 */
package com.daldeLia.telegram.entity;

import java.util.List;

public class OddsDetailsData extends BaseResData {

    private OddsDetailsEntity data;

    public OddsDetailsEntity getData() {
        return data;
    }

    public void setData(OddsDetailsEntity data) {
        this.data = data;
    }

    public static class OddsDetailsEntity {

        private List<BallOddSData> company;
        /**
         * This inner data is separate from the outer data field, so the list is reached with
         * getData().getData().
         */
        private List<BallOddSData> data;

        public List<BallOddSData> getCompany() {
            return company;
        }

        public void setCompany(List<BallOddSData> company) {
            this.company = company;
        }

        public List<BallOddSData> getData() {
            return data;
        }

        public void setData(List<BallOddSData> data) {
            this.data = data;
        }
    }

}
