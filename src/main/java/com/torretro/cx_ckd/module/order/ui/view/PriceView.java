/*
 * Loads a fare estimate for a trip and moves the inherited state layout through loading, content,
 * empty and error. setEstimatedPrice stores the trip and starts loadPrice, and onRefresh repeats
 * this with the stored trip. loadPrice chains two observables on an IO thread: the first fails
 * with status 1 when there is no trip, and the second builds a price request from the trip and
 * calls the price API. Results arrive on the main thread and change the layout only when the tag
 * made at the start of that load is still current.
 */
package com.torretro.cx_ckd.module.order.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.galvalor.core.component.log.DLog;
import com.galvalor.core.component.net.exception.ApiException;
import com.galvalor.core.component.rx.SThrowable;
import com.bralevex.core.statelayout.StateTagHelper;
import com.torretro.cx_ckd.api.PriceEstimateApi;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.data.EstimatedPriceBean;
import com.torretro.cx_ckd.model.vo.item.PriceDataBean;
import com.torretro.cx_ckd.model.vo.requestbody.GetPriceRequestBody;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.util.ThrowableUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PriceView extends BasePriceView {
    public PriceView(Context context) {
        super(context);
    }

    public PriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onRefresh() {
        // Reuses the trip last stored in the field. If that is null, the load ends in the empty
        // state.
        setEstimatedPrice(estimatedPrice);
    }

    public void setEstimatedPrice(final EstimatedPriceBean estimatedPrice) {
        // The trip is stored before loading so that onRefresh can repeat the same request.
        this.estimatedPrice = estimatedPrice;
        loadPrice(estimatedPrice);

    }

    protected Observable<EstimatedPriceBean> createEstimatedPriceObservable(final EstimatedPriceBean estimatedPriceBean) {
        return Observable.create(new Observable.OnSubscribe<EstimatedPriceBean>() {
            @Override
            public void call(Subscriber<? super EstimatedPriceBean> subscriber) {
                // Nothing is emitted if the subscriber has already unsubscribed. A null trip
                // becomes an SThrowable with status 1, which loadPrice's subscriber turns into the
                // empty state instead of the error state.
                if (!subscriber.isUnsubscribed()) {
                    if (estimatedPriceBean == null)
                        subscriber.onError(new SThrowable(1));
                    else subscriber.onNext(estimatedPriceBean);
                }
            }
        });
    }

    protected Observable<List<PriceDataBean>> createPriceDataObservable(final EstimatedPriceBean estimatedPriceBean) {
        return Observable.create(new Observable.OnSubscribe<List<PriceDataBean>>() {
            @Override
            public void call(final Subscriber<? super List<PriceDataBean>> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    // The phone comes from the current session and the city from the start
                    // address. Coordinates arrive as strings and are parsed to doubles, so both
                    // addresses must be present with numeric lat and lot values.
                    GetPriceRequestBody requestBody = new GetPriceRequestBody();
                    requestBody.setPhone(UserManager.getInstance().getPhone());
                    requestBody.setUsage(estimatedPriceBean.getUsageType());
                    requestBody.setType(0);
                    requestBody.setDate(estimatedPriceBean.getBookDate());
                    requestBody.setOrderType(estimatedPriceBean.getOrdertype());
                    GetPriceRequestBody.StartAddrBean startAddrBean = new GetPriceRequestBody.StartAddrBean();
                    startAddrBean.setLat(Double.parseDouble(estimatedPriceBean.getStartAddr().getAddrLat()));
                    startAddrBean.setLon(Double.parseDouble(estimatedPriceBean.getStartAddr().getAddrLot()));
                    GetPriceRequestBody.EndAddrBean endAddrBean = new GetPriceRequestBody.EndAddrBean();
                    endAddrBean.setLat(Double.parseDouble(estimatedPriceBean.getEndAddr().getAddrLat()));
                    endAddrBean.setLon(Double.parseDouble(estimatedPriceBean.getEndAddr().getAddrLot()));
                    requestBody.setStartAddr(startAddrBean);
                    requestBody.setEndAddr(endAddrBean);
                    requestBody.setCityId(estimatedPriceBean.getStartAddr().getAddrCityId());
                    new PriceEstimateApi().getPrice(requestBody, new ApiSubscriber<BaseRespose<List<PriceDataBean>>>() {
                        @Override
                        public void onSuccess(BaseRespose<List<PriceDataBean>> listBaseRespose) {
                            // The response's data list is passed on unchanged. This observable
                            // never calls onCompleted, so the subscriber only ever sees onNext or
                            // onError.
                            List<PriceDataBean> priceDatas = listBaseRespose.getData();
                            subscriber.onNext(priceDatas);
                        }

                        @Override
                        public void onApiError(ApiException error) {
                            // The base ApiSubscriber handling runs before the error is forwarded
                            // down the chain.
                            super.onApiError(error);
                            subscriber.onError(error);
                        }
                    });
                }
            }
        });
    }

    protected void loadPrice(final EstimatedPriceBean estimatedPriceBean) {
        // The dummy item delays building both inner observables until subscription, so that work
        // runs on the IO scheduler set below.
        Observable.just("")
                .flatMap(new Func1<String, Observable<EstimatedPriceBean>>() {
                    @Override
                    public Observable<EstimatedPriceBean> call(String s) {
                        return createEstimatedPriceObservable(estimatedPriceBean);
                    }
                })
                .concatMap(new Func1<EstimatedPriceBean, Observable<List<PriceDataBean>>>() {
                    @Override
                    public Observable<List<PriceDataBean>> call(EstimatedPriceBean estimatedPriceBean1) {
                        return createPriceDataObservable(estimatedPriceBean);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<PriceDataBean>>() {
                    String stateTag;

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The tag is taken before loading is shown. Without a stateHelper the tag
                        // stays null, and StateTagHelper.isCurrent decides what that means.
                        if (stateHelper != null) {
                            stateTag = stateHelper.createTag();
                        }
                        binding.stateLayout.showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        if (!StateTagHelper.isCurrent(stateHelper, stateTag)) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DLog.debug(ThrowableUtils.getMessageOrEmpty(e));
                        // The layout changes only when isCurrent accepts this load's tag. Status
                        // 1, the missing-trip case, shows the empty state, and any other failure
                        // shows the error state.
                        if (StateTagHelper.isCurrent(stateHelper, stateTag)) {
                            if (e != null && e instanceof SThrowable
                                    && ((SThrowable) e).getStatus() == 1)
                                binding.stateLayout.showEmpty();
                            else binding.stateLayout.showError();
                        }
                    }

                    @Override
                    public void onNext(List<PriceDataBean> priceDatas) {
                        // The content state is shown first, and then the prices are rendered
                        // through the inherited showPrices.
                        if (StateTagHelper.isCurrent(stateHelper, stateTag)) {
                            binding.stateLayout.showContent();
                            showPrices(priceDatas);
                        }
                    }
                });
    }
}
