/*
 * Fetches nearby car positions for an address and business type, and finds the car marker icon for
 * that type. loadCarGps passes the car list to the listener along with the business type it was
 * called with. getCarIcon works by polling: it fills imgsResult and the image cache in the
 * background. It returns a bitmap only on a later call, once both are ready.
 */
package com.torretro.cx_ckd.component.presenter;

import android.graphics.Bitmap;

import com.galvalor.core.component.image.ImageLoader;
import com.galvalor.core.component.image.cache.BitmapCache;
import com.galvalor.core.component.image.cache.ImageCache;
import com.galvalor.core.component.image.cache.ImageOptions;
import com.bralevex.core.statelayout.StateLayoutHelper;
import com.torretro.cx_ckd.DApplication;
import com.torretro.cx_ckd.api.GpsApi;
import com.torretro.cx_ckd.api.SysApi;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.oldBean.GetCarGps;
import com.torretro.cx_ckd.model.vo.oldBean.GetCarGps2;
import com.torretro.cx_ckd.model.vo.requestbody.GetCarGpsRequestBody;
import com.torretro.cx_ckd.model.vo.result.GetImgsResultBean;
import com.torretro.cx_ckd.module.airport.data.AddrInfoBean;

import java.util.List;

public class CarGpsPresenter {

    GpsApi carGpsApi;
    StateLayoutHelper stateLayout;
    GetImgsResultBean imgsResult;
    CarPresenterListener listener;

    public interface CarPresenterListener {
        void onCarsLoaded(List<GetCarGps2> arrayList, int businessType);
    }

    public CarGpsPresenter(CarPresenterListener listener) {
        this.listener = listener;
    }

    /**
     * A null address does nothing. The API client and state helper are created on first use and
     * reused afterwards.
     */
    public void loadCarGps(final AddrInfoBean addrInfoBean,  final int businessType) {
        if (addrInfoBean != null) {
            if (stateLayout == null) stateLayout = new StateLayoutHelper();
            if (carGpsApi == null) carGpsApi = new GpsApi();
            GetCarGpsRequestBody requestBody = new GetCarGpsRequestBody(addrInfoBean, businessType);
            carGpsApi.getCarGps(requestBody, new ApiSubscriber(stateLayout) {
                @Override
                public void onSuccess(Object o) {
                    handleCarGps((GetCarGps) o);
                }

                public void handleCarGps(GetCarGps result) {
                    if (result != null) {
                        if (listener != null) {
                            listener.onCarsLoaded(result.getCars(), businessType);
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns null on every path except a cache hit. The first call only starts the image-path
     * request. Later calls pick the icon URL, the car icon path for business type 0 and
     * getYzcarIconPath for any other value, then return the cached bitmap or start loading it.
     * Each call made before the path request succeeds starts another request.
     */
    public Bitmap getCarIcon(int businessType) {
        if (imgsResult == null) {
            getCarGpsPicturepathTask();
        } else {
            String url;
            if (businessType == 0) url = imgsResult.getCarIconPath();
            else url = imgsResult.getYzcarIconPath();
            if (ImageCache.contains(url))
                return BitmapCache.get(url);
            else {
                ImageLoader.load(DApplication.getApplicationContext(), url, ImageOptions.getAdImage());
            }
        }
        return null;
    }

    private void getCarGpsPicturepathTask() {
        new SysApi().getImgs(new ApiSubscriber() {
            @Override
            public void onSuccess(Object o) {
                handleResult((GetImgsResultBean) o);
            }

            public void handleResult(GetImgsResultBean result) {
                if (result != null) {
                    imgsResult = result;
                }
            }
        });
    }

    public void setOnCarPresenterListener(CarPresenterListener listener) {
        this.listener = listener;
    }
}
