/*
 * Models a complaint list reply: the type argument makes the inherited data slot a List of the
 * nested DataBean, one summary row per complaint. Each row holds a date, a description, a phone,
 * an id, a processing flag and a read flag, with plain accessors and a toString listing all six.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

import java.io.Serializable;
import java.util.List;

public class ComplaintResultBean extends BaseRespose<List<ComplaintResultBean.DataBean>> {

    /**
     * Serializable, so a row can be written with Java serialization. Its six fields are all
     * String, int or boolean, so nothing further is needed for that.
     */
    public static class DataBean implements Serializable{
        private String complaintDate;
        private String complaintDescription;
        private String complaintPhone;
        private int id;
        /**
         * Raw int whose values this class attaches no meaning to.
         */
        private int isProcess;
        /**
         * Read through isWhetherRead, following the boolean getter naming, and false when never
         * set.
         */
        private boolean whetherRead;


        public String getComplaintDate() {
            return complaintDate;
        }

        public void setComplaintDate(String complaintDate) {
            this.complaintDate = complaintDate;
        }

        public String getComplaintDescription() {
            return complaintDescription;
        }

        public void setComplaintDescription(String complaintDescription) {
            this.complaintDescription = complaintDescription;
        }

        public String getComplaintPhone() {
            return complaintPhone;
        }

        public void setComplaintPhone(String complaintPhone) {
            this.complaintPhone = complaintPhone;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsProcess() {
            return isProcess;
        }

        public void setIsProcess(int isProcess) {
            this.isProcess = isProcess;
        }

        public boolean isWhetherRead() {
            return whetherRead;
        }

        public void setWhetherRead(boolean whetherRead) {
            this.whetherRead = whetherRead;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "complaintDate='" + complaintDate + '\'' +
                    ", complaintDescription='" + complaintDescription + '\'' +
                    ", complaintPhone='" + complaintPhone + '\'' +
                    ", id=" + id +
                    ", isProcess=" + isProcess +
                    ", whetherRead=" + whetherRead +
                    '}';
        }
    }
}
