/*
 * Holds a virtual-currency summary of two amounts, the available count and the total, plus a list
 * of MyVirtualBean2 entries. It has no constructor logic. When these values are not supplied, both
 * amounts keep the double default 0.0 and the list stays null. Callers must therefore null-check
 * getDatas before iterating.
 */
package com.torretro.cx_ckd.model.vo.oldBean;

import java.util.List;

/**
 * 网络请求实体 -我的虚拟货币
 */
public class MyVirtualBean {


        /**
         * virtualCurrenvyAvial : 虚拟货币可用数量
         * virtualCurrenvySum : 虚拟货币总额
         */
        private double virtualCurrenvyAvial;
  /**
   * Kept as a separate double from the available amount; nothing here enforces that the available
   * amount stays at or below the total.
   */
  private double virtualCurrenvySum;
        /**
         * Null until setDatas is called; the setter stores the given list reference as is.
         */
        private List<MyVirtualBean2> datas;



        public double getVirtualCurrenvyAvial() {
            return virtualCurrenvyAvial;
        }

        public void setVirtualCurrenvyAvial(double virtualCurrenvyAvial) {
            this.virtualCurrenvyAvial = virtualCurrenvyAvial;
        }

        public double getVirtualCurrenvySum() {
            return virtualCurrenvySum;
        }

        public void setVirtualCurrenvySum(double virtualCurrenvySum) {
            this.virtualCurrenvySum = virtualCurrenvySum;
        }

            public  List<MyVirtualBean2> getDatas() {
                return datas;
            }

            public  void setDatas(List<MyVirtualBean2> datas) {
                this.datas = datas;
            }




}
