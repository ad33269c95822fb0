/*
 * Types the response payload as a list of DataBean, each pairing a description and a star grade
 * with a list of Lable entries. getDataList turns the stored labels into their names rather than
 * returning them, and keeps the result in a field that toString also prints.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

import java.util.ArrayList;
import java.util.List;

public class GradeResultBean extends BaseRespose<List<GradeResultBean.DataBean>> {

    /**
     * dataList and datas hold different things: dataList holds the Lable objects passed to the
     * setter, while datas caches the names produced by the last getDataList call.
     */
    public static class DataBean {
        @Override
        public String toString() {
            // Prints datas as it stands, which is null until getDataList has been called at least
            // once.
            return "DataBean{" +
                    "description='" + description + '\'' +
                    ", starGrade=" + starGrade +
                    ", dataList=" + dataList +
                    "\n, datas=" + datas +
                    '}';
        }

        private String description;
        private Integer starGrade;
        private List<Lable> dataList;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public Integer getStarGrade() {
            return starGrade;
        }

        public void setStarGrade(Integer starGrade) {
            this.starGrade = starGrade;
        }

        /**
         * Package-private cache that getDataList reuses on every call, so it is the same list
         * instance each time.
         */
        List<String> datas;

        /**
         * Clears and refills the one cached list, so a list returned earlier changes under its
         * holder. For example, labels named A and B give [A, B], and a later call after
         * setDataList with only C turns that same object into [C]. A null dataList throws
         * NullPointerException in the loop.
         */
        public List<String> getDataList() {
            if (null == datas) datas = new ArrayList<>();
            datas.clear();
            for (Lable aDataList : dataList) {
                datas.add(aDataList.getLableName());
            }
            return datas;
        }

        public void setDataList(List<Lable> dataList) {
            this.dataList = dataList;
        }

        public static class Lable {
            @Override
            public String toString() {
                // The trailing newline puts each label on its own line when a list of labels is
                // printed.
                return "Lable{" +
                        "lableDesc='" + lableDesc + '\'' +
                        ", lableName='" + lableName + '\'' +
                        '}' + '\n';
            }

            private String lableDesc;
            private String lableName;

            public String getLableDesc() {
                return lableDesc;
            }

            public void setLableDesc(String lableDesc) {
                this.lableDesc = lableDesc;
            }

            public String getLableName() {
                return lableName;
            }

            public void setLableName(String lableName) {
                this.lableName = lableName;
            }
        }
    }
}
