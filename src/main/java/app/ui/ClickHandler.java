/*
 * Routes clicks for many screens through one listener: handlerType picks a branch and target is
 * cast to that branch's screen type. Branches apply the diary filter, open a start-date picker,
 * close screens, pass a loaded ad record the market click, check a nickname and email form, give
 * one product to the billing client and save a profile. Each branch reads and writes its target's
 * fields directly, so those fields must be set before the click arrives. A target of the wrong
 * type throws ClassCastException on click.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Patterns;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.ViewLetterActivity;
import com.jallavo.android.luvda.main.diary.WriteDiaryActivity;
import com.jallavo.android.luvda.main.memo.MemoActivity;
import com.jallavo.android.luvda.main.obmetix.CreateCapsuleActivity;
import com.jallavo.android.luvda.market.FreeAlActivity;
import com.jallavo.android.luvda.market.MarketActivity;
import com.jallavo.android.luvda.setting.ChargeAlActivity;
import com.jallavo.android.luvda.setting.HelpsActivity;
import com.jallavo.android.luvda.setting.ProfileActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import alarm.MultiCallback;

import app.callbacks.ChattingFragment;
import app.callback3.LuvdaHelpers;
import app.market.callback.AdShowLogger;
import app.market.callback.FullScreenAdCallback;
import app.market.callback.UploadResultListener;
import app.model.Diary;
import app.model.MarketItem;
import app.ui2.NoticeDialogFragment;
import calendar.AddEventDialog;
import couple.ListFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

public final class ClickHandler implements View.OnClickListener {
  public final int handlerType;
  public final Object target;

  public ClickHandler(int handlerType, Object target) {
    this.handlerType = handlerType;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    switch (this.handlerType) {
      case 0:
        DiaryFilterDialog filterFragment = (DiaryFilterDialog) this.target;
        int defaultValue = DiaryFilterDialog.DEFAULT_VALUE;
        // Mode 1 reads the picker. Calendar.set(year, month, day) keeps the current time of day,
        // so this date is not midnight as seeded by CheckedChangeHandler. In mode 0 filterDate is
        // passed as it stands, which is null once mode 0 was checked.
        if (filterFragment.filterMode == 1) {
          Calendar instance = Calendar.getInstance();
          instance.set(
              ((DatePicker) filterFragment.findViewCached(R.id.filter_storydate_datepicker))
                  .getYear(),
              ((DatePicker) filterFragment.findViewCached(R.id.filter_storydate_datepicker))
                  .getMonth(),
              ((DatePicker) filterFragment.findViewCached(R.id.filter_storydate_datepicker))
                  .getDayOfMonth());
          filterFragment.filterDate = instance.getTime();
        }
        // The callback receives the values before the dialog is dismissed.
        filterFragment.onDateSelected.invoke(filterFragment.sortType, filterFragment.filterDate);
        filterFragment.dismiss();
        return;
      case 1:
        AddEventDialog addEventDialog = (AddEventDialog) this.target;
        int selectedTab = AddEventDialog.selectedTab;
        // Reset before the picker opens; addEventDialog is passed as the picker's listener and
        // receives the chosen date.
        addEventDialog.pickerTarget = 0;
        long startDate = addEventDialog.startDate;
        Date parse = null;
        String valueOf = String.valueOf(startDate);
        // Only an 8-character value is parsed as yyyyMMdd, and a parse failure is rethrown
        // unchecked. A 0 or any 7-digit value skips parsing and the picker opens on today.
        if (valueOf.length() == 8) {
          try {
            parse = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(valueOf);
          } catch (ParseException e) {
            throw sneakyThrow(e);
          }
        }
        if (parse == null) {
          parse = new Date();
        }
        Calendar instance2 = Calendar.getInstance();
        instance2.setTime(parse);
        // Opens on the parsed or current date's YEAR, zero-based MONTH and DAY_OF_MONTH (fields 1,
        // 2, 5).
        DatePickerDialog datePickerDialog =
            new DatePickerDialog(
                addEventDialog.requireContext(),
                addEventDialog,
                instance2.get(1),
                instance2.get(2),
                instance2.get(5));
        datePickerDialog.setTitle(R.string.v250_schedule_startdt);
        datePickerDialog.show();
        return;
      case 2:
        ChattingFragment chattingFragment = (ChattingFragment) this.target;
        String tag = ChattingFragment.TAG;
        chattingFragment.toggleSideMenu();
        return;
      case 3:
        ViewLetterActivity viewLetterActivity = (ViewLetterActivity) this.target;
        int noArg = ViewLetterActivity.NO_ARG;
        viewLetterActivity.finish();
        return;
      case 4:
        WriteDiaryActivity writeDiaryActivity = (WriteDiaryActivity) this.target;
        int defaultPosition = WriteDiaryActivity.DEFAULT_POSITION;
        Diary oDiary = writeDiaryActivity.diary;
        oDiary.collectionId = "";
        ((TextInputEditText)
                writeDiaryActivity.findViewCached(R.id.writediary_collection))
            .setText("");
        return;
      case 5:
        MemoActivity memoActivity = (MemoActivity) this.target;
        boolean replyPos = MemoActivity.allLoaded;
        memoActivity.finish();
        return;
      case 6:
        CreateCapsuleActivity createCapsuleActivity = (CreateCapsuleActivity) this.target;
        int capsuleIndex = CreateCapsuleActivity.DEFAULT_INDEX;
        createCapsuleActivity.finish();
        return;
      case 7:
        FreeAlActivity freeAlActivity = (FreeAlActivity) this.target;
        int freeAlIndex = FreeAlActivity.DEFAULT_VALUE;
        freeAlActivity.startActivity(
            new Intent(freeAlActivity, ChargeAlActivity.class));
        return;
      case 8:
        MarketActivity marketActivity = (MarketActivity) this.target;
        ArrayList<MarketItem> bundles = MarketActivity.bundles;
        // Allowed only while adLimit is below 10; at adLimit 10, 10 - 10 = 0 fails the test and
        // the error snackbar is shown. Record A is used first, record B only when A is null, and a
        // message is shown when both are null.
        if (10L - MarketActivity.adLimit > 0L) {
          if (marketActivity.adRecordA != null) {
            marketActivity.adRecordA.c(new AdShowLogger());
            k8.a_2 adA = marketActivity.adRecordA;
            adA.d(marketActivity, new MultiCallback(3, marketActivity));
            return;
          } else if (marketActivity.adRecordB != null) {
            marketActivity.adRecordB.c(new FullScreenAdCallback(marketActivity));
            d8.a_2 adB = marketActivity.adRecordB;
            adB.e(marketActivity);
            return;
          } else {
            View todayParent = (View)
                marketActivity.findCachedView(R.id.market_today_parent);
            // If the anchor view is missing, the click ends with nothing shown.
            if (todayParent != null) {
              Snackbar snackbar = Snackbar.make(
                  todayParent,
                  todayParent.getResources().getText(R.string.v300_freeal_msg),
                  Snackbar.LENGTH_LONG);
              // The snackbar text takes the app's custom typeface only when one is set.
              if (App.customTypeface != null) {
                ((TextView)
                        snackbar.getView().findViewById(R.id.snackbar_text))
                    .setTypeface(App.customTypeface);
              }
              snackbar.show();
              return;
            }
            return;
          }
        } else {
          View appBarLayout = (View)
              marketActivity.findCachedView(R.id.market_appbarlayout);
          if (appBarLayout != null) {
            Snackbar snackbar = Snackbar.make(
                appBarLayout,
                appBarLayout.getResources().getText(R.string.v300_todaybeen_error),
                Snackbar.LENGTH_LONG);
            if (App.customTypeface != null) {
              ((TextView) snackbar.getView().findViewById(R.id.snackbar_text))
                  .setTypeface(App.customTypeface);
            }
            snackbar.show();
            return;
          }
          return;
        }
      case 9:
        ListFragment listFragment = (ListFragment) this.target;
        int listIndex = ListFragment.DEFAULT_INDEX;
        // Ignores clicks that follow the previous one within a second
        if (!(SystemClock.elapsedRealtime() - LuvdaHelpers.lastClickTime < 1000)) {
          LuvdaHelpers.lastClickTime = SystemClock.elapsedRealtime();
          String nickname = String.valueOf(
              ((TextInputEditText)
                      listFragment.findCachedView(R.id.resetpw_arg1))
                  .getText());
          String email = String.valueOf(
              ((TextInputEditText)
                      listFragment.findCachedView(R.id.resetpw_arg2))
                  .getText());
          boolean valid;
          // A nickname needs at least 2 characters, so "a" fails. Both fields are checked
          // independently, so one click can flag both errors. valid stays true only if both pass.
          if (nickname.length() != 0 && nickname.length() >= 2) {
            ((TextInputLayout)
                    listFragment.findCachedView(R.id.resetpw_arg1layout))
                .setError(null);
            valid = true;
          } else {
            ((TextInputLayout)
                    listFragment.findCachedView(R.id.resetpw_arg1layout))
                .setError(listFragment.getString(R.string.member_signup_nicknameerror));
            valid = false;
          }
          if ((email.length() == 0)
              || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            ((TextInputLayout)
                    listFragment.findCachedView(R.id.resetpw_arg2layout))
                .setError(listFragment.getString(R.string.member_signup_emailerror));
            valid = false;
          } else {
            ((TextInputLayout)
                    listFragment.findCachedView(R.id.resetpw_arg2layout))
                .setError(null);
          }
          // Only a valid form hands the email to resultListener with Boolean.TRUE before calling
          // z0.
          if (valid) {
            listFragment.resultListener.e(Boolean.TRUE, email);
            listFragment.z0(false, false);
          }
          return;
        }
        return;
      case 10:
        ChargeAlActivity chargeAlActivity = (ChargeAlActivity) this.target;
        int chargeIndex = ChargeAlActivity.DEFAULT_INDEX;
        // Buys the third entry of productIdList, and only once its details are loaded. Otherwise the
        // click does nothing.
        if (chargeAlActivity.itemMap.containsKey(
            chargeAlActivity.productIdList.get(2))) {
          m2.i_2 itemModel =
              (m2.i_2)
                  chargeAlActivity.itemMap.get(
                      chargeAlActivity.productIdList.get(2));
          if (itemModel != null) {
            m2.e.b_2.a_2 productBuilder =
                new m2.e.b_2.a_2();
            productBuilder.b(itemModel);
            List list =
                e5.c_2.o(productBuilder.a());
            m2.e.a_2 paramsBuilder =
                new m2.e.a_2();
            paramsBuilder.b(list);
            paramsBuilder.a =
                MainActivity.Companion.getCoupleId();
            m2.e params = paramsBuilder.a();
            m2.c_2 billingClient = chargeAlActivity.billingClient;
            m2.f_2 result = billingClient != null
                ? billingClient.p0(chargeAlActivity, params)
                : null;
            // A result code of 0 counts as success. Any other code, or a null result when
            // billingClient is null, shows common_error1 anchored on the toolbar.
            if (!(result != null && result.a == 0)) {
              Toolbar toolbar = (Toolbar)
                  chargeAlActivity.findCachedView(R.id.chargeal_toolbar);
              if (toolbar != null) {
                Snackbar snackbar = AppUtils.makeSnackbar(
                    toolbar, R.string.common_error1, toolbar, Snackbar.LENGTH_LONG);
                if (App.customTypeface != null) {
                  ((TextView)
                          snackbar.getView().findViewById(R.id.snackbar_text))
                      .setTypeface(App.customTypeface);
                }
                snackbar.show();
                return;
              }
              return;
            }
            return;
          }
          return;
        }
        return;
      case 11:
        HelpsActivity helpsActivity = (HelpsActivity) this.target;
        int helpsIndex = HelpsActivity.defaultValue;
        // Result code 0 is Activity.RESULT_CANCELED, set before finishing.
        helpsActivity.setResult(0);
        helpsActivity.finish();
        return;
      case 12:
        NoticeDialogFragment noticeDialogFragment = (NoticeDialogFragment) this.target;
        int noticeIndex = NoticeDialogFragment.DEFAULT_TYPE;
        // The listener gets 1 before z0 runs.
        noticeDialogFragment.onDismissListener.f(1);
        noticeDialogFragment.z0(false, false);
        return;
      default:
        ProfileActivity profileActivity = (ProfileActivity) this.target;
        int defaultStatus = ProfileActivity.defaultCode;
        // isSaving makes repeat clicks do nothing while a save is under way. This branch clears it
        // only on the empty-nickname path; the other paths leave it true.
        if (!profileActivity.isSaving) {
          profileActivity.isSaving = true;
          profileActivity.nickname = pg.j_2.q0(String.valueOf(
              ((TextInputEditText)
                      profileActivity.findViewCached(R.id.profile_nickname))
                  .getText()))
                  .toString();
          // Empty nickname: shows the error and clears isSaving so the user can try again.
          if ((profileActivity.nickname.length() == 0)) {
            View parent = (View)
                profileActivity.findViewCached(R.id.profile_parent);
            if (parent != null) {
              Snackbar snackbar = Snackbar.make(
                  parent,
                  parent.getResources().getText(R.string.member_signup_nicknameerror),
                  Snackbar.LENGTH_LONG);
              if (App.customTypeface != null) {
                ((TextView)
                        snackbar.getView().findViewById(R.id.snackbar_text))
                    .setTypeface(App.customTypeface);
              }
              snackbar.show();
            }
            profileActivity.isSaving = false;
            return;
          }
          String newNickname = profileActivity.nickname;
          // When nickname, image and birthday all equal the stored values, the screen closes
          // without saving; Objects.equals treats two nulls as equal.
          if (Objects.equals(newNickname, MainActivity.myNickname)
              && Objects.equals(profileActivity.profileImageUri, MainActivity.myProfileImage)
              && Objects.equals(profileActivity.birthday, MainActivity.myBirthday)) {
            profileActivity.finish();
            return;
          }
          ConstraintLayout constraintLayout = (ConstraintLayout)
              profileActivity.findViewCached(R.id.profile_progressparent);
          // The progress overlay is shown before either saveProfile or the upload starts.
          constraintLayout.setVisibility(View.VISIBLE);
          // A non-empty image that is not already a remote URL has to be uploaded first
          if (!(profileActivity.profileImageUri.length() > 0)
              || pg.h_2.a0(profileActivity.profileImageUri, "https", false)) {
            profileActivity.saveProfile();
            return;
          }
          // Keeps the current stored image as imagePath while the new one uploads.
          profileActivity.imagePath = MainActivity.myProfileImage;
          Uri imageUri = Uri.parse(profileActivity.profileImageUri);
          String bucketId = MainActivity.Companion.getBucketId();
          // An empty bucket id is refilled from the saved "Bucket" preference, with a missing
          // value stored as "".
          if (bucketId.length() == 0) {
            String savedBucket = profileActivity.getSharedPreferences(
                androidx.preference.e.a(profileActivity), 0).getString("Bucket", "");
            MainActivity.bucketId = savedBucket == null ? "" : savedBucket;
          }
          yd.c_2 storage =
              yd.c_2.c(MainActivity.Companion.getBucketId());
          String extension = pg.j_2.o0(
              profileActivity.profileImageUri, '.', "");
          // The object path is "couples/", the couple id, "/", a string derived from a random
          // UUID, ".", and extension; the metadata content type is "image/" plus that extension.
          StringBuilder builder = new StringBuilder("couples/");
          builder.append(MainActivity.Companion.getCoupleId());
          builder.append('/');
          String uuid = UUID.randomUUID().toString();
          builder.append(pg.h_2.Z(uuid, "-", ""));
          builder.append('.');
          builder.append(extension);
          String fileUri = builder.toString();
          yd.k_2 reference = storage.e().d(fileUri);
          yd.j_2 metadata = new yd.j_2();
          metadata.a = yd.j_2.b_2.b("image/" + extension);
          UploadResultListener uploadResultListener = new UploadResultListener(reference, 1, profileActivity);
          yd.p_2 uploadTask = reference.q(imageUri, new yd.j_2(metadata, false));
          // The upload result goes to UploadResultListener with the reference, 1 and the activity;
          // the click returns right after registering it.
          uploadTask.d.a(null, null, uploadResultListener);
          return;
        }
        return;
    }
  }

  // Rethrows a checked exception without wrapping it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The generic cast is unchecked, so the checked exception escapes undeclared. The
    // RuntimeException return type only lets callers write "throw sneakyThrow(e)"; the method
    // never returns.
    throw (T) thrown;
  }
}
