/*
 * Shared base for the airport pickup order detail screens. It turns order codes into display text,
 * formats the rider contact line, and opens the reward and driver-comment flows for the order held
 * in orderId. Subclasses set orderId and implement reloadOrderDetails, which the reward dialog
 * calls after a successful payment. Car type strings become names through a small RxJava pipeline:
 * CarTypeNamesAction splits the codes, flatMap emits them one at a time, and CarTypeAppendAction
 * appends each name to a builder.
 */
package com.torretro.cx_ckd.module.order.details.ui.airpickdetails;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.base.map.ViewFragment;
import com.torretro.cx_ckd.module.order.ui.activity.CommentDriverActivity;
import com.torretro.cx_ckd.module.record.ui.view.RewardIntegralBottomView;
import com.torretro.cx_ckd.widget.bottomview.BottomViewFactory;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public abstract class AirPickBaseFragment extends ViewFragment {
    protected String orderId;

    /**
     * Order type codes 0, 1 and 7 map to the 'now' label and 2, 3 and 5 to the 'appointment'
     * label. Any other code comes back as its digits, so 4 gives "4". Callers compare the result
     * with the 'now' string to decide which date to show.
     */
    protected String orderTypeText(int orderType) {
        switch (orderType) {
            case 0:
            case 1:
            case 7:
                return getString(R.string.now);
            case 2:
            case 3:
            case 5:
                return getString(R.string.appointment);
            default:
                return orderType + "";
        }
    }

    protected String carTypeNames(String carType) {
        if (TextUtils.isEmpty(carType)) {
            return "";
        }
        final StringBuilder strCarType = new StringBuilder();
        // The pipeline has no schedulers, so subscribe runs it to the end on the calling thread
        // and the builder is filled before toString below. For example, "0;2" becomes the comfort
        // and luxury names, each followed by a space.
        Observable.create(CarTypeNamesAction.create(carType))
                .flatMap(new Func1<List<String>, Observable<String>>() {
                    @Override
                    public Observable<String> call(List<String> strings) {
                        return Observable.from(strings);
                    }
                }).subscribe(CarTypeAppendAction.create(this, strCarType));

        return strCarType.toString();
    }

    /**
     * Package-private so CarTypeAppendAction can call it. Codes other than 0, 1 and 2 give an
     * empty string.
     */
    String carTypeName(int carType) {
        switch (carType) {
            case 0:
                return getString(R.string.model_comfort);
            case 1:
                return getString(R.string.model_commerce);
            case 2:
                return getString(R.string.model_luxury);
            default:
                return "";
        }
    }

    protected RewardIntegralBottomView rewardView;

    /**
     * Any earlier reward view is dismissed before the field is replaced, so at most one view
     * opened from here stays showing.
     */
    protected void showRewardDialog() {
        if (rewardView != null) {
            rewardView.dismiss();
        }
        rewardView = (RewardIntegralBottomView) BottomViewFactory.create(getContext(), BottomViewFactory.Type.RewardIntegral);
        rewardView.show2(true);
        rewardView.setOrderId(orderId);
        rewardView.setPayListener(new RewardIntegralBottomView.PayListener() {
            @Override
            public void onSuccess() {
                reloadOrderDetails();
            }
        });
    }

    protected void openCommentDriver() {
        CommentDriverActivity.start(getContext(), orderId, false);
    }

    protected abstract void reloadOrderDetails();

    protected SpannableString formatRidemanContact(String ridemanName, String ridemanPhone) {
        if (ridemanName != null) {
            // Names longer than five characters are cut to their first five plus "...", so
            // "Alexandra" becomes "Alexa...".
            ridemanName = ridemanName.length() > 5 ? ridemanName.substring(0, 5) + "..." : ridemanName;
        }
        String contactInfo = String.format(getString(R.string.order_substitute_contact_with_phone), ridemanName, ridemanPhone);
        SpannableString msp = new SpannableString(contactInfo);
        // Both spans cover everything after the first space in the formatted text, shrinking it to
        // 80% size and greying it. If the text has no space, indexOf gives -1, the spans start at
        // 0, and the whole text is styled.
        msp.setSpan(new RelativeSizeSpan(0.8f), contactInfo.indexOf(" ") + 1, contactInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#b4b4b4")), contactInfo.indexOf(" ") + 1, contactInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return msp;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
