package com.velnetec.offscreen.utils;

import com.blankj.utilcode.util.AppUtils;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.velnetec.offscreen.mvvm.view.PayForceUnlockActivity;
import com.velnetec.offscreen.mvvm.view.PwdForceUnlockActivity;
import com.velnetec.offscreen.mvvm.view.WebViewActivity;
import com.velnetec.offscreen.mvvm.view.tab5me.vip.VIP2Activity;
import com.velnetec.offscreen.mvvm.view.tab5me.vip.VIPActivity;
import com.velnetec.offscreen.service.WhitePkgInfo;
import com.velnetec.offscreen.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class MyWhiteAppUtilsKt {

   @Nullable
   public static final Object isSystemBlackApp(@NotNull WhitePkgInfo info, @NotNull Continuation<? super Boolean> continuation) {
      ArrayList list = new ArrayList();
      list.add(new WhitePkgInfo("com.android.settings", "com.android.settings.Settings$AppDrawOverlaySettingsActivity"));
      Iterator iterator = list.iterator();

      Boolean result;
      while(true) {
         if (!iterator.hasNext()) {
            result = Boxing.boxBoolean(false);
            break;
         }

         WhitePkgInfo entry = (WhitePkgInfo)iterator.next();
         // An entry with an empty activity name matches every activity of its package
         if ((Intrinsics.areEqual(entry.getActivityName(), info.getActivityName()) || Intrinsics.areEqual(entry.getActivityName(), "")) && Intrinsics.areEqual(entry.getPkgName(), info.getPkgName())) {
            result = Boxing.boxBoolean(true);
            break;
         }
      }

      return result;
   }

   @Nullable
   public static final Object isSystemWhiteApp(@NotNull WhitePkgInfo info, @NotNull Continuation<? super Boolean> continuation) {
      ArrayList list = new ArrayList();
      list.add(new WhitePkgInfo(AppUtils.getAppPackageName(), String.valueOf(PayForceUnlockActivity.class.getCanonicalName())));
      list.add(new WhitePkgInfo(AppUtils.getAppPackageName(), String.valueOf(PwdForceUnlockActivity.class.getCanonicalName())));
      list.add(new WhitePkgInfo(AppUtils.getAppPackageName(), String.valueOf(VIPActivity.class.getCanonicalName())));
      list.add(new WhitePkgInfo(AppUtils.getAppPackageName(), String.valueOf(VIP2Activity.class.getCanonicalName())));
      list.add(new WhitePkgInfo(AppUtils.getAppPackageName(), String.valueOf(WXPayEntryActivity.class.getCanonicalName())));
      list.add(new WhitePkgInfo(AppUtils.getAppPackageName(), String.valueOf(WebViewActivity.class.getCanonicalName())));
      list.add(new WhitePkgInfo("com.huawei.android.internal.app", "com.huawei.android.internal.app.HwResolverActivity"));
      list.add(new WhitePkgInfo("com.huawei.android.internal.app", "com.huawei.android.internal.app.instantshare.HwInstantShareActivity"));
      list.add(new WhitePkgInfo("com.android.deskclock", "com.android.deskclock.alarmclock.LockAlarmFullActivity"));
      list.add(new WhitePkgInfo("com.android.deskclock", "com.android.deskclock.AlarmsMainActivity"));
      list.add(new WhitePkgInfo("com.huawei.android.internal.app", "com.huawei.android.internal.app.HwChooserActivity"));
      list.add(new WhitePkgInfo("com.huawei.systemmanager", "com.huawei.securitycenter.applock.password.AuthLaunchLockedAppActivity"));
      list.add(new WhitePkgInfo("com.huawei.systemmanager", "com.huawei.systemmanager.applock.password.AuthLaunchLockedAppActivity"));
      list.add(new WhitePkgInfo("com.baidu.input_huawei", "com.baidu.input.mpermissions.ImePermissionActivity"));
      list.add(new WhitePkgInfo("com.huawei.hwid", ""));
      list.add(new WhitePkgInfo("com.android.systemui", "com.android.systemui.flashlight.FlashlightActivity"));
      list.add(new WhitePkgInfo("com.huawei.hitouch", "com.huawei.hitouch.HiTouchMainActivity"));
      list.add(new WhitePkgInfo("com.huawei.hitouch", "com.huawei.hitouch.translatemodule.HiTouchTranslationActivity"));
      list.add(new WhitePkgInfo("com.huawei.parentcontrol", "com.huawei.parentcontrol.timeover.TimeOutActivity"));
      list.add(new WhitePkgInfo("com.huawei.HwMultiScreenShot", "com.huawei.HwMultiScreenShot.PreviewActivity"));
      list.add(new WhitePkgInfo("com.qeexo.smartshot", "com.qeexo.smartshot.CropActivity"));
      list.add(new WhitePkgInfo("com.android.phone", "com.android.phone.MSimMobileNetworkSettings"));
      list.add(new WhitePkgInfo("com.huawei.himovie", "com.huawei.hwvplayer.ui.FullscreenActivity"));
      list.add(new WhitePkgInfo("com.huawei.hwvplayer.youku", "com.huawei.hwvplayer.service.player.FullscreenActivity"));
      list.add(new WhitePkgInfo("com.huawei.scanner", "com.huawei.scanner.view.ScannerActivity"));
      list.add(new WhitePkgInfo("com.huawei.scanner", "com.huawei.scanner.mode.normal.PicNormalActivity"));
      list.add(new WhitePkgInfo("com.huawei.wallet", "com.huawei.nfc.carrera.ui.swipe.SwipeActivity"));
      list.add(new WhitePkgInfo("com.android.deskclock", "com.android.deskclock.alarmclock.SetAlarm"));
      list.add(new WhitePkgInfo("com.android.deskclock", "com.android.deskclock.alarm.alert.AlarmAlertFullScreenActivity"));
      list.add(new WhitePkgInfo("android", "com.android.internal.app.ResolverActivity"));
      list.add(new WhitePkgInfo("com.lbe.security.miui", "com.android.packageinstaller.permission.ui.GrantPermissionsActivity"));
      list.add(new WhitePkgInfo("com.miui.securitycenter", "com.miui.applicationlock.ConfirmAccessControl"));
      list.add(new WhitePkgInfo("com.miui.securitycenter", "com.miui.wakepath.ui.ConfirmStartActivity"));
      list.add(new WhitePkgInfo("com.miui.tsmclient", ""));
      list.add(new WhitePkgInfo("cn.wps.moffice_eng.xiaomi.lite", "cn.wps.moffice.pdf.multiactivity.PDFReader1"));
      list.add(new WhitePkgInfo("com.miui.gallery", "com.miui.gallery.activity.HomePageActivity"));
      list.add(new WhitePkgInfo("com.miui.gallery", "com.miui.gallery.activity.ExternalPhotoPageActivity"));
      list.add(new WhitePkgInfo("com.miui.gallery", "com.miui.gallery.picker.PickGalleryActivity"));
      list.add(new WhitePkgInfo("com.miui.video", "com.miui.video.gallery.galleryvideo.FrameLocalPlayActivity"));
      list.add(new WhitePkgInfo("com.miui.video", "com.miui.video.localvideoplayer.LocalPlayerActivity"));
      list.add(new WhitePkgInfo("com.miui.video", "com.miui.videoplayer.VideoPlayerActivity"));
      list.add(new WhitePkgInfo("com.coloros.alarmclock", "com.coloros.alarmclock.alert.AlarmAlertFullScreen"));
      list.add(new WhitePkgInfo("com.coloros.alarmclock", "com.coloros.alarmclock.AlarmClock"));
      list.add(new WhitePkgInfo("com.coloros.safecenter", "com.coloros.safecenter.privacy.view.password.AppUnlockPasswordActivity"));
      list.add(new WhitePkgInfo("com.coloros.safecenter", "com.coloros.safecenter.privacy.view.password.AppUnlockPasswordWhiteBgActivity"));
      list.add(new WhitePkgInfo("com.coloros.safecenter", "com.coloros.safecenter.privacy.view.password.AppUnlockPatternActivity"));
      list.add(new WhitePkgInfo("com.coloros.safecenter", "com.coloros.safecenter.privacy.view.password.AppUnlockPatternWhiteBgActivity"));
      list.add(new WhitePkgInfo("com.coloros.safecenter", "com.coloros.safecenter.privacy.view.password.AppUnlockComplexActivity"));
      list.add(new WhitePkgInfo("com.coloros.safecenter", "com.coloros.safecenter.privacy.view.password.AppUnlockComplexWhiteBgActivity"));
      list.add(new WhitePkgInfo("com.coloros.directui", "com.coloros.directui.CardPanelImplActivity"));
      list.add(new WhitePkgInfo("com.coloros.wirelesssettings", "com.coloros.wirelesssettings.OppoWirelessSettingsActivity"));
      list.add(new WhitePkgInfo("com.coloros.simsettings", "com.coloros.datamonitor.ui.TrafficOverDailyRemindAndCloseDialogActivity"));
      list.add(new WhitePkgInfo("com.coloros.photoeffects", "com.oppo.photoeditor.PhotoEditorActivity"));
      list.add(new WhitePkgInfo("com.coloros.photoeffects", "com.oppo.collage.CollageActivity"));
      list.add(new WhitePkgInfo("com.coloros.video", "com.oppo.video.mycenter.MoviePlayerActivity"));
      list.add(new WhitePkgInfo("android", "com.android.internal.app.DoubleAppResolverActivity"));
      list.add(new WhitePkgInfo("com.android.packageinstaller", "com.android.packageinstaller.permission.ui.GrantPermissionsActivity"));
      list.add(new WhitePkgInfo("com.android.settings", "com.vivo.settings.secret.PasswordActivity"));
      list.add(new WhitePkgInfo("com.vivo.vtouch", "com.vivo.camerascan.ui.PictureActivity"));
      list.add(new WhitePkgInfo("com.android.documentsui", "com.android.documentsui.picker.PickActivity"));
      list.add(new WhitePkgInfo("com.android.documentsui", "com.android.documentsui.DocumentsActivity"));
      list.add(new WhitePkgInfo("com.vivo.securedaemonservice", "com.iqoo.secure.safeguard.PasswordActivity"));
      list.add(new WhitePkgInfo("com.vivo.smartshot", "com.vivo.smartshot.ui.FastShotPreviewActivity"));
      list.add(new WhitePkgInfo("com.android.photoeditor", "com.android.gallery3d.filtershow.FilterShowActivity"));
      list.add(new WhitePkgInfo("com.android.VideoPlayer", "com.android.VideoPlayer.MovieViewPublicActivity"));
      list.add(new WhitePkgInfo("com.samsung.android.incallui", ""));
      list.add(new WhitePkgInfo("com.sec.android.app.clockpackage", "com.sec.android.app.clockpackage.alarm.activity.AlarmAlertActivity"));
      list.add(new WhitePkgInfo("com.samsung.android.applock", "com.samsung.android.applock.AppLockPatternConfirmActivity"));
      list.add(new WhitePkgInfo("com.smartisanos.textboom", ""));
      list.add(new WhitePkgInfo("smartisanos", "smartisanos.app.DoppelgangerChooseActivity"));
      list.add(new WhitePkgInfo("com.android.settings", "com.meizu.settings.MzSettingsActivity$EnterPasswordActivity"));
      list.add(new WhitePkgInfo("com.android.settings", "com.meizu.settings.MzSettingsActivity$MzConfirmPasswordActivity"));
      list.add(new WhitePkgInfo("com.meizu.picker", "com.meizu.picker.ui.pick.PickerCardContainerActivity"));
      list.add(new WhitePkgInfo("com.meizu.picker", "com.meizu.share.activity.ChooserActivity"));
      list.add(new WhitePkgInfo("com.meizu.picker", "com.meizu.picker.card.adapter.activity.PickerCardFlowActivity"));
      list.add(new WhitePkgInfo("com.meizu.flyme.sdkstage", "com.meizu.flyme.sdkstage.activity.TranslationActivity"));
      list.add(new WhitePkgInfo("com.meizu.connectivitysettings", "com.meizu.connectivitysettings.Settings$BluetoothSettingsActivity"));
      list.add(new WhitePkgInfo("com.sonymobile.smartcharger", "com.sonymobile.smartcharger.SmartChargeSettings"));
      list.add(new WhitePkgInfo("com.android.dialer", "com.android.dialer.DialtactsActivity"));
      list.add(new WhitePkgInfo("com.zui.resolver", "com.zui.resolver.ListUserActivity"));
      list.add(new WhitePkgInfo("com.oneplus.applocker", "com.oneplus.applocker.ApplockerConfirmPassword"));
      list.add(new WhitePkgInfo("com.oneplus.applocker", "com.oneplus.applocker.ApplockerConfirmPattern"));
      list.add(new WhitePkgInfo("com.android.incallui", ""));
      list.add(new WhitePkgInfo("com.android.packageinstaller", ""));
      list.add(new WhitePkgInfo("com.android.stk", "com.android.stk.StkDialogActivity"));
      list.add(new WhitePkgInfo("android", "com.android.internal.app.ChooserActivity"));
      list.add(new WhitePkgInfo("com.android.systemui", "com.android.systemui.chooser.ChooserActivity"));
      list.add(new WhitePkgInfo("com.android.settings", "com.android.settings.fuelgauge.RequestIgnoreBatteryOptimizations"));
      list.add(new WhitePkgInfo("com.android.permissioncontroller", "com.android.packageinstaller.permission.ui.GrantPermissionsActivity"));
      list.add(new WhitePkgInfo("com.google.android.gms", "com.google.android.location.settings.LocationSettingsCheckerActivity"));
      list.add(new WhitePkgInfo("com.android.bluetoothsettings", "com.android.bluetoothsettings.bluetooth.RequestPermissionActivity"));
      list.add(new WhitePkgInfo("com.android.wifisettings", "com.android.wifisettings.Settings$WifiSettingsActivity"));
      list.add(new WhitePkgInfo("com.android.phone", "com.android.phone.settings.CallFeaturesSetting"));
      list.add(new WhitePkgInfo("com.android.documentsui", "com.android.documentsui.DocumentsActivity"));
      list.add(new WhitePkgInfo("com.android.systemui", "com.android.systemui.media.MediaProjectionPermissionActivity"));
      list.add(new WhitePkgInfo("com.tencent.mm", "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI"));
      list.add(new WhitePkgInfo("com.tencent.mm", "com.android.internal.app.ChooserActivity"));
      list.add(new WhitePkgInfo("com.tencent.mm", "com.tencent.kinda.framework.app.UIPageFragmentActivity"));
      list.add(new WhitePkgInfo("com.tencent.mm", "com.tencent.mm.plugin.fingerprint.ui.FingerPrintAuthTransparentUI"));
      list.add(new WhitePkgInfo("com.tencent.mm", "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI"));
      list.add(new WhitePkgInfo("com.tencent.mm", "com.tencent.mm.plugin.base.stub.WXPayEntryActivity"));
      list.add(new WhitePkgInfo("com.tencent.mm", "com.tencent.mm.plugin.account.ui.SimpleLoginUI"));
      list.add(new WhitePkgInfo("com.tencent.mm", "com.tencent.mm.plugin.account.ui.WelcomeActivity"));
      list.add(new WhitePkgInfo("com.tencent.mm", "com.tencent.mm.framework.app.UIPageFragmentActivity"));
      list.add(new WhitePkgInfo("com.eg.android.AlipayGphone", "com.alipay.android.msp.ui.views.MspContainerActivity"));
      list.add(new WhitePkgInfo("com.eg.android.AlipayGphone", "com.alipay.mobile.verifyidentity.module.fingerprint.FingerprintCheckActivity"));
      list.add(new WhitePkgInfo("com.eg.android.AlipayGphone", "com.alipay.zoloz.toyger.workspace.GarfieldActivity"));
      list.add(new WhitePkgInfo("com.eg.android.AlipayGphone", "com.alipay.android.msp.ui.views.MspContainerActivity"));
      list.add(new WhitePkgInfo("com.eg.android.AlipayGphone", "com.alipay.mobile.verifyidentity.module.password.pay.ui.PayPwdDialogActivity"));
      list.add(new WhitePkgInfo("com.eg.android.AlipayGphone", "com.alipay.mobile.security.login.ui.RecommandAlipayUserLoginActivity"));
      list.add(new WhitePkgInfo("com.eg.android.AlipayGphone", "com.alipay.android.app.TransProcessPayActivity"));
      list.add(new WhitePkgInfo("com.eg.android.AlipayGphone", "com.ali.user.mobile.login.ui.AliuserGuideActivity"));
      Iterator iterator = list.iterator();

      Boolean result;
      while(true) {
         if (!iterator.hasNext()) {
            result = Boxing.boxBoolean(false);
            break;
         }

         WhitePkgInfo entry = (WhitePkgInfo)iterator.next();
         // An entry with an empty activity name matches every activity of its package
         if ((Intrinsics.areEqual(entry.getActivityName(), info.getActivityName()) || Intrinsics.areEqual(entry.getActivityName(), "")) && Intrinsics.areEqual(entry.getPkgName(), info.getPkgName())) {
            result = Boxing.boxBoolean(true);
            break;
         }
      }

      return result;
   }
}
