/*
 * Loads a province, city and area hierarchy from the province.json asset on a worker thread and
 * shows it as a three-level options picker in a bottom dialog. The constructor posts message 1 to
 * a LoadHandler, which starts the load thread; loadCityData fills provinces, cities and areas as
 * parallel lists, then posts message 2 to set dataReady. show and selectCity build the picker
 * lazily, only once dataReady is true. Chosen indices come back through CityPickerListener, which
 * joins the names for the CitySelectListener.
 */
package com.torretro.cx_ckd.module.invoice.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.model.vo.item.JsonBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;

public class CityPicker {
    /**
     * Parallel lists: cities.get(i) holds the city names of provinces.get(i), and
     * areas.get(i).get(c) holds the areas of that city, so one index triple addresses all three.
     */
    ArrayList<JsonBean> provinces = new ArrayList<>();
    ArrayList<ArrayList<String>> cities = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<>();

    private Context context;
    private Handler handler;
    private Thread loadThread;
    /**
     * Set and cleared only by LoadHandler, so only on the handler's thread; true once message 2
     * has arrived after loading.
     */
    private boolean dataReady = false;
    private com.bigkoo.pickerview.view.OptionsPickerView picker;

    CitySelectListener listener;

    public CityPicker(Context context, CitySelectListener listener) {
        this.context = context;
        this.listener = listener;
        initHandler();
    }

    private void initHandler() {
        // A Handler built with no Looper argument uses the calling thread's Looper, so the
        // messages below are handled on the thread that constructed this picker.
        handler = new LoadHandler(new WeakReference<>(this));
        handler.sendEmptyMessage(1);
    }

    public void show() {
        // Before loading finishes a call is silently ignored, so callers can check isDataReady
        // first.
        if (dataReady) {
            if (picker == null) {
                initPicker();
            }
            picker.show();
            Log.i("selectPick1", provinces.toString());
            Log.i("selectPick2", cities.toString());
            Log.i("selectPick3", areas.toString());
        }
    }

    private void initPicker() {
        picker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(context, CityPickerListener.create(this))
                .isDialog(true)
                .setTitleText("城市选择")
                .setDividerColor(0XFF000000)
                .setTextColorCenter(0XFF000000)
                .setContentTextSize(20)
                .build();
        Dialog mDialog = picker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            picker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }

        // With an empty parse result no data is set, so the picker is built but has no options.
        if (!provinces.isEmpty() && !cities.isEmpty() && !areas.isEmpty()) {
            picker.setPicker(provinces, cities, areas);
        }
    }

    static class LoadHandler extends Handler {
        CityPicker owner;

        LoadHandler(WeakReference<CityPicker> weakReference) {
            owner = weakReference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The null check keeps loading to one thread per CityPicker, which also keeps
                    // cities and areas from being appended to twice.
                    if (owner.loadThread == null) {
                        owner.loadThread = new Thread(LoadDataRunnable.create(this));
                        owner.loadThread.start();
                    }
                    break;
                case 2:
                    owner.dataReady = true;
                    break;
                case 3:
                    owner.dataReady = false;
                    break;
            }
        }
    }

    void loadCityData() {
        String JsonData = readAsset(context, "province.json");
        ArrayList<JsonBean> jsonBean = parseJson(JsonData);
        provinces = jsonBean;

        // Each province adds one entry to cities and one to areas in the same pass, so the lists
        // stay index-aligned. Example: a province with city A (areas a1, a2) and city B (no areas)
        // adds [A, B] to cities and [[a1, a2], [""]] to areas.
        for (int i = 0; i < jsonBean.size(); i++) {
            ArrayList<String> CityList = new ArrayList<>();
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);

                ArrayList<String> City_AreaList = new ArrayList<>();

                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // A city without areas gets a single empty string so the third wheel always
                    // has an item at index 0.
                    City_AreaList.add("");
                } else {
                    City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                Province_AreaList.add(City_AreaList);
            }
            cities.add(CityList);
            areas.add(Province_AreaList);
        }
        // Posted only after all lists are filled, so dataReady is never set while the data is half
        // built.
        handler.sendEmptyMessage(2);
    }

    private ArrayList<JsonBean> parseJson(String result) {
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    private String readAsset(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                // Lines are joined without separators, which JSON tolerates; on IOException the
                // partial or empty text is returned.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public boolean isDataReady() {
        return dataReady;
    }

    public void selectCity(String province, String city) {
        // Builds the picker here as well, so a preselection can be made before the first show.
        if (dataReady && picker == null) {
            initPicker();
        }

        int option1 = -1;
        int option2 = -1;

        if (picker != null) {
            // There is no break, so if names repeat the last match wins; an unmatched province
            // leaves option1 at -1 and nothing is selected.
            for (int i = 0; i < provinces.size(); i++) {
                if (provinces.get(i).getName().equals(province)) {
                    option1 = i;
                }
            }

            if (option1 > -1) {
                for (int j = 0; j < cities.get(option1).size(); j++) {
                    if (cities.get(option1).get(j).equals(city)) {
                        option2 = j;
                    }
                }

                // Example: a province at index 3 whose city is at index 2 selects (3, 2); if the
                // city is not found, only the first wheel is set to 3.
                if (option2 > -1) {
                    picker.setSelectOptions(option1, option2);
                } else {
                    picker.setSelectOptions(option1);
                }
            }
        }
    }

    /**
     * Receives the joined province, city and area text built by CityPickerListener.
     */
    public interface CitySelectListener {
        void onSelect(String city);
    }
}
