/*
 * Collects a flight number and a departure day for an airport pickup or drop-off, looks the flight
 * up, finds the airport terminal's coordinates and passes the result on. The number is typed in or
 * picked from a saved history list. showDatePicker opens a day picker and, once a day is chosen,
 * asks FlightApi for the flight. The response sets the city and terminal address, and an
 * asynchronous POI search on that address calls onPoiSearched, which stores the first hit's
 * coordinates and runs submitResult. The steps share flightInformation, cityName, cityId,
 * terminalAddr and the coordinates as fields, so each step reads what the step before it stored.
 */
package com.torretro.cx_ckd.module.airport.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.galvalor.core.component.log.DLog;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.FlightApi;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.session.CityManager;
import com.torretro.cx_ckd.model.constants.cenum.AIR_SERVICE_TYPE;
import com.torretro.cx_ckd.model.database.FlightDao;
import com.torretro.cx_ckd.model.vo.db.FlightInfo;
import com.torretro.cx_ckd.model.vo.oldBean.CityBean2;
import com.torretro.cx_ckd.model.vo.oldBean.FlightInformation;
import com.torretro.cx_ckd.module.airport.data.AddrInfoBean;
import com.torretro.cx_ckd.module.airport.data.AirInfoBean;
import com.torretro.cx_ckd.module.home.ui.adapter.FlightHistoryAdapter;
import com.torretro.cx_ckd.util.DateFormatUtil;
import com.torretro.cx_ckd.util.FlightInfoStateEnum;
import com.torretro.cx_ckd.util.KeyboardUtils;
import com.torretro.cx_ckd.widget.edittext.UpperCaseTransformationMethod;

import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import sj.library.picker.TimePicker;
import sj.library.picker.TimePickerConfig;
import sj.library.picker.TimePickerFactory;

public class NewAirprotinformationActivity extends BaseToolbarActivity implements PoiSearch.OnPoiSearchListener {

    /**
     * Picks pickup or drop-off logic throughout the screen; onCreate sets it to PICK_UP when the
     * intent carries no type.
     */
    protected AIR_SERVICE_TYPE serviceType;
    /**
     * When INFO_CHANG, extra time checks run and the result goes back to the caller with result
     * code 2017 instead of opening the booking screen.
     */
    protected AIR_SERVICE_TYPE infoType;
    private EditText flightNumberEdit;
    private TextView departureTimeView;
    private ListView flightListView;
    private FlightHistoryAdapter flightAdapter;
    private FlightDao flightDao;
    /**
     * Last successful flight lookup; submitResult reads it only after the POI search, so it must
     * be set by then.
     */
    FlightInformation flightInformation;
    /**
     * The latitude and longitude below come from the first POI hit and are sent as strings in the
     * address bean.
     */
    private double latitude;
    private double longitude;
    private PoiSearch poiSearch;
    private PoiItem selectedPoi;
    /**
     * Flight number passed in by the caller, used once to prefill the input.
     */
    protected String flightNumber;		//传递的航班

    /**
     * Airport name plus terminal text; it is both the POI search query and the address returned to
     * the caller.
     */
    private String terminalAddr = "";
    /**
     * Booked car time from the caller; when empty, checkArrivalTime compares against the current
     * time instead.
     */
    private String bookDate = "";//预订时间
    private String cityName = "";
    /**
     * -1 means the flight's city was not found in the city list from CityManager.
     */
    private int cityId = -1;
    private TimePicker timePicker;
    /**
     * initFlightInput runs on every resume, so this flag keeps the prefill from overwriting what
     * the user typed after returning to the screen.
     */
    private boolean flightNumberApplied = false;

    /**
     * For INFO_CHANG the context must be an Activity, because it is started for result with
     * request code 2017, matching the setResult(2017) path in submitResult.
     */
    public static void start(Context context, AIR_SERVICE_TYPE type,AIR_SERVICE_TYPE serviceInfoType,String terminal,String bookDate){
       Intent intent = new Intent(context,NewAirprotinformationActivity.class);
        intent.putExtra("EXTRA_TYPE",type);
        intent.putExtra("EXTRA_INFOTYPE",serviceInfoType);
        intent.putExtra("EXTRA_DETAIL_DATE",bookDate);
        intent.putExtra("EXTRA_TERMINAL",terminal);
       if (serviceInfoType == AIR_SERVICE_TYPE.INFO_CHANG){
           ((Activity)context).startActivityForResult(intent,2017);
       } else {
           context.startActivity(intent);
       }
    }
    /**
     * Opens the screen with a prefilled flight number and expects no result back.
     */
    public static void start(Context context, AIR_SERVICE_TYPE type, String flightNumer){
        Intent intent = new Intent(context,NewAirprotinformationActivity.class);
        intent.putExtra("EXTRA_TYPE",type);
        intent.putExtra("EXTRA_FLIGHT_NUMBER",flightNumer);
        context.startActivity(intent);
    }

    /**
     * The request code is also put in the extras because submitResult reads it back, and only code
     * 2 takes the setResult(2) path.
     */
    public static void startForResult(Context context,AIR_SERVICE_TYPE type,String flightNumer,int requestCode){
        Intent intent = new Intent(context,NewAirprotinformationActivity.class);
        intent.putExtra("EXTRA_TYPE",type);
        intent.putExtra("EXTRA_FLIGHT_NUMBER",flightNumer);
        intent.putExtra("REQUEST_CODE",requestCode);
        ((Activity)context).startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_airport_information);
        // Views and adapter are set up only inside this check, and later methods use them.
        if (getIntent() != null){
            if (getIntent().getStringExtra("EXTRA_DETAIL_DATE") != null){
                this.bookDate = getIntent().getStringExtra("EXTRA_DETAIL_DATE");
            }
            this.infoType = (AIR_SERVICE_TYPE) getIntent().getSerializableExtra("EXTRA_INFOTYPE");
            this.serviceType = (AIR_SERVICE_TYPE) getIntent().getSerializableExtra("EXTRA_TYPE");
            if (serviceType == null) {
                serviceType = AIR_SERVICE_TYPE.PICK_UP;
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra("EXTRA_FLIGHT_NUMBER"))){
                this.flightNumber = getIntent().getStringExtra("EXTRA_FLIGHT_NUMBER");
            }

            setToolbarTitle(getString(R.string.title_air_info));
            initViews();
            initAdapter();
        }
    }

    private void initViews(){
        departureTimeView = (TextView) findViewById(R.id.tv_departure_time);
        flightListView = (ListView) findViewById(R.id.lv_flight);
        flightNumberEdit = (EditText) findViewById(R.id.et_flight_number);
        // Tapping the input reloads the saved flights so the history list shows again.
        flightNumberEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flightAdapter.setFlightDatas(getFlightHistory());
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        initFlightInput();
        focusFlightNumber();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no child view handles open the picker. showDatePicker itself returns early
        // when no flight number is typed or a picker is already showing.
        showDatePicker();
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean flag = false;
        // Enter is consumed here: it opens the picker and hides the history list. Every other key
        // goes through normal dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            showDatePicker();
            flightAdapter.clear();
            flag = true;
        } else {
            flag = super.dispatchKeyEvent(event);
        }
        return flag;
    }

    private void initFlightInput(){
        // Restricts typing to the characters listed in the input_filter string resource.
        flightNumberEdit.setKeyListener(new DigitsKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }

            @Override
            protected char[] getAcceptedChars() {
                return getString(R.string.input_filter).toCharArray();
            }
        });

        // The text is shown in upper case, but the stored text may still be lower case, which is
        // why later reads call toUpperCase.
        flightNumberEdit.setTransformationMethod(new UpperCaseTransformationMethod(true));
        if (!flightNumberApplied && !TextUtils.isEmpty(flightNumber)){
            flightNumberApplied = true;
            flightNumberEdit.setText(flightNumber);
            flightNumberEdit.setSelection(flightNumber.length());
        }
        // Tapping the departure time row is a further way to open the picker.
        findViewById(R.id.ll_departure_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
    }

    private void initAdapter(){
        flightAdapter = new FlightHistoryAdapter(this);
        flightListView.setAdapter(flightAdapter);
        flightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A history item fills the input, puts the cursor at the end, hides the list,
                // opens the picker and saves the flight again with the current time.
                flightNumberEdit.setText(flightAdapter.getFlight(position).getFlightNum());
                String flightNumber = flightNumberEdit.getText().toString().trim();
                flightNumberEdit.setSelection(flightNumber.length());
                flightAdapter.clear();
                showDatePicker();
                flightDao.saveFlight(new FlightInfo(flightNumber,System.currentTimeMillis()));
            }
        });
        // initAdapter calls getFlightHistory during onCreate, so flightDao exists before item
        // clicks or submitResult use it.
        flightAdapter.setFlightDatas(getFlightHistory());
    }

    private List<FlightInfo> getFlightHistory(){
        // Creates the DAO on first use and reuses it after that.
        if (flightDao == null){
            flightDao = new FlightDao(getApplicationContext());
        }
        return flightDao.queryAllFlights();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // 1000 is the search's success code. Only the first of up to five results is used; with no
        // results nothing happens and the screen stays open.
        if (rCode == 1000) {
            if (result.getPois().size() > 0) {
                selectedPoi = result.getPois().get(0);
                latitude = selectedPoi.getLatLonPoint().getLatitude();
                longitude = selectedPoi.getLatLonPoint().getLongitude();
                submitResult();
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem arg0, int arg1) {
    }

    private void showDatePicker(){
        // Hides the keyboard before any checks, so it is hidden even when the method returns
        // early.
        KeyboardUtils.hideSoftInput(flightNumberEdit);
        String inputText = flightNumberEdit.getText().toString();
        if(TextUtils.isEmpty(inputText)){
            ToastUtil.show("请先输入航班号");
            return;
        }
        // Prevents a second picker from stacking on top of one already showing.
        if (timePicker != null && timePicker.isShowing()) {
            return;
        }
        Date date = new Date();
        timePicker = TimePickerFactory.create(this,TimePickerFactory.Type.SINGLEDAY);
        // A single-day picker starting from today, limited by setDayCount(7). Its title says local
        // departure time for pickups and departure time otherwise.
        timePicker.setConfig(new TimePickerConfig.TimePickerConfigBuilder(date).setIncludeToday(true).setDayCount(7).build())
                .setTitle(serviceType == AIR_SERVICE_TYPE.PICK_UP ? "当地起飞时间" : "起飞时间").setOnPickerSelectListener(new TimePicker.OnPickerSelectListener() {
            @Override
            public void onSelected(Object o) {
                if (o == null) {
                    ToastUtil.show("获取时间为空");
                } else if (o instanceof Date) {
                    Date mDate = (Date) o;
                    // The formatted date is shown and then read back from the view as dateStr, so
                    // the API gets exactly the text DateFormatUtil produces.
                    String departureTime = DateFormatUtil.formatDate(String.valueOf(mDate.getTime()));
                    departureTimeView.setText(departureTime);

                    JSONObject params = new JSONObject();
                    String flightNumber = flightNumberEdit.getText().toString().trim().toUpperCase();
                    String dateStr = departureTimeView.getText().toString();
                    params.put("flightNumber",flightNumber);
                    params.put("dateStr",dateStr);
                    DLog.info("GET_FLIGHT_INFORMATION params: ",params.toJSONString());
                    FlightApi flightApi = new FlightApi();
                    flightApi.getFlightInfo(flightNumber,dateStr,new ApiSubscriber(NewAirprotinformationActivity.this,true) {
                        @Override
                        public void onSuccess(Object o) {
                            handleFlightInfo((FlightInformation)o);
                        }

                        public void handleFlightInfo(FlightInformation result){
                            // Only a success value of "0" goes on; any other response leaves the
                            // screen unchanged.
                            if (result != null && "0".equals(result.getSuccess())) {
                                flightInformation = result;
                                // A cancelled flight clears the input so it cannot be submitted.
                                if(FlightInfoStateEnum.isCancel(flightInformation.getFlightState())){
                                    flightNumberEdit.setText("");
                                    ToastUtil.show(NewAirprotinformationActivity.this.getString(R.string.flignt_cancel));
                                }else{
                                    // Pickup uses the arrival city and drop-off the departure
                                    // city. For any other type cityName keeps its earlier value.
                                    if (serviceType == AIR_SERVICE_TYPE.PICK_UP) {
                                        cityName = TextUtils.isEmpty(flightInformation.getFlightArr()) ? "" : flightInformation.getFlightArr();
                                    } else if (serviceType == AIR_SERVICE_TYPE.DROP_OFF) {
                                        cityName = TextUtils.isEmpty(flightInformation.getFlightDep()) ? "" : flightInformation.getFlightDep();
                                    }
                                    List<CityBean2> Dredgecity_list = CityManager.getInstance().getDredgecity_list();
                                    // The city name is normalised through CityManager and matched
                                    // against the list by area. cityId is reset first so a
                                    // previous lookup cannot carry over, and the last matching
                                    // entry wins.
                                    if (!TextUtils.isEmpty(cityName) && Dredgecity_list != null) {
                                        cityName = CityManager.getInstance().findCity(cityName).getName();
                                        cityId = -1;
                                        for(CityBean2 bean:Dredgecity_list){
                                            if(bean.getArea().equals(cityName)){
                                                cityId = bean.getId();
                                            }
                                        }
                                    }

                                    // An unmatched city stops here unless the service type is
                                    // INFO_CHANG.
                                    if (cityId == -1 && serviceType != AIR_SERVICE_TYPE.INFO_CHANG) {
                                        ToastUtil.show(NewAirprotinformationActivity.this.getString(R.string.meet_airpor_not));
                                    } else {
                                        String airport = null;
                                        String towerName = null;
                                        // For a type other than pickup or drop-off, airport stays
                                        // null and the empty-airport message is shown.
                                        if (serviceType != AIR_SERVICE_TYPE.PICK_UP) {
                                            // 送机
                                            if (serviceType == AIR_SERVICE_TYPE.DROP_OFF) {
                                                airport = flightInformation.getFlightDepAirport();
                                                towerName = flightInformation.getFlightHTerminal();
                                            }
                                        } else {
                                            airport = flightInformation.getFlightArrAirport();
                                            towerName = flightInformation.getFlightTerminal();
                                        }
                                        if (TextUtils.isEmpty(airport)) {
                                            ToastUtil.show(NewAirprotinformationActivity.this.getString(R.string.query_flight_none));
                                        } else {
                                            // 机场名称不包含“机场”时补上
                                            if (!airport.contains("机场")) {
                                                airport = airport + "机场";
                                            }
                                            if (!TextUtils.isEmpty(towerName)) {
                                                towerName = towerName + "航站楼";
                                            } else {
                                                towerName = "";
                                            }
                                            terminalAddr = airport + towerName;
                                            // Empty type and city strings leave the search
                                            // unrestricted by category or city. searchPOIAsyn
                                            // returns at once and delivers results to
                                            // onPoiSearched.
                                            PoiSearch.Query query = new PoiSearch.Query(terminalAddr, "", "");
                                            query.setPageSize(5);// 设置每页最多返回多少条poiitem
                                            query.setPageNum(1);// 设置查询页码
                                            poiSearch = new PoiSearch(NewAirprotinformationActivity.this, query);
                                            poiSearch.setOnPoiSearchListener(NewAirprotinformationActivity.this);
                                            poiSearch.searchPOIAsyn();
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }).show();
    }

    /**
     * 聚焦输入航班号的输入框
     */
    private void focusFlightNumber() {
        // Makes the input able to take focus before the delayed keyboard request.
        flightNumberEdit.setFocusable(true);
        // The keyboard is shown 500 ms later from the Timer's own thread; a new Timer is made on
        // each resume and cancelled once its task has run.
        final Timer t = new Timer();
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(flightNumberEdit);
                t.cancel();
            }
        }, 500);
    }

    /**
     * 信息修改时，航班起飞时间早于当前时间判断
     *
     * @param bookDate 航班起飞时间
     * @return 早于当前时间时返回 true
     */
    public boolean checkBookDate(String bookDate) {
        boolean hasCheck = false;

        // Only edits of an existing booking check the departure time. A past time clears the
        // input, shows the keyboard and closes the picker, which must exist; it does, since this
        // is reached only after a picker selection.
        if(infoType == AIR_SERVICE_TYPE.INFO_CHANG){
            if(DateFormatUtil.parseDateTime(bookDate) < System.currentTimeMillis()){
                flightNumberEdit.setText("");
                ToastUtil.show("航班起飞时间早于当前时间，请核实后再输入");
                KeyboardUtils.showSoftInput(flightNumberEdit);
                timePicker.dismiss();
                hasCheck = true;
            }
        }
        return hasCheck;
    }

    /**
     * 航班到达时间和接送机用车时间判断
     *
     * @return 时间不符时返回 true
     */
    public boolean checkArrivalTime(String flighttime, String detailbookdate) {
        boolean hasCheck = false;
        // For pickups the arrival-versus-booked-time check runs only when editing; for drop-offs
        // it always runs. An empty booked time is replaced by the current time, formatted and then
        // parsed again.
        if (serviceType == AIR_SERVICE_TYPE.PICK_UP) {
            // Example: arrival 14:30 with a car booked for 14:00 gives 14:30 > 14:00, so the
            // flight is rejected.
            if (infoType == AIR_SERVICE_TYPE.INFO_CHANG && DateFormatUtil.parseDate(flighttime).getTime() > DateFormatUtil.parseDate(TextUtils.isEmpty(detailbookdate) ? DateFormatUtil.formatDateTime("" + System.currentTimeMillis()) : detailbookdate).getTime()) {
                flightNumberEdit.setText("");
                ToastUtil.show("航班到达时间晚于用车时间，请核实后再输入");
                KeyboardUtils.showSoftInput(flightNumberEdit);
                timePicker.dismiss();
                hasCheck = true;
            }
        } else if (serviceType == AIR_SERVICE_TYPE.DROP_OFF) {
            // Example: departure 09:00 with a car booked for 10:00 gives 09:00 < 10:00, so the
            // flight is rejected.
            if (DateFormatUtil.parseDate(flighttime).getTime() < DateFormatUtil.parseDate(TextUtils.isEmpty(detailbookdate) ? DateFormatUtil.formatDateTime("" + System.currentTimeMillis()) : detailbookdate).getTime()) {
                flightNumberEdit.setText("");
                ToastUtil.show("航班起飞时间早于用车时间，请核实后再输入");
                KeyboardUtils.showSoftInput(flightNumberEdit);
                timePicker.dismiss();
                hasCheck = true;
            }
        }
        return hasCheck;
    }


    /**
     * Runs only from onPoiSearched. Any failed time check returns early and leaves the screen
     * open.
     */
    private void submitResult() {
        String flightNumber = flightNumberEdit.getText().toString().trim();
        flightNumber = !TextUtils.isEmpty(flightNumber) ? flightNumber.toUpperCase() : flightNumber;
        String departureTime = departureTimeView.getText().toString();
        flightNumber = !TextUtils.isEmpty(flightNumber) ? flightNumber.toUpperCase() : flightNumber;
        String bookDate = "";
        if (serviceType == AIR_SERVICE_TYPE.PICK_UP) {
            // Pickup time is worked out from the flight's arrival time and category. Drop-off uses
            // the departure time and also runs checkBookDate.
            bookDate = DateFormatUtil.computeArrivalTime(flightInformation.getArrtime(), flightInformation.getFcategory());
            if (checkArrivalTime(bookDate, this.bookDate)) return;
        } else if (serviceType == AIR_SERVICE_TYPE.DROP_OFF) {
            bookDate = flightInformation.getDeptime();
            if (checkArrivalTime(bookDate, this.bookDate)) return;
            if (checkBookDate(bookDate)) return;
        }

        String latStr = String.valueOf(latitude);
        String lotStr = String.valueOf(longitude);

        AirInfoBean airInfoBean = new AirInfoBean();
        airInfoBean.setFlightNumber(flightNumber);
        airInfoBean.setDepartureTime(departureTime);
        // Only pickups carry the computed time into the bean; drop-offs send empty strings.
        if (serviceType == AIR_SERVICE_TYPE.PICK_UP) {
            airInfoBean.setBookDate(bookDate);
            airInfoBean.setTimeWidget(bookDate);
        } else {
            airInfoBean.setBookDate("");
            airInfoBean.setTimeWidget("");
        }
        AddrInfoBean addrInfoBean = new AddrInfoBean();
        addrInfoBean.setAddr(terminalAddr);
        // Address and address detail both hold the same terminal text.
        addrInfoBean.setAddrDetail(terminalAddr);
        addrInfoBean.setAddrLat(latStr);
        addrInfoBean.setAddrLot(lotStr);
        addrInfoBean.setAddrCityId(cityId);
        addrInfoBean.setAddrCityName(cityName);
        airInfoBean.setTerminalAddr(addrInfoBean);
        // Saves the submitted flight to history, so it shows up in the list next time.
        flightDao.saveFlight(new FlightInfo(flightNumber,System.currentTimeMillis()));

        // Request code 2 returns result code 2 with the bean and the type's value. Otherwise,
        // INFO_CHANG returns result code 2017 under "airInfo", and any other case opens
        // AirPickupActivity. Each path finishes this screen.
        if (getIntent() != null && getIntent().getIntExtra("REQUEST_CODE", -1) == 2) {
            Intent intent = new Intent();
            intent.putExtra("EXTRA_DATA", airInfoBean);
            intent.putExtra("EXTRA_TYPE", serviceType.value);
            setResult(2, intent);
            finish();
        } else {
            if (infoType != null && infoType == AIR_SERVICE_TYPE.INFO_CHANG) {
                Intent intent = new Intent();
                intent.putExtra("airInfo", airInfoBean);
                setResult(2017, intent);
                finish();
            } else {
                AirPickupActivity.start(this, serviceType, airInfoBean);
                finish();
            }
        }

    }
}
