/*
 * Lets the user compose a coupon: pick an emoticon from a horizontal list, type a title and
 * description that are copied live into preview text views, and set an expiry date, then submit it
 * from the toolbar send item. The shared fields selectedEmoticon, expireDate and isSubmitting tie
 * this together: the emoticon callback and onCreate set the selection and call loadCouponImage,
 * and updateExpireDateText fills the date fields only once expireDate lies in the future. On send,
 * onOptionsItemSelected checks the title and the expiry, builds the coupon fields and hands them
 * to a Firestore task chain. It then sets isSubmitting and refreshes the menu so
 * onPrepareOptionsMenu hides the send item.
 */
package com.jallavo.android.luvda.main.chatting;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.biometric.e0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FirebaseFirestore;

import app.bridge.FileImageLoader;

import app.callbacks.ActivityFailureHandler;
import app.callbacks.AddCouponAdListener;
import app.callbacks.CouponCreateLambda;
import app.callbacks.EmoticonAdapter2;
import app.callbacks.NeverExpireListener;

import app.callback.ListenerForwarder;

import app.callback3.LuvdaHelpers;
import app.callback3.SuccessDispatcher;

import app.ui.ActionClickListener3;
import app.ui.SwitchClickListener;

import ads.InterstitialAd;

import kotlin.collections.CollectionsKt;

import base.ActivityRef;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import adrequest.AdRequest;

import com.google.android.gms.tasks.Task;

import kotlin.Pair;
import kotlin.Unit;

import storage.DownloadTask;
import storage.FileDownload;
import storage.StorageClient;

import kotlin.collections.MapsKt;

public final class AddCouponActivity extends ActivityRef {

  /**
   * Maps an Integer view id to its View; findCachedViewById is the only code here that reads or
   * fills it.
   */
  public LinkedHashMap viewCache = new LinkedHashMap();

  /**
   * Index into emoticonPaths of the emoticon that onCreate selects at startup.
   */
  public static final int DEFAULT_INDEX = 0;

  public EmoticonAdapter2 adapter;
  /**
   * Used both as the storage path to download and as the "image" field of the coupon; when empty,
   * loadCouponImage clears the preview.
   */
  public String selectedEmoticon = "";
  /**
   * Starts at the epoch, which is always in the past, so updateExpireDateText leaves the fields
   * blank and a send is refused with coupon_expire_error until a later date is assigned.
   */
  public Date expireDate = new Date(0);
  public d8.a_2 interstitialAd;
  /**
   * Blocks repeat sends and hides the send item; the shown code only ever sets it to true.
   */
  public boolean isSubmitting;
  /**
   * Each path serves as the storage child path and also as the file name under the cache
   * directory.
   */
  public List<String> emoticonPaths = CollectionsKt.listOf(new String[]{"emoticons/t001_001.png", "emoticons/t001_004.png", "emoticons/t001_006.png", "emoticons/t001_009.png", "emoticons/t001_018.png", "emoticons/t002_003.png", "emoticons/t002_004.png", "emoticons/t002_005.png", "emoticons/t002_007.png", "emoticons/t002_019.png", "emoticons/t003_006.png", "emoticons/t003_008.png", "emoticons/t003_009.png", "emoticons/t003_013.png", "emoticons/t003_019.png"});
  
  public AddCouponActivity() {
  }
  
  // Looks up a view by id once and keeps it for later calls
  public final View findCachedViewById(int i) {
    LinkedHashMap linkedhashmap = viewCache;
    View view1 = (View)linkedhashmap.get(Integer.valueOf(i));
    View view = view1;
    // On a miss, only a non-null result is stored, so a view absent from the layout is looked up
    // again on every call and null is returned.
    if (view1 == null) {
      View view2 = findViewById(i);
      view = view1;
      if (view2 != null) {
        linkedhashmap.put(Integer.valueOf(i), view2);
        view = view2;
      }
    }
    return view;
  }
  
  @Override
  public final void attachBaseContext(Context configuration) {
    Resources resources;
    Configuration configuration1;
    if (configuration != null) {
      resources = configuration.getResources();
    } else {
      resources = null;
    }
    if (resources != null)
      configuration1 = resources.getConfiguration();
    else
      configuration1 = null;
    // Copies the context's configuration and overrides only fontScale with App.fontSize, applied
    // before the base context is attached so every resource lookup uses the app's own text size.
    configuration1 = new Configuration(configuration1);
    App app = App.instance;
    configuration1.fontScale = App.fontSize;
    applyOverrideConfiguration(configuration1);
    super.attachBaseContext(configuration);
  }
  
  // Shows the selected emoticon from the cache, downloading it first when missing
  public final void loadCouponImage() {
    boolean flag;
    if (selectedEmoticon.length() > 0)
      flag = true;
    else
      flag = false;
    if (flag) {
      String name = selectedEmoticon;
      Intrinsics.checkNotNullParameter(name, "name");
      // Prefers the external cache directory and falls back to internal cache; for example
      // "emoticons/t001_001.png" becomes that file under the chosen cache root.
      File file2 = getExternalCacheDir();
      File directory = file2;
      if (file2 == null)
        directory = getCacheDir();
      File file = new File(directory, name);
      // A cached file is shown at once with no network access.
      if (file.exists()) {
        File file1 = file;
        ImageView imageView = (ImageView)findCachedViewById(R.id.addcoupon_image);
        FileImageLoader.load(file1, "fromFile(this)", imageView);
      } else {
        // Downloads into the same cache file, so a later call for this emoticon takes the cached
        // branch.
        DownloadTask downloadtask = StorageClient.forBucket(MainActivity.Companion.getBucketId()).root().child(selectedEmoticon).download(file);
        Function1 aFunction1 = new Function1() {

          @Override
          public final Object invoke(Object p1) {
            FileDownload.ImageResult imageresult = (FileDownload.ImageResult) p1;
            // Only draws if the user has not picked another emoticon meanwhile and the view still
            // exists, so a slow earlier download cannot replace a newer choice.
            if (name.equals(AddCouponActivity.this.selectedEmoticon) && (ImageView)AddCouponActivity.this.findCachedViewById(R.id.addcoupon_image) != null) {
              ImageView imageView = (ImageView)AddCouponActivity.this.findCachedViewById(R.id.addcoupon_image);
              FileImageLoader.load(file, "fromFile(this)", imageView);
            }
            return Unit.INSTANCE;

          }
          
        };
        ListenerForwarder forwarder = new ListenerForwarder(aFunction1, 3);
        downloadtask.future.addListener(null, null, forwarder);
      }
    } else {
      ((ImageView)findCachedViewById(R.id.addcoupon_image)).setImageResource(0);
    }
  }

  public final void updateExpireDateText() {
    // Current time is shifted by LuvdaHelpers.timeOffset when it is non-zero; an expiry at or
    // before that moment leaves both fields untouched.
    long timeOffset = LuvdaHelpers.timeOffset;
    Date date;
    if (timeOffset != 0) {
      date = new Date(System.currentTimeMillis() + timeOffset);
    } else {
      date = new Date();
    }
    if (expireDate.compareTo(date) <= 0)
      return;
    Date date2 = expireDate;
    Intrinsics.checkNotNullParameter(date2, "date");
    // Formats as year.month.day with a four-digit year; the same string fills the expiry text
    // field and is inserted into coupon_expire_format for the addcoupon_desc1 preview.
    String str = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(date2);
    Intrinsics.checkNotNullExpressionValue(str, "formatter.format(date)");
    ((TextInputEditText)findCachedViewById(R.id.addcoupon_expiretextfield)).setText(str);
    TextView textView = (TextView)findCachedViewById(R.id.addcoupon_desc1);
    String str2 = getString(R.string.coupon_expire_format);
    Intrinsics.checkNotNullExpressionValue(str2, "getString(R.string.coupon_expire_format)");
    androidx.appcompat.widget.l_2.m(new Object[]{str}, 1, str2, "format(this, *args)", textView);
  }
  
  /**
   * Takes a string resource id; does nothing if the parent layout is missing, and gives the
   * snackbar text the app's custom typeface when one is set.
   */
  public final void showSnackbar(int i) {
    ConstraintLayout constraintlayout = (ConstraintLayout)findCachedViewById(R.id.addcoupon_parent);
    if (constraintlayout != null) {
      Snackbar snackbar = androidx.appcompat.widget.a_2.f(constraintlayout, i, constraintlayout, Snackbar.LENGTH_LONG);
      if (App.customTypeface != null)
        ((TextView)snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
      snackbar.show();
    }
  }

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    MainActivity.Companion companion = MainActivity.Companion;
    // The theme is set before setContentView so the layout inflates with it.
    int i = MainActivity.Companion.getThemeResId();
    setTheme(i);
    setContentView(R.layout.activity_addcoupon);
    // The first child of the content frame is the inflated root; the custom typeface is applied to
    // it only when it is a ViewGroup and a typeface exists.
    View view = ((ViewGroup)findViewById(android.R.id.content)).getChildAt(0);
    ViewGroup viewgroup;
    if (view instanceof ViewGroup) {
      viewgroup = (ViewGroup)view;
    } else {
      viewgroup = null;
    }
    if (viewgroup != null) {
      Typeface typeface = App.customTypeface;
      if (typeface != null)
        MainActivity.Companion.applyTypeface(companion, viewgroup, typeface);
    }
    setSupportActionBar((Toolbar)findCachedViewById(R.id.addcoupon_toolbar));
    ((Toolbar)findCachedViewById(R.id.addcoupon_toolbar)).setNavigationIcon(R.drawable.ic_arrow_back);
    ((Toolbar)findCachedViewById(R.id.addcoupon_toolbar)).setNavigationOnClickListener(new ActionClickListener3(2, this));
    // Selection callback: stores the emoticon in both the activity and the adapter, redraws the
    // list so the highlight moves, then reloads the preview image.
    Function1 aFunction1 = new Function1() {

      @Override
      public final Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "emoticon");
        AddCouponActivity.this.selectedEmoticon = str;
        AddCouponActivity.this.adapter.selectedEmoticon = str;
        AddCouponActivity.this.adapter.notifyDataSetChanged();
        loadCouponImage();
        return Unit.INSTANCE;

      }
      
    };
    adapter = new EmoticonAdapter2(this, emoticonPaths, aFunction1);
    // Orientation 0 makes the emoticon list horizontal and not reversed.
    LinearLayoutManager layout = new LinearLayoutManager(this, 0, false);
    ((RecyclerView)findCachedViewById(R.id.addcoupon_emoticonlist)).setLayoutManager(layout);
    ((RecyclerView)findCachedViewById(R.id.addcoupon_emoticonlist)).setAdapter(adapter);
    // After the couple info refresh, users who are not pro see the info message and an
    // interstitial load starts; pro users get the message INVISIBLE, which keeps its layout space.
    MainActivity.Companion.refreshCoupleInfo(new Function0() {

      @Override
      public final Object invoke() {
        MainActivity.Companion companion = MainActivity.Companion;
        if (!MainActivity.Companion.isProUser()) {
          ((TextView)AddCouponActivity.this.findCachedViewById(R.id.addcoupon_infomsg)).setVisibility(View.VISIBLE);
          AddCouponActivity addCouponActivity = AddCouponActivity.this;
          AdRequest.Builder builder = new AdRequest.Builder();
          InterstitialAd.load(addCouponActivity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest(builder), new AddCouponAdListener(addCouponActivity));

        } else {
          ((TextView) AddCouponActivity.this.findCachedViewById(R.id.addcoupon_infomsg)).setVisibility(View.INVISIBLE);
        }
        return Unit.INSTANCE;

      }
      
    });
    ((TextInputEditText)findCachedViewById(R.id.addcoupon_titletextfield)).addTextChangedListener(new TextWatcher() {

      // Mirrors the title field into the addcoupon_title preview, using an empty string when the
      // text is null.
      @Override
      public final void afterTextChanged(Editable editable) {
        String str1;
        String str2;
        if (editable != null)
          str1 = editable.toString();
        else
          str1 = null;
        if (str1 != null)
          str2 = str1;
        else
          str2 = "";
        ((TextView)AddCouponActivity.this.findCachedViewById(R.id.addcoupon_title)).setText(str2);
      }

      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int j, int k) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int j, int k) {

      }

    });
    ((TextInputEditText)findCachedViewById(R.id.addcoupon_desctextfield)).addTextChangedListener(new TextWatcher() {

      @Override
      public final void afterTextChanged(Editable editable) {
        CharSequence charSequence;
        if (editable != null)
          charSequence = editable.toString();
        else
          charSequence = null;
        if (charSequence == null)
          charSequence = "";
        // A non-empty description is inserted into coupon_desc_format; an empty one clears the
        // preview so the format text never shows with a blank argument.
        boolean flag = (charSequence.length() == 0);

        if (!flag) {
          TextView textView = (TextView)AddCouponActivity.this.findCachedViewById(R.id.addcoupon_desc2);
          String str = getString(R.string.coupon_desc_format);
          Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.coupon_desc_format)");
          androidx.appcompat.widget.l_2.m(new Object[]{charSequence}, 1, str, "format(this, *args)", textView);
          return;
        }
        ((TextView)AddCouponActivity.this.findCachedViewById(R.id.addcoupon_desc2)).setText("");
      }

      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int j, int k) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int j, int k) {

      }

    });
    ((TextInputLayout)findCachedViewById(R.id.addcoupon_expiretextfield_layout)).setEndIconOnClickListener(new SwitchClickListener(3, this));
    ((MaterialCheckBox)findCachedViewById(R.id.addcoupon_noexpirecheck)).setOnCheckedChangeListener(new NeverExpireListener(this));
    // Runs after all listeners are attached; the default emoticon is set in both the activity and
    // the adapter before loadCouponImage, which relies on selectedEmoticon being non-empty.
    updateExpireDateText();
    selectedEmoticon = (String)emoticonPaths.get(DEFAULT_INDEX);
    adapter.selectedEmoticon = (String)emoticonPaths.get(DEFAULT_INDEX);
    adapter.notifyDataSetChanged();
    loadCouponImage();
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.context_send, menu);
    return true;
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    Intrinsics.checkNotNullParameter(item, "item");
    e0_2.H(this);
    // Checks run in order, so only one message shows: an empty title gives
    // coupon_create_titledesc, then an expiry not after currentDate gives coupon_expire_error; the
    // description may be empty and is sent as "".
    if (item.getItemId() == R.id.addmenu_semd) {
      Editable editable = ((TextInputEditText) findCachedViewById(R.id.addcoupon_titletextfield)).getText();
      String str1;
      String str2;
      if (editable != null)
        str1 = editable.toString();
      else
        str1 = null;
      if (str1 != null)
        str2 = str1;
      else
        str2 = "";

      int i;
      if (str2.length() == 0) {
        i = R.string.coupon_create_titledesc;
      } else if (expireDate.compareTo(LuvdaHelpers.CommonUtils.currentDate()) <= 0) {
        i = R.string.coupon_expire_error;
      } else {
        Editable editable2 = ((TextInputEditText)findCachedViewById(R.id.addcoupon_desctextfield)).getText();
        String str3 = "";
        if (editable2 != null) {
          String str = editable2.toString();
          if (str != null)
            str3 = str;
        }

        // A coupon is already being sent
        if (isSubmitting)
          return true;
        // Setting the flag before invalidateOptionsMenu makes onPrepareOptionsMenu hide the send
        // item straight away.
        isSubmitting = true;
        invalidateOptionsMenu();
        FirebaseFirestore firebasefirestore = FirebaseFirestore.b();
        // One timestamp is used for both mdate and udate and is also passed to CouponCreateLambda.
        Date date = LuvdaHelpers.CommonUtils.currentDate();
        // The expiry is stored as the long day key from dateToDayKey, not as a Date.
        long l = LuvdaHelpers.CommonUtils.dateToDayKey(expireDate, false);
        MainActivity.Companion companion = MainActivity.Companion;
        // New coupons record the current user id as muserid and start with isused set to false.
        HashMap hashmap = MapsKt.hashMapOf(new Pair[]{new Pair<>("title", str2), new Pair<>("image", selectedEmoticon), new Pair<>("desc", str3), new Pair<>("expire", Long.valueOf(l)), new Pair<>("muserid", MainActivity.Companion.getUserId()), new Pair<>("mdate", date), new Pair<>("isused", Boolean.FALSE), new Pair<>("udate", date)});
        Task task = firebasefirestore.a("couples").r(MainActivity.Companion.getCoupleId()).c("coupons").q(hashmap);
        CouponCreateLambda createCoupon = new CouponCreateLambda(this, date, firebasefirestore);
        // Success is routed through SuccessDispatcher to CouponCreateLambda, and failure to
        // ActivityFailureHandler.
        task.addOnSuccessListener(new SuccessDispatcher(createCoupon, 6)).addOnFailureListener(new ActivityFailureHandler(0, this));
        return true;
      }
      showSnackbar(i);
      return true;
    }
    // Any other item falls through to the default handling; back navigation is wired separately
    // through the toolbar listener.
    return super.onOptionsItemSelected(item);
  }
  
  @Override
  public final boolean onPrepareOptionsMenu(Menu menu) {
    MenuItem menuitem = null;
    if (menu != null) {
      // The custom font is reapplied to the menu on every prepare, as invalidateOptionsMenu
      // rebuilds it.
      Typeface typeface = App.customTypeface;
      if (typeface != null)
        LuvdaHelpers.CommonUtils.applyMenuFont(menu, typeface);
    }
    if (menu != null)
      menuitem = menu.findItem(R.id.addmenu_semd);
    // The send item is visible only while isSubmitting is false.
    if (menuitem != null)
      menuitem.setVisible(isSubmitting ^ true);
    return super.onPrepareOptionsMenu(menu);
  }

}
