/*
 * Models a moving-service order request with customer details, times, a note, an order source, one
 * start Place and a list of end Places. Values enter only through nested builders. Builder
 * collects order fields and create copies them into a fresh body through apply. Place.Bulider does
 * the same for each Place. Fields never set on a builder stay null, and orderSource stays 0.
 */
package com.torretro.cx_ckd.model.vo.requestbody;

import java.util.List;

/**
 * 搬家服务单生成订单请求
 */

public class MovingNewOrderRequestBody {

    /**
     * These private fields have no accessors in this class. Builder.apply can write them because
     * nested classes may reach the outer class's private members.
     */
    private String customerName;
    private String customerPhone;//客户电话
    private String startGps;//起点位置
    private String bookDate;//订单用车时间
    private String callDate;//下单时间
    private String callbackPhone;//订单联系人
    private String bakstr1;//备注
    private int orderSource; //订单来源
    private Place startPlace;
    /**
     * Holds whatever list reference Builder was given. It is not copied, so later changes to that
     * list show up here.
     */
    private List<com.torretro.cx_ckd.model.vo.requestbody.MovingNewOrderRequestBody.Place> endPlace;




    /**
     * A single address stop with a consignee, phone and GPS string. It is used both as the start
     * place and as each element of the end-place list.
     */
    public static class Place {
        private String address;//收货地址
        private String consignee;//收货人
        private String phone;//收货人电话
        private String gps;//收货地址GPS

        /**
         * Each setter stores one value and returns the same builder, so calls chain in any order.
         * A setter called twice keeps the last value.
         */
        public static class Bulider {
            private String address;
            private String consignee;
            private String phone;
            private String gps;

            public Bulider setAddress(String address) {
                this.address = address;
                return  this;
            }

            public com.torretro.cx_ckd.model.vo.requestbody.MovingNewOrderRequestBody.Place.Bulider setConsignee(String consignee) {
                this.consignee = consignee;
                return  this;
            }

            public com.torretro.cx_ckd.model.vo.requestbody.MovingNewOrderRequestBody.Place.Bulider setPhone(String phone) {
                this.phone = phone;
                return  this;
            }

            public com.torretro.cx_ckd.model.vo.requestbody.MovingNewOrderRequestBody.Place.Bulider setGps(String gps) {
                this.gps = gps;
                return  this;
            }

            /**
             * Copies all four pending values onto the target. It is package-private, so only this
             * package can reuse it on an existing Place.
             */
            void apply(Place place) {
                place.address=address;
                place.consignee=consignee;
                place.gps=gps;
                place.phone=phone;
            }
            /**
             * Builds a new Place on every call, so one builder can produce several Places with the
             * same values.
             */
            public Place create(){
                Place place =new Place();
                apply(place);
                return place;
            }

        }
    }





    /**
     * Mirrors every order field and returns itself from each setter for chaining. No field is
     * required, and none is checked for null or format.
     */
    public static class Builder{
        private String customerName;
        private String customerPhone;//客户电话
        private String startGps;//起点位置
        private String bookDate;//订单用车时间
        private String callDate;//下单时间
        private String callbackPhone;//订单联系人
        private String bakstr1;//备注
        private int orderSource;     //订单来源
        private Place startPlace;
        private List<com.torretro.cx_ckd.model.vo.requestbody.MovingNewOrderRequestBody.Place> endPlace;

        public com.torretro.cx_ckd.model.vo.requestbody.MovingNewOrderRequestBody.Builder setCustomerName(String customerName) {
            this.customerName = customerName;
            return  this;
        }

        public com.torretro.cx_ckd.model.vo.requestbody.MovingNewOrderRequestBody.Builder setCustomerPhone(String customerPhone) {
            this.customerPhone = customerPhone;
            return  this;
        }

        public com.torretro.cx_ckd.model.vo.requestbody.MovingNewOrderRequestBody.Builder setStartGps(String startGps) {
            this.startGps = startGps;
            return  this;
        }

        public com.torretro.cx_ckd.model.vo.requestbody.MovingNewOrderRequestBody.Builder setBookDate(String bookDate) {
            this.bookDate = bookDate;
            return  this;
        }

        public com.torretro.cx_ckd.model.vo.requestbody.MovingNewOrderRequestBody.Builder setCallDate(String callDate) {
            this.callDate = callDate;
            return  this;
        }

        public com.torretro.cx_ckd.model.vo.requestbody.MovingNewOrderRequestBody.Builder setCallbackPhone(String callbackPhone) {
            this.callbackPhone = callbackPhone;
            return  this;
        }

        public com.torretro.cx_ckd.model.vo.requestbody.MovingNewOrderRequestBody.Builder setBakstr1(String bakstr1) {
            this.bakstr1 = bakstr1;
            return  this;
        }

        public com.torretro.cx_ckd.model.vo.requestbody.MovingNewOrderRequestBody.Builder setOrderSource(int orderSource) {
            this.orderSource = orderSource;
            return  this;
        }

        public com.torretro.cx_ckd.model.vo.requestbody.MovingNewOrderRequestBody.Builder setStartPlace(Place startPlace) {
            this.startPlace = startPlace;
            return  this;
        }

        /**
         * Stores the caller's list without copying it. The same list object is then shared by
         * every body this builder creates.
         */
        public com.torretro.cx_ckd.model.vo.requestbody.MovingNewOrderRequestBody.Builder setEndPlace(List<com.torretro.cx_ckd.model.vo.requestbody.MovingNewOrderRequestBody.Place> endPlace) {
            this.endPlace = endPlace;
            return  this;
        }

        /**
         * Assigns every collected field, startPlace and endPlace included, onto the target. It
         * overwrites whatever the target held before.
         */
        void apply(MovingNewOrderRequestBody movingNewOrderRequestBody){
            movingNewOrderRequestBody.bakstr1 = bakstr1;
            movingNewOrderRequestBody.bookDate = bookDate;
            movingNewOrderRequestBody.callbackPhone = callbackPhone;
            movingNewOrderRequestBody.callDate = callDate;
            movingNewOrderRequestBody.customerName = customerName;
            movingNewOrderRequestBody.orderSource = orderSource;
            movingNewOrderRequestBody.startGps = startGps;
            movingNewOrderRequestBody.endPlace = endPlace;
            movingNewOrderRequestBody.startPlace = startPlace;
            movingNewOrderRequestBody.customerPhone = customerPhone;
        }

        /**
         * Each call yields a separate body. Its scalar fields are independent, but Place objects
         * and the end list are shared with the builder.
         */
        public MovingNewOrderRequestBody create(){
            MovingNewOrderRequestBody movingNewOrderRequestBody =new MovingNewOrderRequestBody();
            apply(movingNewOrderRequestBody);
            return movingNewOrderRequestBody;

        }
    }
}
