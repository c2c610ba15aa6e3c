/*
 * Response wrapper on BaseResData whose data holds three BallOddSData lists, kept under the names
 * asia, bs and eu. All are stored and returned as set.
 */
package com.daldeLia.telegram.entity;

import java.util.List;

public class OddsData extends BaseResData {

    private OddsEntity data;

    public OddsEntity getData() {
        return data;
    }

    public void setData(OddsEntity data) {
        this.data = data;
    }

    /**
     * A static nested class, so it can be created without an OddsData instance. Each list is null
     * until its setter runs.
     */
    public static class OddsEntity {

        private List<BallOddSData> asia;
        private List<BallOddSData> bs;
        private List<BallOddSData> eu;

        public List<BallOddSData> getAsia() {
            return asia;
        }

        public void setAsia(List<BallOddSData> asia) {
            this.asia = asia;
        }

        public List<BallOddSData> getBs() {
            return bs;
        }

        public void setBs(List<BallOddSData> bs) {
            this.bs = bs;
        }

        public List<BallOddSData> getEu() {
            return eu;
        }

        public void setEu(List<BallOddSData> eu) {
            this.eu = eu;
        }
    }

}
