/*
 * Maps layout resources to the binding classes that wrap their views, and maps numeric variable
 * ids to their names. getLayoutId turns a root view's tag string, of the form layout/<name>_0,
 * into an R.layout id, and returns 0 for a null or unknown tag. getDataBinder takes such an id and
 * returns what the matching binding class's static bind gives for the view and
 * DataBindingComponent, or null for an id it does not list. convertBrIdToString looks up a name by
 * index in the static BR_KEYS table. Nothing is stored per instance, and the only shared data are
 * the static constant and array.
 */
package android.databinding;

import android.view.View;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.databinding.AccountLoginBinding;
import com.torretro.cx_ckd.databinding.ActivityAddEmergencyContactBinding;
import com.torretro.cx_ckd.databinding.ActivityAirpickupBinding;
import com.torretro.cx_ckd.databinding.ChoicesRouteBinding;
import com.torretro.cx_ckd.databinding.CommonAddressBinding;
import com.torretro.cx_ckd.databinding.ComplaintDetailBinding;
import com.torretro.cx_ckd.databinding.ComplaintFeedbackBinding;
import com.torretro.cx_ckd.databinding.EmergencyContactBinding;
import com.torretro.cx_ckd.databinding.ExcellentMineBinding;
import com.torretro.cx_ckd.databinding.AddContactDialogBinding;
import com.torretro.cx_ckd.databinding.AucherizedDialogBinding;
import com.torretro.cx_ckd.databinding.AucherizingDialogBinding;
import com.torretro.cx_ckd.databinding.CommentDriverBottomviewBinding;
import com.torretro.cx_ckd.databinding.CommonDialogActivityBinding;
import com.torretro.cx_ckd.databinding.CommonStringDialogBinding;
import com.torretro.cx_ckd.databinding.DialogIosBinding;
import com.torretro.cx_ckd.databinding.DialogOrderPayBinding;
import com.torretro.cx_ckd.databinding.ForgetThePasswordActivityBinding;
import com.torretro.cx_ckd.databinding.FragmentAirPickDetailsBinding;
import com.torretro.cx_ckd.databinding.FragmentAirserviceDropoffBinding;
import com.torretro.cx_ckd.databinding.FragmentAirservicePickupBinding;
import com.torretro.cx_ckd.databinding.FragmentAllBinding;
import com.torretro.cx_ckd.databinding.FragmentChoicesRouteBinding;
import com.torretro.cx_ckd.databinding.FragmentHomeBinding;
import com.torretro.cx_ckd.databinding.NormalDetailsBinding;
import com.torretro.cx_ckd.databinding.RectDailyBinding;
import com.torretro.cx_ckd.databinding.SelAddressBinding;
import com.torretro.cx_ckd.databinding.InvoiceDialogBinding;
import com.torretro.cx_ckd.databinding.AirServiceAdditionalBinding;
import com.torretro.cx_ckd.databinding.ItemContactHistoryBinding;
import com.torretro.cx_ckd.databinding.ItemIosdialogCommonBinding;
import com.torretro.cx_ckd.databinding.MakeSureDialogBinding;
import com.torretro.cx_ckd.databinding.NewPayMyExcellentCostActivityBinding;
import com.torretro.cx_ckd.databinding.RemindPayPopBinding;
import com.torretro.cx_ckd.databinding.SmsLoginActivityBinding;
import com.torretro.cx_ckd.databinding.SsoLoginActivityBinding;
import com.torretro.cx_ckd.databinding.ToolbarWithRnBinding;
import com.torretro.cx_ckd.databinding.ViewAddrBoardBinding;
import com.torretro.cx_ckd.databinding.ViewAirportHeaderBinding;
import com.torretro.cx_ckd.databinding.ViewAirserviceCouponBinding;
import com.torretro.cx_ckd.databinding.ViewBoardAirBinding;
import com.torretro.cx_ckd.databinding.ViewBottomRewardBinding;
import com.torretro.cx_ckd.databinding.AirportOverflowBinding;
import com.torretro.cx_ckd.databinding.TaxiCallCarBinding;
import com.torretro.cx_ckd.databinding.CallManBinding;
import com.torretro.cx_ckd.databinding.CarTypeBinding;
import com.torretro.cx_ckd.databinding.CommonEditImageBinding;
import com.torretro.cx_ckd.databinding.CommonEditTextBinding;
import com.torretro.cx_ckd.databinding.CommonJmpBinding;
import com.torretro.cx_ckd.databinding.ShareDialogBinding;
import com.torretro.cx_ckd.databinding.DailyRentalBinding;
import com.torretro.cx_ckd.databinding.ShareCourseDialogBinding;
import com.torretro.cx_ckd.databinding.DriverInformationBinding;
import com.torretro.cx_ckd.databinding.HomeTabBinding;
import com.torretro.cx_ckd.databinding.ViewInvoiceInfoBinding;
import com.torretro.cx_ckd.databinding.ViewItemTravelBinding;
import com.torretro.cx_ckd.databinding.ViewItemboardBinding;
import com.torretro.cx_ckd.databinding.ViewMoveBinding;
import com.torretro.cx_ckd.databinding.ViewNearAboardPointBinding;
import com.torretro.cx_ckd.databinding.ViewOrderAmountBinding;
import com.torretro.cx_ckd.databinding.ViewOrderCountDownBinding;
import com.torretro.cx_ckd.databinding.ViewOrderStateBinding;
import com.torretro.cx_ckd.databinding.ViewPayNormalBinding;
import com.torretro.cx_ckd.databinding.ViewPriceBinding;
import com.torretro.cx_ckd.databinding.ViewSelAddrssToolbarBinding;
import com.torretro.cx_ckd.databinding.ViewSelectDailyrentaltypeBinding;
import com.torretro.cx_ckd.databinding.ViewSelectIosBinding;
import com.torretro.cx_ckd.databinding.ServiceAdditionalBinding;
import com.torretro.cx_ckd.databinding.SetAddressBinding;
import com.torretro.cx_ckd.databinding.ShippingAddressBinding;
import com.torretro.cx_ckd.databinding.TabItemBinding;
import com.torretro.cx_ckd.databinding.ThirdPlatformPayBinding;
import com.torretro.cx_ckd.databinding.UserCenterBtnBinding;
import com.torretro.cx_ckd.databinding.FaqBinding;
import com.torretro.cx_ckd.databinding.ActivityMessageCenterBinding;
import com.torretro.cx_ckd.databinding.ActivityNewActionbarSpecialcarBinding;
import com.torretro.cx_ckd.databinding.ActivityNewComplaintsBinding;
import com.torretro.cx_ckd.databinding.ActivityNewTaxiOrderPayBinding;
import com.torretro.cx_ckd.databinding.ActivityNoAddContactBinding;
import com.torretro.cx_ckd.databinding.ActivityPreBtnRptPolcBinding;
import com.torretro.cx_ckd.databinding.ActivityPreferencesTagBinding;
import com.torretro.cx_ckd.databinding.ActivityRechargeBinding;
import com.torretro.cx_ckd.databinding.ActivitySecurityCenterBinding;
import com.torretro.cx_ckd.databinding.ActivitySelAddressBinding;
import com.torretro.cx_ckd.databinding.ActivitySelectAddBinding;
import com.torretro.cx_ckd.databinding.ActivitySettingMoreBinding;
import com.torretro.cx_ckd.databinding.ActivitySubstituteCallerBinding;
import com.torretro.cx_ckd.databinding.ActivitySysMessageDetailsBinding;
import com.torretro.cx_ckd.databinding.ActivityUserCenterBinding;
import com.torretro.cx_ckd.databinding.UserProfileEditBinding;

/**
 * Package-private, so only code in android.databinding can reach it. Its lookups are switches over
 * constants or an index into a static array, so one instance can serve any number of calls in any
 * order.
 */
class DataBinderMapper {
  /**
   * A static final int with a constant initializer is a compile-time constant, so any reader gets
   * 16 inlined when it is compiled; changing the value means recompiling those readers.
   */
  final static int TARGET_MIN_SDK = 16;

  /**
   * Takes nothing and sets nothing; with no instance fields, every instance behaves the same.
   */
  public DataBinderMapper() {
  }

  /**
   * Chooses the binding class from layoutId alone and returns whatever that class's static bind
   * returns; view and bindingComponent are handed on unchanged. For example, R.layout.view_move
   * reaches the case that calls ViewMoveBinding.bind(view, bindingComponent). An id not listed,
   * such as 0, matches no case and ends in null. A layout added to this switch should also get a
   * tag case in getLayoutId, or tag lookup and binding will disagree.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Case labels must be constants, so this compiles only while the R.layout fields are static
    // final ints. Each label must also be distinct, because Java rejects duplicate case values.
    switch(layoutId) {
      // Binding class names do not always follow the layout name: account_login_activity maps to
      // AccountLoginBinding, and further down view_callbababar maps to AirportOverflowBinding.
      // When adding or renaming a layout, check the actual pair rather than assuming the pattern.
      case R.layout.account_login_activity:
        return AccountLoginBinding.bind(view, bindingComponent);
      case R.layout.activity_add_emergency_contact:
        return ActivityAddEmergencyContactBinding.bind(view, bindingComponent);
      case R.layout.activity_airpickup:
        return ActivityAirpickupBinding.bind(view, bindingComponent);
      // activity_choices_route goes to ChoicesRouteBinding, while fragment_choices_route further
      // down goes to FragmentChoicesRouteBinding. The names are close, but the classes are
      // separate and each must stay on its own layout.
      case R.layout.activity_choices_route:
        return ChoicesRouteBinding.bind(view, bindingComponent);
      case R.layout.activity_common_address:
        return CommonAddressBinding.bind(view, bindingComponent);
      case R.layout.activity_complaint_detail:
        return ComplaintDetailBinding.bind(view, bindingComponent);
      case R.layout.activity_complaint_feedback:
        return ComplaintFeedbackBinding.bind(view, bindingComponent);
      case R.layout.activity_emergency_contact:
        return EmergencyContactBinding.bind(view, bindingComponent);
      case R.layout.activity_excellent_mine:
        return ExcellentMineBinding.bind(view, bindingComponent);
      case R.layout.activity_faq:
        return FaqBinding.bind(view, bindingComponent);
      case R.layout.activity_message_center:
        return ActivityMessageCenterBinding.bind(view, bindingComponent);
      case R.layout.activity_new_actionbar_specialcar:
        return ActivityNewActionbarSpecialcarBinding.bind(view, bindingComponent);
      case R.layout.activity_new_complaints:
        return ActivityNewComplaintsBinding.bind(view, bindingComponent);
      case R.layout.activity_new_taxi_order_pay:
        return ActivityNewTaxiOrderPayBinding.bind(view, bindingComponent);
      case R.layout.activity_no_add_contact:
        return ActivityNoAddContactBinding.bind(view, bindingComponent);
      case R.layout.activity_pre_btn_rpt_polc:
        return ActivityPreBtnRptPolcBinding.bind(view, bindingComponent);
      case R.layout.activity_preferences_tag:
        return ActivityPreferencesTagBinding.bind(view, bindingComponent);
      case R.layout.activity_recharge:
        return ActivityRechargeBinding.bind(view, bindingComponent);
      case R.layout.activity_security_center:
        return ActivitySecurityCenterBinding.bind(view, bindingComponent);
      // activity_sel_address binds with ActivitySelAddressBinding, while fragment_sel_address
      // binds with SelAddressBinding. Swapping them would hand a view to a class built for the
      // other layout.
      case R.layout.activity_sel_address:
        return ActivitySelAddressBinding.bind(view, bindingComponent);
      case R.layout.activity_select_add:
        return ActivitySelectAddBinding.bind(view, bindingComponent);
      case R.layout.activity_settingmore:
        return ActivitySettingMoreBinding.bind(view, bindingComponent);
      case R.layout.activity_substitutecaller:
        return ActivitySubstituteCallerBinding.bind(view, bindingComponent);
      case R.layout.activity_sys_message_details:
        return ActivitySysMessageDetailsBinding.bind(view, bindingComponent);
      case R.layout.activity_usercenter:
        return ActivityUserCenterBinding.bind(view, bindingComponent);
      case R.layout.activity_userprofileedit:
        return UserProfileEditBinding.bind(view, bindingComponent);
      case R.layout.add_contact_dialog:
        return AddContactDialogBinding.bind(view, bindingComponent);
      case R.layout.aucherized_dialog:
        return AucherizedDialogBinding.bind(view, bindingComponent);
      case R.layout.aucherizing_dialog:
        return AucherizingDialogBinding.bind(view, bindingComponent);
      case R.layout.comment_driver_bottomview:
        return CommentDriverBottomviewBinding.bind(view, bindingComponent);
      // Resource names are matched exactly as spelled, such as common_dialog_acitivity here and
      // comom_string_dialog next. The R.layout constant and the tag string in getLayoutId both
      // follow the layout file's name, so the spelling must be kept in both places.
      case R.layout.common_dialog_acitivity:
        return CommonDialogActivityBinding.bind(view, bindingComponent);
      case R.layout.comom_string_dialog:
        return CommonStringDialogBinding.bind(view, bindingComponent);
      case R.layout.dialog_ios:
        return DialogIosBinding.bind(view, bindingComponent);
      case R.layout.dialog_order_pay:
        return DialogOrderPayBinding.bind(view, bindingComponent);
      case R.layout.forget_the_password_activity:
        return ForgetThePasswordActivityBinding.bind(view, bindingComponent);
      case R.layout.fragment_air_pick_details:
        return FragmentAirPickDetailsBinding.bind(view, bindingComponent);
      case R.layout.fragment_airservice_dropoff:
        return FragmentAirserviceDropoffBinding.bind(view, bindingComponent);
      case R.layout.fragment_airservice_pickup:
        return FragmentAirservicePickupBinding.bind(view, bindingComponent);
      case R.layout.fragment_all:
        return FragmentAllBinding.bind(view, bindingComponent);
      // The fragment_ layouts do not all keep the Fragment prefix in their class names.
      // fragment_normal_details, fragment_rect_daily and fragment_sel_address below map to
      // NormalDetailsBinding, RectDailyBinding and SelAddressBinding.
      case R.layout.fragment_choices_route:
        return FragmentChoicesRouteBinding.bind(view, bindingComponent);
      case R.layout.fragment_home:
        return FragmentHomeBinding.bind(view, bindingComponent);
      case R.layout.fragment_normal_details:
        return NormalDetailsBinding.bind(view, bindingComponent);
      case R.layout.fragment_rect_daily:
        return RectDailyBinding.bind(view, bindingComponent);
      case R.layout.fragment_sel_address:
        return SelAddressBinding.bind(view, bindingComponent);
      // invoie_dialog maps to InvoiceDialogBinding. Resource and class are spelled differently, so
      // search by the resource name when tracing this pair.
      case R.layout.invoie_dialog:
        return InvoiceDialogBinding.bind(view, bindingComponent);
      // item_air_service_additional maps to AirServiceAdditionalBinding, and
      // view_service_additional maps to ServiceAdditionalBinding. The two classes have similar
      // names but serve different layouts.
      case R.layout.item_air_service_additional:
        return AirServiceAdditionalBinding.bind(view, bindingComponent);
      case R.layout.item_contact_history:
        return ItemContactHistoryBinding.bind(view, bindingComponent);
      case R.layout.item_iosdialog_common:
        return ItemIosdialogCommonBinding.bind(view, bindingComponent);
      case R.layout.make_sure_dialog:
        return MakeSureDialogBinding.bind(view, bindingComponent);
      case R.layout.new_pay_my_excellent_cost_activity:
        return NewPayMyExcellentCostActivityBinding.bind(view, bindingComponent);
      case R.layout.remind_pay_pop:
        return RemindPayPopBinding.bind(view, bindingComponent);
      case R.layout.sms_login_activity:
        return SmsLoginActivityBinding.bind(view, bindingComponent);
      case R.layout.sso_login_activity:
        return SsoLoginActivityBinding.bind(view, bindingComponent);
      case R.layout.toolbar_with_rn:
        return ToolbarWithRnBinding.bind(view, bindingComponent);
      case R.layout.view_addr_board:
        return ViewAddrBoardBinding.bind(view, bindingComponent);
      case R.layout.view_airport_header:
        return ViewAirportHeaderBinding.bind(view, bindingComponent);
      case R.layout.view_airservice_coupon:
        return ViewAirserviceCouponBinding.bind(view, bindingComponent);
      case R.layout.view_board_air:
        return ViewBoardAirBinding.bind(view, bindingComponent);
      case R.layout.view_bottom_reward:
        return ViewBottomRewardBinding.bind(view, bindingComponent);
      // view_callbababar is bound by AirportOverflowBinding, a class name unrelated to the layout
      // name. Its tag counterpart is the view_callbababar case in getLayoutId, and the two must
      // change together.
      case R.layout.view_callbababar:
        return AirportOverflowBinding.bind(view, bindingComponent);
      case R.layout.view_callcar_taxi:
        return TaxiCallCarBinding.bind(view, bindingComponent);
      case R.layout.view_callman:
        return CallManBinding.bind(view, bindingComponent);
      case R.layout.view_car_type:
        return CarTypeBinding.bind(view, bindingComponent);
      case R.layout.view_commoneditimage:
        return CommonEditImageBinding.bind(view, bindingComponent);
      case R.layout.view_commonedititext:
        return CommonEditTextBinding.bind(view, bindingComponent);
      case R.layout.view_commonjmp:
        return CommonJmpBinding.bind(view, bindingComponent);
      // view_dailog_share maps to ShareDialogBinding and view_dialog_share_course maps to
      // ShareCourseDialogBinding. The resource names spell dialog differently, and each constant
      // must keep its own spelling.
      case R.layout.view_dailog_share:
        return ShareDialogBinding.bind(view, bindingComponent);
      case R.layout.view_dailyrental:
        return DailyRentalBinding.bind(view, bindingComponent);
      case R.layout.view_dialog_share_course:
        return ShareCourseDialogBinding.bind(view, bindingComponent);
      case R.layout.view_driver_information:
        return DriverInformationBinding.bind(view, bindingComponent);
      case R.layout.view_hometab:
        return HomeTabBinding.bind(view, bindingComponent);
      case R.layout.view_invoice_info:
        return ViewInvoiceInfoBinding.bind(view, bindingComponent);
      case R.layout.view_item_travel:
        return ViewItemTravelBinding.bind(view, bindingComponent);
      case R.layout.view_itemboard:
        return ViewItemboardBinding.bind(view, bindingComponent);
      case R.layout.view_move:
        return ViewMoveBinding.bind(view, bindingComponent);
      case R.layout.view_near_aboard_point:
        return ViewNearAboardPointBinding.bind(view, bindingComponent);
      case R.layout.view_order_amount:
        return ViewOrderAmountBinding.bind(view, bindingComponent);
      case R.layout.view_order_count_down:
        return ViewOrderCountDownBinding.bind(view, bindingComponent);
      case R.layout.view_order_state:
        return ViewOrderStateBinding.bind(view, bindingComponent);
      case R.layout.view_pay_normal:
        return ViewPayNormalBinding.bind(view, bindingComponent);
      case R.layout.view_price:
        return ViewPriceBinding.bind(view, bindingComponent);
      // The resource view_sel_addrsss_toolbar has three s's, while the class
      // ViewSelAddrssToolbarBinding has two. Both spellings are fixed by their own declarations
      // and must be kept as they are.
      case R.layout.view_sel_addrsss_toolbar:
        return ViewSelAddrssToolbarBinding.bind(view, bindingComponent);
      case R.layout.view_select_dailyrentaltype:
        return ViewSelectDailyrentaltypeBinding.bind(view, bindingComponent);
      case R.layout.view_select_ios:
        return ViewSelectIosBinding.bind(view, bindingComponent);
      case R.layout.view_service_additional:
        return ServiceAdditionalBinding.bind(view, bindingComponent);
      case R.layout.view_setaddress:
        return SetAddressBinding.bind(view, bindingComponent);
      case R.layout.view_shipping_address:
        return ShippingAddressBinding.bind(view, bindingComponent);
      case R.layout.view_tab_item:
        return TabItemBinding.bind(view, bindingComponent);
      case R.layout.view_thirdplatform_pay:
        return ThirdPlatformPayBinding.bind(view, bindingComponent);
      case R.layout.view_usercenterbtn:
        return UserCenterBtnBinding.bind(view, bindingComponent);
    }
    // Reached for any id the switch does not list, including the 0 that getLayoutId returns for
    // unknown or null tags. Callers get null rather than an exception and have to check for it.
    return null;
  }

  /**
   * Overload that takes an array of root views. It returns null for any arguments without reading
   * views or layoutId, so none of the layouts listed above gets a binding through this path.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Converts a root view tag into the layout id that getDataBinder takes. Every string it accepts
   * has the form layout/<name>_0, so a tag with another prefix or suffix, such as
   * layout/view_move_1, matches nothing and returns 0. Example: layout/view_move_0 lands on the
   * view_move case, passes the equals test there and returns R.layout.view_move.
   */
  int getLayoutId(String tag) {
    // Guards the hashCode call below, which would throw NullPointerException on a null tag. A null
    // tag gets the same 0 as an unknown one.
    if (tag == null) {
      return 0;
    }
    // Switching on the String hash narrows the tag to at most one candidate case with a single int
    // comparison. String.hashCode depends only on the characters, so each case constant must equal
    // the hashCode of the string its equals call checks, or that tag can never be found.
    final int code = tag.hashCode();
    // Case order does not change the result, because the switch selects by value. Java rejects
    // duplicate case constants, so two tags that share a hash would need one case holding both
    // equals checks.
    switch(code) {
      // Every case block has the same shape: hash constant, exact string comparison, return the
      // layout id, otherwise break. A new layout needs a block of this shape plus a matching case
      // in getDataBinder.
      case 1709190679: {
        // Different strings can share a hash, so the equals test confirms the tag is exactly this
        // name before the id is returned. Without it, any tag with a colliding hash would be
        // mapped to this layout.
        if(tag.equals("layout/view_service_additional_0")) {
          return R.layout.view_service_additional;
        }
        // A hash match with a different string stops here instead of falling through into the next
        // case's check, and the method then reaches the final return 0.
        break;
      }
      case -371377412: {
        if(tag.equals("layout/view_order_state_0")) {
          return R.layout.view_order_state;
        }
        break;
      }
      case 2097005886: {
        if(tag.equals("layout/view_dailog_share_0")) {
          return R.layout.view_dailog_share;
        }
        break;
      }
      case 211117908: {
        if(tag.equals("layout/fragment_air_pick_details_0")) {
          return R.layout.fragment_air_pick_details;
        }
        break;
      }
      case 1856368882: {
        if(tag.equals("layout/view_hometab_0")) {
          return R.layout.view_hometab;
        }
        break;
      }
      case 1834985581: {
        if(tag.equals("layout/view_callcar_taxi_0")) {
          return R.layout.view_callcar_taxi;
        }
        break;
      }
      case 453000667: {
        if(tag.equals("layout/add_contact_dialog_0")) {
          return R.layout.add_contact_dialog;
        }
        break;
      }
      case -243571443: {
        if(tag.equals("layout/item_iosdialog_common_0")) {
          return R.layout.item_iosdialog_common;
        }
        break;
      }
      case 1936937372: {
        if(tag.equals("layout/activity_usercenter_0")) {
          return R.layout.activity_usercenter;
        }
        break;
      }
      case -1812897463: {
        if(tag.equals("layout/view_shipping_address_0")) {
          return R.layout.view_shipping_address;
        }
        break;
      }
      case -742923747: {
        if(tag.equals("layout/common_dialog_acitivity_0")) {
          return R.layout.common_dialog_acitivity;
        }
        break;
      }
      case 377509037: {
        if(tag.equals("layout/account_login_activity_0")) {
          return R.layout.account_login_activity;
        }
        break;
      }
      case 940318990: {
        if(tag.equals("layout/activity_userprofileedit_0")) {
          return R.layout.activity_userprofileedit;
        }
        break;
      }
      case 1788103846: {
        if(tag.equals("layout/view_invoice_info_0")) {
          return R.layout.view_invoice_info;
        }
        break;
      }
      case 1741860927: {
        if(tag.equals("layout/item_contact_history_0")) {
          return R.layout.item_contact_history;
        }
        break;
      }
      case -1445569769: {
        if(tag.equals("layout/fragment_airservice_pickup_0")) {
          return R.layout.fragment_airservice_pickup;
        }
        break;
      }
      case -2067739293: {
        if(tag.equals("layout/activity_recharge_0")) {
          return R.layout.activity_recharge;
        }
        break;
      }
      case -1933096564: {
        if(tag.equals("layout/dialog_ios_0")) {
          return R.layout.dialog_ios;
        }
        break;
      }
      case -2027173503: {
        if(tag.equals("layout/sms_login_activity_0")) {
          return R.layout.sms_login_activity;
        }
        break;
      }
      case 201458990: {
        if(tag.equals("layout/view_dialog_share_course_0")) {
          return R.layout.view_dialog_share_course;
        }
        break;
      }
      case -1314354344: {
        if(tag.equals("layout/view_callman_0")) {
          return R.layout.view_callman;
        }
        break;
      }
      case 886861050: {
        if(tag.equals("layout/activity_pre_btn_rpt_polc_0")) {
          return R.layout.activity_pre_btn_rpt_polc;
        }
        break;
      }
      case -1727759203: {
        if(tag.equals("layout/view_commonedititext_0")) {
          return R.layout.view_commonedititext;
        }
        break;
      }
      case 1693390106: {
        if(tag.equals("layout/activity_select_add_0")) {
          return R.layout.activity_select_add;
        }
        break;
      }
      case -951062857: {
        if(tag.equals("layout/view_move_0")) {
          return R.layout.view_move;
        }
        break;
      }
      case 571512664: {
        if(tag.equals("layout/view_usercenterbtn_0")) {
          return R.layout.view_usercenterbtn;
        }
        break;
      }
      case -1953651560: {
        // The tag repeats the full resource name before _0. Renaming the layout means updating
        // this string, its hash constant, and the case in getDataBinder.
        if(tag.equals("layout/activity_new_actionbar_specialcar_0")) {
          return R.layout.activity_new_actionbar_specialcar;
        }
        break;
      }
      case -1655356004: {
        if(tag.equals("layout/activity_faq_0")) {
          return R.layout.activity_faq;
        }
        break;
      }
      case -1277797297: {
        if(tag.equals("layout/view_itemboard_0")) {
          return R.layout.view_itemboard;
        }
        break;
      }
      case 1945593909: {
        if(tag.equals("layout/view_sel_addrsss_toolbar_0")) {
          return R.layout.view_sel_addrsss_toolbar;
        }
        break;
      }
      case -1622512490: {
        if(tag.equals("layout/view_airservice_coupon_0")) {
          return R.layout.view_airservice_coupon;
        }
        break;
      }
      case -1389587298: {
        if(tag.equals("layout/activity_sys_message_details_0")) {
          return R.layout.activity_sys_message_details;
        }
        break;
      }
      case 531065373: {
        if(tag.equals("layout/aucherized_dialog_0")) {
          return R.layout.aucherized_dialog;
        }
        break;
      }
      case -458197016: {
        if(tag.equals("layout/fragment_all_0")) {
          return R.layout.fragment_all;
        }
        break;
      }
      case -913181982: {
        if(tag.equals("layout/view_item_travel_0")) {
          return R.layout.view_item_travel;
        }
        break;
      }
      case -1449149873: {
        if(tag.equals("layout/view_order_amount_0")) {
          return R.layout.view_order_amount;
        }
        break;
      }
      case -520785523: {
        if(tag.equals("layout/view_board_air_0")) {
          return R.layout.view_board_air;
        }
        break;
      }
      case 1540343422: {
        if(tag.equals("layout/view_addr_board_0")) {
          return R.layout.view_addr_board;
        }
        break;
      }
      case -150483093: {
        if(tag.equals("layout/activity_settingmore_0")) {
          return R.layout.activity_settingmore;
        }
        break;
      }
      case 248574898: {
        if(tag.equals("layout/aucherizing_dialog_0")) {
          return R.layout.aucherizing_dialog;
        }
        break;
      }
      case 1562726239: {
        if(tag.equals("layout/view_thirdplatform_pay_0")) {
          return R.layout.view_thirdplatform_pay;
        }
        break;
      }
      case 504979167: {
        if(tag.equals("layout/view_bottom_reward_0")) {
          return R.layout.view_bottom_reward;
        }
        break;
      }
      case 1902558454: {
        if(tag.equals("layout/remind_pay_pop_0")) {
          return R.layout.remind_pay_pop;
        }
        break;
      }
      case 2000714977: {
        if(tag.equals("layout/activity_substitutecaller_0")) {
          return R.layout.activity_substitutecaller;
        }
        break;
      }
      case 1247128713: {
        if(tag.equals("layout/activity_message_center_0")) {
          return R.layout.activity_message_center;
        }
        break;
      }
      case 1492429270: {
        if(tag.equals("layout/fragment_sel_address_0")) {
          return R.layout.fragment_sel_address;
        }
        break;
      }
      case 1085915612: {
        if(tag.equals("layout/activity_common_address_0")) {
          return R.layout.activity_common_address;
        }
        break;
      }
      case -1932378206: {
        if(tag.equals("layout/view_commoneditimage_0")) {
          return R.layout.view_commoneditimage;
        }
        break;
      }
      case -1817325607: {
        if(tag.equals("layout/view_dailyrental_0")) {
          return R.layout.view_dailyrental;
        }
        break;
      }
      // Matched only under the spelling invoie_dialog. A tag spelled any other way has a different
      // hash or fails equals, and returns 0.
      case -1793193863: {
        if(tag.equals("layout/invoie_dialog_0")) {
          return R.layout.invoie_dialog;
        }
        break;
      }
      case -1784554314: {
        if(tag.equals("layout/dialog_order_pay_0")) {
          return R.layout.dialog_order_pay;
        }
        break;
      }
      case -1699950297: {
        if(tag.equals("layout/view_airport_header_0")) {
          return R.layout.view_airport_header;
        }
        break;
      }
      case -1663991971: {
        if(tag.equals("layout/toolbar_with_rn_0")) {
          return R.layout.toolbar_with_rn;
        }
        break;
      }
      case -1436059021: {
        if(tag.equals("layout/comment_driver_bottomview_0")) {
          return R.layout.comment_driver_bottomview;
        }
        break;
      }
      case -1332309863: {
        if(tag.equals("layout/fragment_rect_daily_0")) {
          return R.layout.fragment_rect_daily;
        }
        break;
      }
      case -1115993926: {
        if(tag.equals("layout/fragment_home_0")) {
          return R.layout.fragment_home;
        }
        break;
      }
      case -1045998946: {
        if(tag.equals("layout/view_commonjmp_0")) {
          return R.layout.view_commonjmp;
        }
        break;
      }
      case -1005362406: {
        if(tag.equals("layout/activity_add_emergency_contact_0")) {
          return R.layout.activity_add_emergency_contact;
        }
        break;
      }
      case -976804379: {
        if(tag.equals("layout/view_price_0")) {
          return R.layout.view_price;
        }
        break;
      }
      case -945524441: {
        if(tag.equals("layout/fragment_airservice_dropoff_0")) {
          return R.layout.fragment_airservice_dropoff;
        }
        break;
      }
      case -802095421: {
        if(tag.equals("layout/fragment_choices_route_0")) {
          return R.layout.fragment_choices_route;
        }
        break;
      }
      case -757404880: {
        if(tag.equals("layout/view_select_ios_0")) {
          return R.layout.view_select_ios;
        }
        break;
      }
      case -757272927: {
        if(tag.equals("layout/activity_complaint_detail_0")) {
          return R.layout.activity_complaint_detail;
        }
        break;
      }
      case -521686583: {
        if(tag.equals("layout/view_near_aboard_point_0")) {
          return R.layout.view_near_aboard_point;
        }
        break;
      }
      case -450948028: {
        if(tag.equals("layout/view_pay_normal_0")) {
          return R.layout.view_pay_normal;
        }
        break;
      }
      case -323579717: {
        if(tag.equals("layout/view_driver_information_0")) {
          return R.layout.view_driver_information;
        }
        break;
      }
      case -203060971: {
        if(tag.equals("layout/activity_complaint_feedback_0")) {
          return R.layout.activity_complaint_feedback;
        }
        break;
      }
      case -142209984: {
        if(tag.equals("layout/activity_no_add_contact_0")) {
          return R.layout.activity_no_add_contact;
        }
        break;
      }
      case -134144285: {
        if(tag.equals("layout/view_tab_item_0")) {
          return R.layout.view_tab_item;
        }
        break;
      }
      case -129861954: {
        if(tag.equals("layout/item_air_service_additional_0")) {
          return R.layout.item_air_service_additional;
        }
        break;
      }
      case -30015403: {
        if(tag.equals("layout/activity_sel_address_0")) {
          return R.layout.activity_sel_address;
        }
        break;
      }
      case 71348617: {
        if(tag.equals("layout/forget_the_password_activity_0")) {
          return R.layout.forget_the_password_activity;
        }
        break;
      }
      case 217951139: {
        if(tag.equals("layout/activity_new_complaints_0")) {
          return R.layout.activity_new_complaints;
        }
        break;
      }
      case 221134409: {
        if(tag.equals("layout/view_order_count_down_0")) {
          return R.layout.view_order_count_down;
        }
        break;
      }
      case 712421762: {
        if(tag.equals("layout/activity_choices_route_0")) {
          return R.layout.activity_choices_route;
        }
        break;
      }
      case 765927301: {
        if(tag.equals("layout/fragment_normal_details_0")) {
          return R.layout.fragment_normal_details;
        }
        break;
      }
      case 927982298: {
        if(tag.equals("layout/view_select_dailyrentaltype_0")) {
          return R.layout.view_select_dailyrentaltype;
        }
        break;
      }
      case 947046968: {
        if(tag.equals("layout/activity_emergency_contact_0")) {
          return R.layout.activity_emergency_contact;
        }
        break;
      }
      case 1036811601: {
        if(tag.equals("layout/activity_new_taxi_order_pay_0")) {
          return R.layout.activity_new_taxi_order_pay;
        }
        break;
      }
      case 1049486935: {
        if(tag.equals("layout/make_sure_dialog_0")) {
          return R.layout.make_sure_dialog;
        }
        break;
      }
      case 1189251979: {
        if(tag.equals("layout/sso_login_activity_0")) {
          return R.layout.sso_login_activity;
        }
        break;
      }
      case 1223932313: {
        if(tag.equals("layout/activity_preferences_tag_0")) {
          return R.layout.activity_preferences_tag;
        }
        break;
      }
      case 1346637867: {
        if(tag.equals("layout/view_car_type_0")) {
          return R.layout.view_car_type;
        }
        break;
      }
      case 1399285752: {
        if(tag.equals("layout/activity_excellent_mine_0")) {
          return R.layout.activity_excellent_mine;
        }
        break;
      }
      case 1573369912: {
        if(tag.equals("layout/view_setaddress_0")) {
          return R.layout.view_setaddress;
        }
        break;
      }
      case 1832972945: {
        if(tag.equals("layout/new_pay_my_excellent_cost_activity_0")) {
          return R.layout.new_pay_my_excellent_cost_activity;
        }
        break;
      }
      case 1928805818: {
        if(tag.equals("layout/activity_security_center_0")) {
          return R.layout.activity_security_center;
        }
        break;
      }
      // view_callbababar pairs with AirportOverflowBinding in getDataBinder. The string here, its
      // case constant and that case are three places that must agree.
      case 1977592659: {
        if(tag.equals("layout/view_callbababar_0")) {
          return R.layout.view_callbababar;
        }
        break;
      }
      // Keeps the resource spelling comom_string_dialog, which getDataBinder pairs with
      // CommonStringDialogBinding; the class name cannot be used to find this tag.
      case 1986902306: {
        if(tag.equals("layout/comom_string_dialog_0")) {
          return R.layout.comom_string_dialog;
        }
        break;
      }
      case 2117320460: {
        if(tag.equals("layout/activity_airpickup_0")) {
          return R.layout.activity_airpickup;
        }
        break;
      }
      // Tags whose hash matches no listed constant land here and leave the switch without
      // returning.
      default: {
      }
    }
    // Android never assigns 0 to a resource, so callers can read it as no layout. Passing it to
    // getDataBinder yields null.
    return 0;
  }

  /**
   * Name of a BR variable id, or null for an id outside the table. The ids are those the bindings'
   * setVariable switches take: 0 is _all, the rest follow the variable names alphabetically.
   */
  String convertBrIdToString(int id) {
    // Rejects negative ids and ids at or past the table's end, returning null where indexing would
    // throw ArrayIndexOutOfBoundsException. With eight entries, id 7 gives userCenterBtn, and id 8
    // or -1 gives null.
    if (id < 0 || id >= BR_KEYS.length) {
      return null;
    }
    // The id is used directly as the array index, so the result is right only while BR_KEYS keeps
    // the ids' order. For example, id 1 returns click and id 5 returns userBean.
    return BR_KEYS[id];
  }

  /**
   * Eight names indexed by id. Inserting a name anywhere but the end shifts every later id by one,
   * so this table and the ids that the bindings use must change together.
   */
  private static final String[] BR_KEYS = {"_all", "click", "commonJmp", "commonSetaddr", "setting",
      "userBean", "userCenter", "userCenterBtn"};
}
