/*
 * Runs a photo-decorating editor. A picked photo sits under a StickerView canvas. Image stickers,
 * stickers placed by a template, text stickers and brush drawings are layered on that canvas, each
 * edited through one bottom panel at a time, chosen by panelMode. onClick routes the buttons to
 * showPanel, to canvas actions or to dialogs. refreshAdapters rebuilds the open panel's list from
 * templateAllItems or allStickerList, filtered by the chosen category. Canvas events come back
 * through the StickerListener callbacks, which push StickerUndo entries onto undoList, and the
 * toolbar undo and redo move entries between undoList and redoList through copySnapshot. onResume
 * merges pending items into both lists and reloads templates from the local database and then
 * Firestore when a list was empty, while the brush keeps its own stroke stacks inside DrawPencil.
 */
package com.jallavo.android.luvda.main.diary

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Layout
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.os.BuildCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jallavo.android.luvda.R
import com.jallavo.android.luvda.common.App
import com.jallavo.android.luvda.common.TouchImageView
import com.jallavo.android.luvda.common.paint.DrawPencil
import com.jallavo.android.luvda.common.sticker.StickerView
import com.jallavo.android.luvda.main.MainActivity
import com.jallavo.android.luvda.market.MarketActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.ChipGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import app.bucketlist.ViewHolderCallback
import app.market.callback.CategoryAdapter
import app.click.ClickDispatcher
import app.click.ClickHandler
import colorpicker.ColorModel
import colorpicker.ColorPickerDialog
import colorpicker.ColorSelectListener
import app.diary.PolaroidAdLoadCallback
import app.diary.BackgroundTask
import app.diary.FontListMapper
import app.diary.HeightUpdateListener
import app.diary.ItemReorderTouchCallback
import app.diary.LayerAdapter
import app.diary.PolaroidTask
import app.diary.SelectFontDialog
import app.diary.SizeAlphaAnimatorListener
import app.diary.StickerAdapter
import app.diary.StickerPlaceTask
import com.jallavo.android.luvda.main.diary.UpDownAnimatorListener
import app.callbacks.BackNavigationCallback
import app.callbacks.ActionRunnable
import imagepicker.ImagePicker
import app.model.CustomFont
import app.model.Product2
import app.model.ProductDatabase
import app.model.StickerUndo
import sticker.DrawableSticker
import sticker.Sticker
import sticker.TextSticker
import app.callback3.LuvdaHelpers
import app.callback3.LuvdaHelpers.CommonUtils
import app.callback3.DeferredTask
import java.io.File
import java.lang.ref.WeakReference
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * Implements View.OnClickListener for every editor button, StickerView.StickerListener for canvas
 * events that feed the undo history, and ViewHolderCallback so a layer row can start a drag.
 */
class PolaroidActivity : f.d_2(), View.OnClickListener, StickerView.StickerListener, ViewHolderCallback {
    /**
     * showPanel sets this value, and 0 means no panel is open. While it is 4, onPrepareOptionsMenu
     * disables save, undo and redo, and the brush-change listener only refreshes buttons in that
     * mode.
     */
    @JvmField var panelMode = 0 // 0: none, 1: template, 2: sticker, 3: text, 4: brush, 5: layer
    /**
     * showPanel resets this to true on every opening, matching the 40% height. The updown button
     * flips it, and false means the panel is animated to 70% of the screen height.
     */
    @JvmField var isPanelExpanded = true
    /**
     * Page of the how-to overlay: 0 means hidden and 1 to 4 are the pages. A tap past page 4 wraps
     * the value to 0, and showInfoStep treats 0 as the close step.
     */
    var infoStep = 0
    /**
     * Cleared when the how-to starts. If it is true when the how-to closes, showInfoStep(0) resets
     * the canvas photo and sets its image resource to 0.
     */
    @JvmField var hasCanvasImage = false
    /**
     * Time in milliseconds of the last accepted how-to tap. Taps within 1000 ms of it are dropped.
     */
    var lastClickTime: Long = 0
    /**
     * Id of the sample sticker used by the how-to, so that the close step can remove it. An empty
     * value means none has been picked yet.
     */
    var selectedStickerId = ""
    /**
     * Text sticker color. The RGB color picker always returns it with full alpha, and
     * refreshAdapters tints the text-panel swatch with it.
     */
    var textColor = Color.BLACK
    /**
     * fontDisplay is the label shown on the font button and fontRegular is the cache file the
     * typeface is loaded from. SelectFontDialog changes both together.
     */
    var fontDisplay = App.fontDisplayName
    var fontRegular = App.fontName
    /**
     * Sticker history stacks, with the last element on top. recordStickerAction pushes onto
     * undoList and clears redoList. Toolbar undo and redo each move one entry across through
     * copySnapshot.
     */
    var undoList = ArrayList<StickerUndo>()
    var redoList = ArrayList<StickerUndo>()
    /**
     * Sticker ids, most recent first. onCreate reads them from recentsFileName and addToRecent
     * rewrites the file after each change.
     */
    @JvmField var recentStickerIds = ArrayList<String>()
    /**
     * File holding the comma-separated recent ids. It sits in the external cache dir, or in the
     * internal cache when the external one is unavailable.
     */
    val recentsFileName = "recents.lst"
    /**
     * One-based template category compared with Product2.subType. The chip at index i of
     * templateChipIds sets it to i + 1.
     */
    var templateCategory = 1
    /**
     * templateItems is the filtered subset that adapterTemplate shows. templateAllItems holds
     * every template from pending items, the database and Firestore.
     */
    var templateItems = ArrayList<Product2>()
    var templateAllItems = ArrayList<Product2>()
    lateinit var adapterTemplate: StickerAdapter
    /**
     * The order matters: chip 1 maps to category 1 and chip 4 maps to category 4.
     */
    val templateChipIds = mutableListOf(R.id.polaroid_template_chip1, R.id.polaroid_template_chip2, R.id.polaroid_template_chip3, R.id.polaroid_template_chip4)
    /**
     * Index chosen in the category adapter and compared with Product2.subType. Category 0 lists
     * the copies that addToRecent inserts with subType 0.
     */
    var stickerCategory = 1
    var stickerItems = ArrayList<Product2>()
    /**
     * Every sticker across categories. Entries with subType 0 are the recent copies and are kept
     * at the front by addToRecent, while the other entries carry their real category.
     */
    @JvmField var allStickerList = ArrayList<Product2>()
    lateinit var adapterStickerCategory: CategoryAdapter
    lateinit var adapterSticker: StickerAdapter
    /**
     * penSizeIds and penWidths are read by the same index. For example, the sixth button sets a
     * stroke width of 40.0.
     */
    val penSizeIds = mutableListOf(R.id.polaroid_brush_pensize1, R.id.polaroid_brush_pensize2, R.id.polaroid_brush_pensize3, R.id.polaroid_brush_pensize4, R.id.polaroid_brush_pensize5, R.id.polaroid_brush_pensize6)
    val penWidths = mutableListOf(8.0f, 12.0f, 16.0f, 22.0f, 30.0f, 40.0f)
    lateinit var adapterLayer: LayerAdapter
    /**
     * Attached to the layer list. onItemBound hands rows to it so that ItemReorderTouchCallback
     * can reorder adapterLayer.
     */
    lateinit var touchHelper: ItemTouchHelper

    @JvmField val sessionKey = "q3ZvkncqmQflRTrTMuUo"
    /**
     * Stays null until a load result is given to it. A load is only requested in onCreate, and
     * only for users who are not pro.
     */
    @JvmField var interstitialAd: InterstitialAd? = null
    /**
     * Set when a save starts so that later taps on save return early and onPrepareOptionsMenu
     * shows the item as disabled.
     */
    @JvmField var isSaving = false

    /**
     * Copies the incoming configuration and replaces its font scale with App.fontSize before the
     * base context is attached. Every view inflated here then uses that text scale whatever the
     * system setting is.
     */
    override fun attachBaseContext(context: Context?) {
        val configuration = Configuration(context?.resources?.configuration)
        configuration.fontScale = App.fontSize
        applyOverrideConfiguration(configuration)
        super.attachBaseContext(context)
    }

    // The view with this id in the activity's layout, or null when there is none
    fun findViewCached(id: Int): View? = findViewById(id)

    /**
     * Builds the editor once. It sets the theme and layout, back handling, canvas margins on wide
     * screens, click wiring, the template, sticker and layer lists, the recents from disk, the
     * brush listener, the font list when not yet loaded, and an interstitial ad for users who are
     * not pro.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The theme is set before setContentView so that the inflated views pick up its
        // attributes.
        setTheme(MainActivity.getThemeResId())
        setContentView(R.layout.activity_polaroid)

        //글꼴 적용
        (findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as? ViewGroup)?.let { rootView ->
            if (App.customTypeface != null) {
                MainActivity.applyTypeface(rootView, App.customTypeface!!)
            }
        }

        // The save and the brush write under the cache's "temp" folder, which a picked photo may not have made.
        CommonUtils.createCacheDir(this, "temp")

        // The toolbar's close icon goes through the same onBackPressedAction as the back key, so
        // an open panel closes before the exit dialog appears.
        setSupportActionBar(findViewById(R.id.polaroid_toolbar))
        findViewById<Toolbar>(R.id.polaroid_toolbar).setNavigationIcon(R.drawable.ic_button_close2)
        findViewById<Toolbar>(R.id.polaroid_toolbar).setNavigationOnClickListener { onBackPressedAction() }

        // On Android 13 and later the back gesture is registered on OnBackInvokedDispatcher. Older
        // versions use the AndroidX callback, which calls onBackPressedAction directly.
        if (BuildCompat.isAtLeastT()) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, BackNavigationCallback(this, 1))
        }
        else {
            onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressedAction()
                }
            })
        }

        //화면 비율에 따라 이미지 위치 조정
        if (resources.displayMetrics.heightPixels.toFloat() / resources.displayMetrics.widthPixels < 1.3f) {
            // Screens whose height is less than 1.3 times their width get an 80 sp-scaled margin
            // on both sides of the canvas. For example, 1600x1400 px gives a ratio of about 1.14,
            // and with scaledDensity 2 each margin is 160 px.
            val scaledDensity = resources.displayMetrics.scaledDensity
            val constraints = ConstraintSet()
            constraints.clone(findViewById<ConstraintLayout>(R.id.polaroid_parent))
            val margin = (scaledDensity * 80.0).toInt()
            constraints.setMargin(R.id.polaroid_canvas, ConstraintSet.START, margin)
            constraints.setMargin(R.id.polaroid_canvas, ConstraintSet.END, margin)
            constraints.applyTo(findViewById<ConstraintLayout>(R.id.polaroid_parent))
        }

        // Each of these views is handled in onClick by its view id.
        findViewById<MaterialCardView>(R.id.polaroid_menu1).setOnClickListener(this)
        findViewById<MaterialCardView>(R.id.polaroid_menu2).setOnClickListener(this)
        findViewById<MaterialCardView>(R.id.polaroid_menu3).setOnClickListener(this)
        findViewById<MaterialCardView>(R.id.polaroid_menu4).setOnClickListener(this)
        findViewById<MaterialCardView>(R.id.polaroid_menu5).setOnClickListener(this)
        findViewById<MaterialCardView>(R.id.polaroid_menu6).setOnClickListener(this)
        findViewById<ImageButton>(R.id.polaroid_template_close).setOnClickListener(this)
        findViewById<ImageButton>(R.id.polaroid_template_updown).setOnClickListener(this)
        findViewById<ImageButton>(R.id.polaroid_template_market).setOnClickListener(this)
        findViewById<MaterialCardView>(R.id.polaroid_template_apply).setOnClickListener(this)
        findViewById<ImageButton>(R.id.polaroid_sticker_close).setOnClickListener(this)
        findViewById<ImageButton>(R.id.polaroid_sticker_updown).setOnClickListener(this)
        findViewById<ImageButton>(R.id.polaroid_sticker_market).setOnClickListener(this)
        findViewById<ImageButton>(R.id.polaroid_text_close).setOnClickListener(this)
        findViewById<MaterialCardView>(R.id.polaroid_text_apply).setOnClickListener(this)
        findViewById<MaterialButton>(R.id.polaroid_text_font).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.polaroid_text_color).setOnClickListener(this)
        findViewById<ImageButton>(R.id.polaroid_brush_close).setOnClickListener(this)
        findViewById<MaterialCardView>(R.id.polaroid_brush_apply).setOnClickListener(this)
        findViewById<MaterialCardView>(R.id.polaroid_brush_pen).setOnClickListener(this)
        findViewById<MaterialCardView>(R.id.polaroid_brush_eraser).setOnClickListener(this)
        findViewById<ImageButton>(R.id.polaroid_brush_eraseall).setOnClickListener(this)
        findViewById<ImageButton>(R.id.polaroid_brush_pensize1).setOnClickListener(this)
        findViewById<ImageButton>(R.id.polaroid_brush_pensize2).setOnClickListener(this)
        findViewById<ImageButton>(R.id.polaroid_brush_pensize3).setOnClickListener(this)
        findViewById<ImageButton>(R.id.polaroid_brush_pensize4).setOnClickListener(this)
        findViewById<ImageButton>(R.id.polaroid_brush_pensize5).setOnClickListener(this)
        findViewById<ImageButton>(R.id.polaroid_brush_pensize6).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.polaroid_brush_color).setOnClickListener(this)
        findViewById<ImageButton>(R.id.polaroid_brush_undo).setOnClickListener(this)
        findViewById<ImageButton>(R.id.polaroid_brush_redo).setOnClickListener(this)
        findViewById<ImageButton>(R.id.polaroid_layer_close).setOnClickListener(this)
        findViewById<ImageButton>(R.id.polaroid_layer_updown).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.polaroid_infoparent).setOnClickListener(this)
        findViewById<ImageButton>(R.id.polaroid_info_button).setOnClickListener(this)
        findViewById<ImageButton>(R.id.polaroid_info_close).setOnClickListener(this)

        // Empty listeners consume taps, so touches on the text panel, brush panel and progress
        // overlay do not reach the views underneath.
        findViewById<ConstraintLayout>(R.id.polaroid_text).setOnClickListener {  }
        findViewById<ConstraintLayout>(R.id.polaroid_brush).setOnClickListener {  }
        findViewById<ConstraintLayout>(R.id.polaroid_progressparent).setOnClickListener {  }

        // Selecting a template first starts downloads for any of its stickers that are missing
        // from the cache, so that apply can read their files later. It then marks the template as
        // selected. data[0] of a template is its header, and each later line is one sticker whose
        // first comma field is the sticker id.
        adapterTemplate = StickerAdapter(this, templateItems) { id: String ->
            val item = templateItems.find { it.id == id }
            // A template with only its header line has no stickers to fetch, but it is still
            // marked as selected below.
            if (item != null && item.data.size > 1) {
                for (i in 1 until item.data.size) { //템플릿 다운로드
                    val values = item.data[i].split(",")
                    if (values.isNotEmpty() && values[0].isNotEmpty()) {
                        //로컬에서 검색
                        var found = MainActivity.pendingAlarms.find { it.id == values[0] }
                        // An id that is neither in MainActivity.pendingAlarms nor in
                        // allStickerList is skipped, and that sticker will also be left out on
                        // apply.
                        if (found == null) {
                            found = allStickerList.find { it.id == values[0] }
                            if (found == null) continue
                        }

                        // The cache path is the first comma field of the sticker's data[0]. An empty
                        // data or an empty path starts no download.
                        val cachePath = if (found.data.isNotEmpty()) found.data[0].split(",")[0] else ""
                        if (cachePath.isNotEmpty() && !CommonUtils.cacheFileExists(this, cachePath)) {
                            // No completion callback is passed, so nothing here waits for the
                            // download. Apply later skips any sticker whose file is not yet in the
                            // cache.
                            CommonUtils.downloadFromStorage(FirebaseStorage.getInstance(MainActivity.bucketId), this, cachePath, null)
                        }
                    }
                }
            }

            //템플릿 선택
            adapterTemplate.selectedId = id
            // The whole list is redrawn so that the previous selection loses its mark.
            adapterTemplate.notifyDataSetChanged()
        }
        adapterTemplate.clearSelection()
        // The column count comes from the screen width in dp, with 100 dp per template cell and 80
        // dp per sticker cell, and at least 1. For example, 411 dp gives 4 template columns and 5
        // sticker columns.
        val displayDp1 = resources.displayMetrics.widthPixels / resources.displayMetrics.density
        findViewById<RecyclerView>(R.id.polaroid_template_list).layoutManager = GridLayoutManager(this, (displayDp1 / 100).toInt().coerceAtLeast(1))
        findViewById<RecyclerView>(R.id.polaroid_template_list).adapter = adapterTemplate
        // Category icons are 48 dp square, converted to pixels. A tap on a different non-negative
        // index switches stickerCategory and rebuilds the sticker list, and tapping the current
        // index does nothing.
        adapterStickerCategory = CategoryAdapter((48 * resources.displayMetrics.density).toInt(),(48 * resources.displayMetrics.density).toInt(), this) { index: Int ->
            if (index >= 0 && stickerCategory != index) {
                stickerCategory = index
                refreshAdapters()
            }
        }
        adapterStickerCategory.setSelectedIndex(stickerCategory)
        adapterStickerCategory.enableExtended()
        findViewById<RecyclerView>(R.id.polaroid_sticker_category_list).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.polaroid_sticker_category_list).adapter = adapterStickerCategory
        // Tapping a sticker passes true as hasEffect, so it is added with that flag and also
        // recorded in recents.
        adapterSticker = StickerAdapter(this, stickerItems) { id: String ->
            val item = stickerItems.find { it.id == id }
            if (item != null) onStickerItemSelected(item, true)
        }
        findViewById<RecyclerView>(R.id.polaroid_sticker_list).layoutManager = GridLayoutManager(this, (displayDp1 / 80).toInt().coerceAtLeast(1))
        findViewById<RecyclerView>(R.id.polaroid_sticker_list).adapter = adapterSticker
        // Only the first checked chip counts. When no chip is checked, or the id is not in
        // templateChipIds, templateCategory is left as it was. Checking the second chip gives
        // index 1, which becomes category 2.
        findViewById<ChipGroup>(R.id.polaroid_template_chipgroup).setOnCheckedChangeListener { group, _ ->
            val checkedIds = group.checkedChipIds
            val index = if (checkedIds.isEmpty()) -1 else templateChipIds.indexOf(checkedIds[0])
            if (index >= 0) {
                templateCategory = index + 1
                refreshAdapters()
            }
        }
        // The layer adapter works on the canvas itself. ItemReorderTouchCallback lets touchHelper
        // reorder its rows, and this activity receives onItemBound to start drags.
        adapterLayer = LayerAdapter(this, findViewById(R.id.polaroid_canvas), this)
        val callback = ItemReorderTouchCallback(adapterLayer)
        touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(findViewById(R.id.polaroid_layer_list))
        findViewById<RecyclerView>(R.id.polaroid_layer_list).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.polaroid_layer_list).adapter = adapterLayer
        // The listener is set before any sticker can be added, so every later add, delete and move
        // reaches the callbacks below.
        findViewById<StickerView>(R.id.polaroid_canvas).setListener(this)
        findViewById<StickerView>(R.id.polaroid_canvas).setupFrame()
        findViewById<StickerView>(R.id.polaroid_canvas).setupGestures()
        findViewById<ConstraintLayout>(R.id.polaroid_parent).setOnClickListener(ClickDispatcher(10, this))

        // Recents are read once per screen. A missing file or a read failure leaves
        // recentStickerIds empty, and blank pieces from stray commas are skipped, so "a,,b" yields
        // a and b.
        val recentsExists = try {
            File(externalCacheDir ?: cacheDir, recentsFileName).exists()
        }
        catch (_: Exception) { false }
        if (recentsExists) {
            try {
                val text = File(externalCacheDir ?: cacheDir, recentsFileName).readText()
                recentStickerIds.clear()
                for (id in text.split(",")) {
                    if (!id.isBlank()) recentStickerIds.add(id)
                }
            }
            catch (_: Exception) {}
        }

        // The brush canvas is drawn with a software layer instead of the hardware-accelerated
        // path.
        findViewById<DrawPencil>(R.id.polaroid_brush_canvas).setLayerType(View.LAYER_TYPE_SOFTWARE,null)
        // Every stroke change refreshes the brush undo and redo buttons, but only while the brush
        // panel is open.
        findViewById<DrawPencil>(R.id.polaroid_brush_canvas).setChangedPencil {
            if (panelMode == 4) updateUndoRedoButtons()
        }

        // The font list is fetched only while the shared stickerTemplates list is empty, so later
        // openings of this screen skip the query. The language is the first two letters of the
        // default locale, falling back to en when that code is unsupported. Results come in
        // ascending "no" order and go to FontListMapper with that language.
        if (stickerTemplates.isEmpty()) {
            val firestore = FirebaseFirestore.getInstance()
            val currentLang = Locale.getDefault().language.substring(0, 2)
            val lang = if (LuvdaHelpers.SUPPORTED_LANGUAGES.contains(currentLang)) currentLang else "en"
            firestore.collection("androidfonts").whereEqualTo("langcode", lang).orderBy("no").get().addOnSuccessListener(
                { FontListMapper(this, lang).invoke(it) }
            )
        }

        findViewById<Button>(R.id.polaroid_get).setOnClickListener(ClickHandler(14, this))

        //전면 광고 로드
        MainActivity.refreshCoupleInfo {
            if (!MainActivity.isProUser()) {
                val adRequest = AdRequest.Builder().build()
                InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, PolaroidAdLoadCallback(this))
            }
        }
    }

    /**
     * Runs on every return to the screen. Pending items of type 1 go to templateAllItems and
     * pending items of type 2 go to allStickerList. Each is inserted at the front only when it is
     * missing, using the full record from MainActivity.pendingAlarms. When either list was empty
     * before the merge, the progress overlay is shown and templates are reloaded.
     */
    override fun onResume() {
        super.onResume()

        // Checked before the merge, because the merge can fill a list that was empty and would
        // otherwise hide the need to reload.
        var isUpdate = templateAllItems.isEmpty()
        MainActivity.pendingItems.filter { it.type == 1L }.forEach { item ->
            var index = -1
            for (i in templateAllItems.indices) {
                if (templateAllItems[i].id == item.id) {
                    index = i
                    break
                }
            }

            if (index < 0) {
                val original = MainActivity.pendingAlarms.find { it.id == item.id }
                if (original != null) {
                    templateAllItems.add(0, original)
                }
            }
        }

        // An empty sticker list also triggers the reload, even when the template list was already
        // filled.
        isUpdate = isUpdate || allStickerList.isEmpty()
        MainActivity.pendingItems.filter { it.type == 2L }.forEach { item ->
            var index = -1
            for (i in allStickerList.indices) {
                val sticker = allStickerList[i]
                // Only non-recent entries (subType not 0) count as present, so a sticker that
                // exists only as a recents copy is still inserted with its real category.
                if (sticker.id == item.id && sticker.subType != 0L) {
                    index = i
                    break
                }
            }

            if (index < 0) {
                val original = MainActivity.pendingAlarms.find { it.id == item.id }
                if (original != null) {
                    allStickerList.add(0, original)
                }
            }
        }

        if (isUpdate) { //목록이 비어 있으면 다운로드
            findViewById<TextView>(R.id.polaroid_progress_title).setText(R.string.v300_polaroid_initmsg1)
            findViewById<ConstraintLayout>(R.id.polaroid_progressparent).visibility = View.VISIBLE

            val data = ProductDatabase(this)
            val firestore = FirebaseFirestore.getInstance()

            val localItems = ArrayList<Product2>()
            var cursor: Cursor? = null
            try {
                // Rows come newest first by Mdate, so localItems[0] holds the latest date, which
                // becomes the Firestore cutoff below.
                cursor = data.readableDatabase.query("Templates",null, null, null,null,null,"Mdate DESC")
                if (cursor.moveToFirst()) {
                    do {
                        val id = cursor.getString(cursor.getColumnIndex("ID"))
                        val type = cursor.getLong(cursor.getColumnIndex("Subtype"))
                        val mdate = cursor.getLong(cursor.getColumnIndex("Mdate"))
                        val date = Date(mdate)
                        val text = cursor.getString(cursor.getColumnIndex("Data"))
                        // The Data column is split into lines; the first line is the header and
                        // each following line is one sticker.
                        val lines = ProductDatabase.splitLines(text) as List<String>

                        // Local rows are built with type 1, the same type that the pending-item
                        // merge uses for templates.
                        localItems.add(Product2(id, 1, type, "", 0, 0, date, lines))
                    }
                    while (cursor.moveToNext())
                }
            }
            catch (e: Exception) {
                if (e.localizedMessage == null) e.toString()
            }
            finally {
                // The cursor is closed even when a column lookup fails partway through.
                cursor?.close()
            }
            // Rows whose id is already present, such as pending items merged above, are not added
            // a second time.
            templateAllItems.addAll(localItems.filter { local -> templateAllItems.none { it.id == local.id } })

            // Only templates modified after the newest local row are requested. With no local rows
            // the cutoff is Date(0), so every template is requested. TemplateStickerLoader
            // receives the database, this activity and the Firestore instance to handle the
            // result.
            val lastDate = if (localItems.isEmpty()) Date(0) else localItems[0].mdate
            val query = firestore.collection("templates").whereGreaterThan("mdate", lastDate).orderBy("mdate")
            query.get().addOnSuccessListener(TemplateStickerLoader(data, this, firestore))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.context_polaroid, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        androidx.biometric.e0_2.H(this)

        return when (item.itemId) {
            R.id.polaroid_menu_save -> { //완료(저장)
                // While a save is in progress, another tap is consumed without starting a second
                // save.
                if (isSaving) return true

                isSaving = true
                invalidateOptionsMenu()

                androidx.biometric.e0_2.H(this)
                // The panel is closed and no sticker is selected, so the delayed save starts with
                // the plain canvas. PolaroidTask step 0 runs 500 ms later, after the close
                // animation (300 ms) has finished.
                showPanel(0)
                findViewById<StickerView>(R.id.polaroid_canvas).setCurrentSticker(null)
                Handler(Looper.getMainLooper()).postDelayed(PolaroidTask(this, 0), 500)
                true
            }

            R.id.polaroid_menu_undo -> { //실행취소
                if (undoList.isNotEmpty()) {
                    // Pops the newest entry and reverts it on the canvas. The copy returned by
                    // copySnapshot is pushed onto redoList so that redo can apply it again.
                    val last = undoList.removeAt(undoList.size - 1)
                    val restored = copySnapshot(1, last)
                    redoList.add(restored)
                    invalidateOptionsMenu()
                }
                true
            }

            R.id.polaroid_menu_redo -> { //다시 실행
                if (redoList.isNotEmpty()) {
                    // Mirrors undo: the entry is replayed with step 2, and its copy goes back onto
                    // undoList.
                    val last = redoList.removeAt(redoList.size - 1)
                    val restored = copySnapshot(2, last)
                    undoList.add(restored)
                    invalidateOptionsMenu()
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Runs after every invalidateOptionsMenu. Save is enabled only when no save is running and the
     * brush panel is closed. Undo and redo are enabled only when their list has entries and the
     * brush panel is closed. Enabled items take the navigation color for the current night mode
     * and disabled items take system gray 4.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.let { menu ->
            if (App.customTypeface != null) {
                CommonUtils.applyMenuFont(menu, App.customTypeface!!)
            }
        }

        //상태에 따라 툴바 버튼 색상 변경
        val item1 = menu?.findItem(R.id.polaroid_menu_save)
        // Despite its name, collected is true when the UI is in night mode.
        val collected = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        val color1 = MainActivity.getNavColor(collected)
        val color2 = ContextCompat.getColor(this, R.color.color_systemgray4)
        if (item1 != null && !isSaving && panelMode != 4) {
            item1.isEnabled = true

            // Save is a text item, so its color is applied as a span over the whole title. Undo
            // and redo are tinted through their icons instead.
            val string = SpannableString(item1.title)
            val color: Any = ForegroundColorSpan(color1)
            string.setSpan(color, 0, string.length, 0)
            item1.setTitle(string)
        }
        else if (item1 != null) {
            item1.isEnabled = false

            val string = SpannableString(item1.title)
            val color: Any = ForegroundColorSpan(color2)
            string.setSpan(color, 0, string.length, 0)
            item1.setTitle(string)
        }

        val item2 = menu?.findItem(R.id.polaroid_menu_undo)
        if (item2 != null && undoList.isNotEmpty() && panelMode != 4) {
            item2.isEnabled = true

            item2.icon?.let { drawable ->
                val filter = PorterDuffColorFilter(color1, PorterDuff.Mode.SRC_IN)
                drawable.colorFilter = filter
            }
        }
        else if (item2 != null) {
            item2.isEnabled = false

            item2.icon?.let { drawable ->
                val filter = PorterDuffColorFilter(color2, PorterDuff.Mode.SRC_IN)
                drawable.colorFilter = filter
            }
        }

        val item3 = menu?.findItem(R.id.polaroid_menu_redo)
        if (item3 != null && redoList.isNotEmpty() && panelMode != 4) {
            item3.isEnabled = true

            item3.icon?.let { drawable ->
                val filter = PorterDuffColorFilter(color1, PorterDuff.Mode.SRC_IN)
                drawable.colorFilter = filter
            }
        }
        else if (item3 != null) {
            item3.isEnabled = false

            item3.icon?.let { drawable ->
                val filter = PorterDuffColorFilter(color2, PorterDuff.Mode.SRC_IN)
                drawable.colorFilter = filter
            }
        }

        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * The layer list is refreshed only while the layer panel is open, so that it reflects the
     * tapped sticker.
     */
    override fun onStickerClicked(sticker: Sticker) {
        println("StickerView::onStickerClicked")
        if (panelMode == 5) adapterLayer.notifyDataSetChanged()
    }

    /**
     * Moves the sticker to the end of the canvas's stickers list. It only acts when the sticker is
     * found and is not already last: with 4 stickers, index 0, 1 or 2 moves to index 3. No undo
     * entry is recorded for this move.
     */
    override fun onStickerLayerUpTapped(sticker: Sticker) {
        println("StickerView::onStickerLayerUpTapped")

        val index = findViewById<StickerView>(R.id.polaroid_canvas).stickers.indexOf(sticker)
        if (index in 0..<findViewById<StickerView>(R.id.polaroid_canvas).stickerCount - 1) {
            val canvas = findViewById<StickerView>(R.id.polaroid_canvas)
            val newIndex = findViewById<StickerView>(R.id.polaroid_canvas).stickerCount - 1
            if (canvas.stickers.size >= index && canvas.stickers.size >= newIndex) {
                val moved = canvas.stickers[index]
                canvas.stickers.removeAt(index)
                canvas.stickers.add(newIndex, moved)
                canvas.invalidate()
            }
            if (panelMode == 5) adapterLayer.notifyDataSetChanged()
        }
    }

    /**
     * Records a type 2 entry, so that undo rebuilds the sticker from the stored label and
     * placement.
     */
    override fun onStickerDeleted(sticker: Sticker) {
        println("StickerView::onStickerDeleted")
        recordStickerAction(2, sticker)
        if (panelMode == 5) adapterLayer.notifyDataSetChanged()
    }

    /**
     * Flip, drag end and zoom end each log the sticker and record a type 3 entry. That entry holds
     * the placement the canvas saved before the gesture.
     */
    override fun onStickerFlipped(sticker: Sticker) {
        println("StickerView::onStickerFlipped")
        logStickerState(sticker)
        recordStickerAction(3, sticker)
    }

    override fun onStickerDragFinished(sticker: Sticker) {
        println("StickerView::onStickerDragFinished")
        logStickerState(sticker)
        recordStickerAction(3, sticker)
    }

    override fun onStickerTouchedDown(sticker: Sticker) {
        println("StickerView::onStickerTouchedDown")
    }

    override fun onStickerZoomFinished(sticker: Sticker) {
        println("StickerView::onStickerZoomFinished")
        logStickerState(sticker)
        recordStickerAction(3, sticker)
    }

    override fun onStickerDoubleTapped(sticker: Sticker) {
        println("StickerView::onStickerDoubleTapped")
    }

    /**
     * Records a type 1 entry. Template apply calls this by hand for each sticker it inserts, so
     * those stickers can be undone one by one.
     */
    override fun onStickerAdded(sticker: Sticker) {
        println("StickerView::onStickerAdded")
        recordStickerAction(1, sticker)
        if (panelMode == 5) adapterLayer.notifyDataSetChanged()
    }

    /**
     * Dispatches on the id of the tapped view. A null view maps to 0, which matches no branch.
     */
    override fun onClick(view: View?) {
        when (view?.id ?: 0) {
            // Starts the how-to at page 1 with any panel closed. The click time is stamped so that
            // the overlay ignores a tap within the next second.
            R.id.polaroid_info_button -> { //사용방법 -> 버튼 클릭
                showPanel(0)
                lastClickTime = Date().time
                hasCanvasImage = false
                selectedStickerId = ""
                infoStep = 1

                showInfoStep()
            }

            R.id.polaroid_infoparent -> { //팝업 클릭시
                // After page 4 the step wraps to 0, which closes the overlay and removes the
                // sample sticker and, when flagged, the photo.
                if (Date().time - lastClickTime > 1000) { //1초 이내 중복 클릭시 무시
                    lastClickTime = Date().time
                    infoStep++
                    if (infoStep > 4) {
                        infoStep = 0
                        showInfoStep()
                        return
                    }
                    showInfoStep()
                }
            }

            R.id.polaroid_info_close -> { //팝업 닫기 버튼 클릭
                if (Date().time - lastClickTime > 1000) { //1초 이내 중복 클릭시 무시
                    lastClickTime = Date().time
                    infoStep = 0
                    showInfoStep()
                }
            }

            // Picks one photo. The picker is set to compress it as JPEG at quality 50, with
            // resizing on and maxSize 1280, and to write into the cache's temp folder. The canvas
            // image is reset and then loaded from the returned file path as a file URI.
            R.id.polaroid_menu1 -> { //이미지 선택
                val destinationPath = File(externalCacheDir ?: cacheDir, "temp").path
                val picker = ImagePicker()
                picker.activity = WeakReference(this)
                picker.pickMode = 1
                picker.spanCount = 3
                picker.setMaxCount(1)
                picker.compressEnabled = true
                picker.resizeEnabled = true
                picker.maxSize = 1280.0f
                picker.setCompressFormat(Bitmap.CompressFormat.JPEG)
                picker.setQuality(50)
                picker.destinationPath = destinationPath
                picker.start { paths ->
                    if (paths != null) {
                        // With a maximum count of 1 this loop runs at most once. A null result,
                        // such as a cancelled pick, leaves the current photo in place.
                        for (path in paths) {
                            val imageUri = "file://${path.path}"
                            println("image path=$imageUri")
                            findViewById<TouchImageView>(R.id.polaroid_canvas_image).resetState()
                            findViewById<TouchImageView>(R.id.polaroid_canvas_image).setImageURI(Uri.parse(imageUri))
                        }
                    }
                }
            }

            R.id.polaroid_menu2 -> { //템플릿
                showPanel(1)
            }

            R.id.polaroid_menu3 -> { //스티커
                showPanel(2)
            }

            R.id.polaroid_menu4 -> { //글자
                showPanel(3)
            }

            R.id.polaroid_menu5 -> { //그리기
                showPanel(4)
            }

            R.id.polaroid_menu6 -> { //레이어
                showPanel(5)
            }

            // The brush panel is not in this group because closing it may first ask whether to
            // apply the strokes.
            R.id.polaroid_template_close, R.id.polaroid_sticker_close, R.id.polaroid_text_close, R.id.polaroid_layer_close -> { //패널 닫기
                androidx.biometric.e0_2.H(this)
                showPanel(0)
            }

            // Toggles the open panel between 40% and 70% of the screen height over 500 ms. For
            // example, on a 2000 px tall screen it animates between 800 and 1400 px. Only the
            // template, sticker and layer updown buttons are wired to this branch.
            R.id.polaroid_template_updown, R.id.polaroid_sticker_updown, R.id.polaroid_layer_updown -> { //패널 크기 조절 버튼
                val panel = when (panelMode) {
                    1 -> findViewById<ConstraintLayout>(R.id.polaroid_template)
                    2 -> findViewById<ConstraintLayout>(R.id.polaroid_sticker)
                    3 -> findViewById<ConstraintLayout>(R.id.polaroid_text)
                    4 -> findViewById<ConstraintLayout>(R.id.polaroid_brush)
                    5 -> findViewById<ConstraintLayout>(R.id.polaroid_layer)
                    else -> null
                }
                val button = when (panelMode) {
                    1 -> findViewById<ImageButton>(R.id.polaroid_template_updown)
                    2 -> findViewById<ImageButton>(R.id.polaroid_sticker_updown)
                    5 -> findViewById<ImageButton>(R.id.polaroid_layer_updown)
                    else -> null
                }

                if (panel != null) {
                    isPanelExpanded = !isPanelExpanded
                    // The flag is flipped first, so true after the toggle selects the 40% height.
                    val toHeight = (resources.displayMetrics.heightPixels * (if (isPanelExpanded) 0.4 else 0.7)).toInt()
                    val anim1 = ValueAnimator.ofInt(panel.layoutParams.height, toHeight).setDuration(500).apply {
                        addUpdateListener(HeightUpdateListener(panel))
                    }
                    AnimatorSet().apply {
                        interpolator = AccelerateDecelerateInterpolator()
                        addListener(app.diary.PolaroidAnimatorListener(button, this@PolaroidActivity))
                        play(anim1)
                        start()
                    }
                }
            }

            // Turns each sticker line of the selected template into a DrawableSticker at its
            // scaled placement. It adds them all to the canvas, then clears the selection and
            // closes the panel. Nothing is added when no template is selected or the template has
            // only its header line.
            R.id.polaroid_template_apply -> { //선택한 템플릿 적용
                val selectedId = adapterTemplate.selectedId
                val item = if (selectedId.isNotEmpty()) templateItems.find { it.id == selectedId } else null
                if (item != null && item.data.size > 1) {
                    val newStickers = ArrayList<Sticker>()

                    //템플릿 캔버스와 기기 캔버스 크기에 따라 스티커 크기를 조정한다 (템플릿 정보->기기 정보)
                    val values = item.data[0].split(",")
                    // Template coordinates are stored for a reference canvas whose width is the
                    // second field of data[0], or 1002 if that field is missing or unparsable. For
                    // example, a 751 px wide device canvas gives a ratio of about 0.75, so a
                    // template x of 500 becomes about 375. Position and scale use this ratio.
                    val sizeRatio = if (values.size >= 2) 1.0f * findViewById<StickerView>(R.id.polaroid_canvas).width / (values[1].toFloatOrNull() ?: 1002.0f) else findViewById<StickerView>(R.id.polaroid_canvas).width / 1002.0f

                    for (i in 1 until item.data.size) { //템플릿 정보
                        var text = ""
                        var path = ""
                        val values = item.data[i].split(",")
                        // A sticker line needs at least the id, x, y, scale and angle. An optional
                        // sixth field equal to 1 flips the sticker. Shorter lines leave text empty
                        // and are skipped.
                        if (values.size >= 5) {
                            // The sticker is looked up first in MainActivity.pendingAlarms and
                            // then in allStickerList. Its own data[0] gives the cache file path and a
                            // number that becomes baseWidth.
                            val stickerItem = MainActivity.pendingAlarms.find { it.id == values[0] }
                            if (stickerItem == null || stickerItem.data.isEmpty()) { //로컬에서 검색 못한 경우
                                val original = allStickerList.find { it.id == values[0] }
                                if (original == null || original.data.isEmpty()) continue
                                text = original.id
                                path = original.data[0]
                            }
                            else {
                                text = stickerItem.id
                                path = stickerItem.data[0]
                            }
                        }

                        if (text.isNotEmpty() && path.isNotEmpty()) {
                            // The sticker's own data[0] needs at least three comma fields. The
                            // first is the cache file path, and the second becomes baseWidth, or
                            // 100 when it cannot be parsed.
                            val pathValues = path.split(",")
                            if (pathValues.size >= 3) {
                                val filePath = pathValues[0]
                                val fontSize = pathValues[1].toFloatOrNull() ?: 100.0f
                                val fontStyle = pathValues[2].toFloatOrNull()

                                // screenW only records whether the file exists. Stickers whose
                                // download has not finished yet are left out of this apply.
                                val screenW = try {
                                    File(externalCacheDir ?: cacheDir, filePath).exists()
                                }
                                catch (_: Exception) { false }
                                if (screenW) { //정보를 읽는 캐시 파일
                                    val drawable = Drawable.createFromPath(Uri.fromFile(File(externalCacheDir ?: cacheDir, filePath)).path)
                                    if (drawable != null) {
                                        val sticker = DrawableSticker(drawable).also { it ->
                                            it.id = java.util.UUID.randomUUID().toString().replace("-", "")
                                            it.tempId = text
                                            it.type = 1
                                            it.filePath = filePath
                                            // Missing numbers fall back to 500, 500, scale 1 and
                                            // angle 0 before scaling. For example, with a ratio of
                                            // 0.5 a template x of 600 lands at 300.
                                            it.posX = (values[1].toFloatOrNull() ?: 500.0f) * sizeRatio
                                            it.posY = (values[2].toFloatOrNull() ?: 500.0f) * sizeRatio
                                            it.stickerScale = (values[3].toFloatOrNull() ?: 1.0f) * sizeRatio
                                            it.stickerAngle = values[4].toFloatOrNull() ?: 0.0f // 각도는 비율과 무관함
                                            it.baseWidth = fontSize
                                            it.isFlipped = if (values.size >= 6) {
                                                val flag = values[5].toIntOrNull() ?: 0
                                                flag == 1
                                            } else false
                                            newStickers.add(it)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Stickers are appended straight to canvas.stickers after layoutSticker places
                    // them. The listener is then called by hand, so each sticker gets its own add
                    // entry in the undo history.
                    if (newStickers.isNotEmpty()) { //적용
                        val canvas = findViewById<StickerView>(R.id.polaroid_canvas)
                        newStickers.forEach { sticker: Sticker ->
                            StickerView.layoutSticker(
                                sticker, sticker.posX, sticker.posY, sticker.stickerScale, sticker.stickerAngle, sticker.isFlipped)
                            canvas.stickers.add(sticker)
                            canvas.listener?.onStickerAdded(sticker)
                        }
                        canvas.invalidate()
                    }
                }

                // The selection is cleared whether or not anything was applied.
                adapterTemplate.selectedId = ""
                showPanel(0)
            }

            R.id.polaroid_template_market -> { //마켓 열기
                showPanel(0)
                startActivity(Intent(this@PolaroidActivity, MarketActivity::class.java))
            }

            R.id.polaroid_sticker_market -> { //마켓 열기
                showPanel(0)
                startActivity(Intent(this@PolaroidActivity, MarketActivity::class.java))
            }

            // Adds the typed text as a centred TextSticker in textColor. The chosen font file is
            // used when it exists in the cache, and otherwise the paint keeps its default
            // typeface. Blank input adds nothing, and the field is cleared either way.
            R.id.polaroid_text_apply -> { //현재 텍스트를 캔버스에 추가
                androidx.biometric.e0_2.H(this)
                showPanel(0)

                val text = findViewById<TextInputEditText>(R.id.polaroid_text_title).text?.toString() ?: ""
                if (!text.isBlank()) {
                    val textSticker = TextSticker(this).also { it ->
                        it.text = text
                        it.paint.color = textColor
                        it.dialogAlignment = Layout.Alignment.ALIGN_CENTER
                        it.resizeText()
                        // Sticker ids are random UUIDs without dashes (32 hex characters). The
                        // history finds stickers by this id.
                        it.id = java.util.UUID.randomUUID().toString().replace("-", "")
                        it.tempId = ""
                        it.type = 3
                        it.filePath = fontRegular
                        val fontExists = try {
                            File(externalCacheDir ?: cacheDir, fontRegular).exists()
                        }
                        catch (_: Exception) { false }
                        if (fontExists) {
                            try {
                                // A font file that fails to load is ignored, and the sticker keeps
                                // the default typeface.
                                it.paint.typeface = Typeface.createFromFile(File(externalCacheDir ?: cacheDir, fontRegular))
                            }
                            catch (_: Exception) {}
                        }
                    }

                    findViewById<StickerView>(R.id.polaroid_canvas).addSticker(textSticker, true)
                }

                findViewById<TextInputEditText>(R.id.polaroid_text_title).setText("")
            }

            // Text colors use the RGB model, so the current color is passed with alpha forced to
            // 255. The picked color also tints the text-panel swatch.
            R.id.polaroid_text_color -> {
                val colorModel = ColorModel.RGB
                val colorCustomDialog = ColorPickerDialog()
                colorCustomDialog.arguments = ColorPickerDialog.createArguments(R.string.common_ok, R.string.common_cancel,
                    if (colorModel != ColorModel.ARGB) ColorUtils.setAlphaComponent(textColor, 255) else textColor, colorModel, true)
                colorCustomDialog.listener = ColorSelectListener { color: Int ->
                    textColor = color
                    findViewById<ImageView>(R.id.polaroid_text_color_back).setColorFilter(textColor)
                }
                colorCustomDialog.show(supportFragmentManager, "color_picker")
            }

            // The dialog opens with the current names as arguments. Its callback replaces both
            // names and relabels the font button.
            R.id.polaroid_text_font -> {
                val selectFontDialog = SelectFontDialog()
                val bundle = Bundle()
                bundle.putString("display", fontDisplay)
                bundle.putString("regular", fontRegular)
                selectFontDialog.onFontSelected = { displayName: String, regularName: String ->
                    fontDisplay = displayName
                    fontRegular = regularName
                    findViewById<MaterialButton>(R.id.polaroid_text_font).text = fontDisplay
                }
                selectFontDialog.arguments = bundle
                selectFontDialog.show(supportFragmentManager, "SelectFontDialog")
            }

            R.id.polaroid_brush_close -> {
                androidx.biometric.e0_2.H(this)
                closeBrushPanel()
            }

            // With strokes present, it shows the progress overlay and starts BackgroundTask step 0
            // on a new thread with the main looper, then returns so the panel stays open until
            // that task acts. With no strokes, it hides and clears the brush canvas and closes the
            // panel.
            R.id.polaroid_brush_apply -> {
                try {
                    if (findViewById<DrawPencil>(R.id.polaroid_brush_canvas).strokes.isNotEmpty()) {
                        //현재 그린 그림을 캔버스에 추가한다.
                        findViewById<TextView>(R.id.polaroid_progress_title).setText(R.string.v300_polaroid_initmsg2)
                        findViewById<ConstraintLayout>(R.id.polaroid_progressparent).visibility = View.VISIBLE
                        Thread(BackgroundTask(this, 0, Looper.getMainLooper())).start()
                        return
                    }

                    findViewById<DrawPencil>(R.id.polaroid_brush_canvas).visibility = View.GONE
                    findViewById<DrawPencil>(R.id.polaroid_brush_canvas).clear()
                    updateUndoRedoButtons()
                    showPanel(0)
                }
                catch (_: Exception) {}
            }

            // Brush colors use the ARGB model, so alpha is kept. DrawPencil.color is shared state
            // on the class rather than on this canvas.
            R.id.polaroid_brush_color -> {
                val colorModel = ColorModel.ARGB
                val colorCustomDialog = ColorPickerDialog()
                colorCustomDialog.arguments = ColorPickerDialog.createArguments(R.string.common_ok, R.string.common_cancel,
                    DrawPencil.color, colorModel, true)
                colorCustomDialog.listener = ColorSelectListener { color: Int ->
                    DrawPencil.color = color
                    findViewById<ImageView>(R.id.polaroid_brush_color_back).setColorFilter(DrawPencil.color)
                }
                colorCustomDialog.show(supportFragmentManager, "color_picker")
            }

            // DrawPencil.erase is a shared flag that switches the brush between pen and eraser.
            // The active label gets the on-surface color and the other gets dark gray.
            R.id.polaroid_brush_pen, R.id.polaroid_brush_eraser -> {
                if (view?.id == R.id.polaroid_brush_eraser) {
                    DrawPencil.erase = true
                    findViewById<TextView>(R.id.polaroid_brush_eraser_text).setTextColor(ContextCompat.getColor(this, R.color.color_on_surface))
                    findViewById<TextView>(R.id.polaroid_brush_pen_text).setTextColor(ContextCompat.getColor(this, android.R.color.darker_gray))
                }
                else {
                    DrawPencil.erase = false
                    findViewById<TextView>(R.id.polaroid_brush_eraser_text).setTextColor(ContextCompat.getColor(this, android.R.color.darker_gray))
                    findViewById<TextView>(R.id.polaroid_brush_pen_text).setTextColor(ContextCompat.getColor(this, R.color.color_on_surface))
                }
            }

            // Clears the drawing and then refreshes the brush undo and redo buttons to match the
            // emptied canvas.
            R.id.polaroid_brush_eraseall -> {
                findViewById<DrawPencil>(R.id.polaroid_brush_canvas).clear()
                updateUndoRedoButtons()
            }

            // The tapped button's index picks the width from penWidths; for example, pensize3
            // gives 16.0. The tapped button is tinted on-surface and the other five are tinted
            // gray.
            R.id.polaroid_brush_pensize1, R.id.polaroid_brush_pensize2, R.id.polaroid_brush_pensize3,
            R.id.polaroid_brush_pensize4, R.id.polaroid_brush_pensize5, R.id.polaroid_brush_pensize6 -> {
                val index = penSizeIds.indexOf(view?.id ?: 0)
                if (index >= 0) {
                    DrawPencil.strokeWidth = penWidths[index]
                    penSizeIds.forEach { id ->
                        findViewById<ImageButton>(id).setColorFilter(ContextCompat.getColor(this, if (view?.id == id) R.color.color_on_surface else R.color.color_systemgray4))
                    }
                }
            }

            // Moves the last stroke onto undoneStrokes and redraws, and redo moves it back. These
            // stacks are separate from the sticker undoList and redoList.
            R.id.polaroid_brush_undo -> {
                val strokes = findViewById<DrawPencil>(R.id.polaroid_brush_canvas).strokes
                if (strokes.isNotEmpty()) {
                    val undone = strokes.removeAt(strokes.size - 1)
                    findViewById<DrawPencil>(R.id.polaroid_brush_canvas).undoneStrokes.add(undone)
                    findViewById<DrawPencil>(R.id.polaroid_brush_canvas).invalidate()
                }
                updateUndoRedoButtons()
            }

            R.id.polaroid_brush_redo -> {
                val undoneStrokes = findViewById<DrawPencil>(R.id.polaroid_brush_canvas).undoneStrokes
                if (undoneStrokes.isNotEmpty()) {
                    val stroke = undoneStrokes.removeAt(undoneStrokes.size - 1)
                    findViewById<DrawPencil>(R.id.polaroid_brush_canvas).strokes.add(stroke)
                    findViewById<DrawPencil>(R.id.polaroid_brush_canvas).invalidate()
                }
                updateUndoRedoButtons()
            }
        }
    }

    /**
     * Starts a drag of the given layer row through touchHelper, whose ItemReorderTouchCallback
     * reorders adapterLayer.
     */
    override fun onItemBound(holder: RecyclerView.ViewHolder) {
        touchHelper.startDrag(holder)
    }

    /**
     * Builds a DrawableSticker from the first comma field of item.data[0]. A cached file is added
     * at once. Otherwise the file is downloaded and the sticker is added only when the callback
     * reports a result above 0. hasEffect passes true to addSticker and also records the item in
     * recents. Empty data or an empty path does nothing.
     */
    fun onStickerItemSelected(item: Product2, hasEffect: Boolean) { //이미지를 조회하여 화면에 추가한다
        if (item.data.isNotEmpty()) {
            val filePath = item.data[0].split(",")[0]
            if (filePath.isNotEmpty()) { //경로가 주어졌으면 실행
                if (CommonUtils.cacheFileExists(this, filePath)) { //캐시 파일 읽기
                    val drawable = Drawable.createFromPath(CommonUtils.getCacheFileUri(this, filePath).path)
                    if (drawable != null) {
                        val sticker = DrawableSticker(drawable)
                        sticker.id = UUID.randomUUID().toString().replace("-", "")
                        sticker.tempId = item.id
                        sticker.type = 1
                        sticker.filePath = filePath
                        if (hasEffect) {
                            findViewById<StickerView>(R.id.polaroid_canvas).addSticker(sticker, true)
                            addToRecent(item)
                        }
                        else {
                            findViewById<StickerView>(R.id.polaroid_canvas).addSticker(sticker, false)
                        }
                    }
                }
                else { //설치되지 않은 경우 선택시 다운로드
                    CommonUtils.downloadFromStorage(FirebaseStorage.getInstance(MainActivity.bucketId), this, filePath, hg.l_2<Int, Unit> { result: Int ->
                        if (result > 0) {
                            val uri = Uri.fromFile(File(externalCacheDir ?: cacheDir, filePath))
                            val drawable = Drawable.createFromPath(uri.path)
                            if (drawable != null) {
                                val sticker = DrawableSticker(drawable)
                                sticker.id = UUID.randomUUID().toString().replace("-", "")
                                sticker.tempId = item.id
                                sticker.type = 1
                                sticker.filePath = filePath
                                if (hasEffect) {
                                    findViewById<StickerView>(R.id.polaroid_canvas).addSticker(sticker, true)
                                    addToRecent(item)
                                }
                                else {
                                    findViewById<StickerView>(R.id.polaroid_canvas).addSticker(sticker, false)
                                }
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Moves the id to the front of recentStickerIds, or inserts it there when absent, and an id
     * already at index 0 stays put. For example, [a, b, c] with b gives [b, a, c].
     */
    fun addToRecent(data: Product2) { //최근 히스토리에 추가
        var index1 = recentStickerIds.indexOfFirst { it == data.id }
        if (index1 > 0) {
            recentStickerIds.removeAt(index1)
            recentStickerIds.add(0, data.id)
        }
        else if (index1 < 0) {
            recentStickerIds.add(0, data.id)
        }

        try { //파일에 저장
            val builder = StringBuilder()
            // At most 21 ids are written, joined by commas, because the break comes after the
            // entry at index 20 is appended. Blank ids are dropped, and an all-blank result leaves
            // the file untouched.
            for ((cnt, id) in recentStickerIds.withIndex()) {
                builder.append(if (id.isBlank()) "" else if (builder.isNotEmpty()) ",${id}" else id)
                if ((cnt + 1) > 20) break
            }
            val text = builder.toString()
            if (!text.isBlank()) File(externalCacheDir ?: cacheDir, recentsFileName).writeText(text)
        }
        catch (_: Exception) {}

        //최근 사용 스티커 추가
        var index2 = allStickerList.indexOfFirst { it.id == data.id && it.subType == 0L }
        // A recents copy that is already first stays put, and one further back is moved to the
        // front. When there is no copy, one with subType 0 is made from MainActivity.pendingAlarms
        // or, failing that, from the non-recent entry in allStickerList, and put first. If neither
        // has the id, nothing is added.
        if (index2 > 0) { //최신화
            allStickerList.add(0, allStickerList.removeAt(index2))
        }
        else if (index2 < 0) { //목록에 추가
            val found = MainActivity.pendingAlarms.find { it.id == data.id }
            if (found == null) {
                val original = allStickerList.find { it.id == data.id && it.subType != 0L }
                if (original != null) {
                    allStickerList.add(0, Product2(original.id, original.type, 0, original.name, 0, 0, original.mdate, original.data))
                }
            }
            else {
                allStickerList.add(0, Product2(found.id, found.type, 0, found.name, 0, 0, found.mdate, found.data))
            }
        }

        if (stickerCategory == 0) { //현재 표시중이면 즉시 반영
            refreshAdapters()
        }
    }

    /**
     * Mode 0 closes the open panel by animating it to height 0. Modes 1 to 5 open that panel at
     * 40% of the screen height, except the text panel at 200 dp and the brush panel at 150 dp.
     * panelMode and isPanelExpanded are set before the 300 ms animation starts. When mode is 0 and
     * no panel is open, all five panels are hidden directly and the menu is refreshed.
     */
    fun showPanel(mode: Int) {
        // When closing, the panel to animate comes from panelMode before it is overwritten. For
        // example, closing from the sticker panel gives activeMode 2.
        val activeMode = if (mode == 0) panelMode else mode
        val panel = when (activeMode) {
            1 -> findViewById<ConstraintLayout>(R.id.polaroid_template)
            2 -> findViewById<ConstraintLayout>(R.id.polaroid_sticker)
            3 -> findViewById<ConstraintLayout>(R.id.polaroid_text)
            4 -> findViewById<ConstraintLayout>(R.id.polaroid_brush)
            5 -> findViewById<ConstraintLayout>(R.id.polaroid_layer)
            else -> null
        }

        if (panel != null) {
            panelMode = mode
            isPanelExpanded = true

            // For example, on a 2000 px tall screen at density 3, a list panel opens at 800 px,
            // the text panel at 600 px and the brush panel at 450 px.
            val toHeight = (resources.displayMetrics.heightPixels * (if (mode == 0) 0.0 else 0.4)).toInt()
            val newHeight = if (mode == 3) (200 * resources.displayMetrics.density).toInt() else if (mode == 4) (150 * resources.displayMetrics.density).toInt() else toHeight

            // Only an opening makes the panel visible before the animation. UpDownAnimatorListener
            // receives the panel and this activity when the animation runs.
            if (mode > 0) panel.visibility = View.VISIBLE
            val anim1 = ValueAnimator.ofInt(panel.layoutParams.height, newHeight).setDuration(300).apply {
                addUpdateListener(SizeAlphaAnimatorListener(0, panel))
            }
            AnimatorSet().apply {
                interpolator = AccelerateDecelerateInterpolator()
                addListener(UpDownAnimatorListener(panel, this@PolaroidActivity))
                play(anim1)
                start()
            }
        }
        else if (mode == 0) { //모두 닫기
            panelMode = 0

            findViewById<ConstraintLayout>(R.id.polaroid_template).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.polaroid_sticker).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.polaroid_text).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.polaroid_brush).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.polaroid_layer).visibility = View.GONE

            invalidateOptionsMenu()
        }
    }

    /**
     * Shows how-to page infoStep. Pages 1 to 4 set the title and images and post a delayed demo
     * step: DeferredTask 3, PolaroidTask 1, a sample sticker layout followed by StickerPlaceTask,
     * and app.callback3.PolaroidTask(1). Step 0 closes panels, removes the sample sticker and,
     * when flagged, the photo, then posts ActionRunnable 1.
     */
    fun showInfoStep() { //각 page 사용 설명
        when(infoStep) {
            1 -> {
                findViewById<ConstraintLayout>(R.id.polaroid_infoparent).visibility = View.VISIBLE
                findViewById<TextView>(R.id.polaroid_info_title).text = getString(R.string.v300_polaroid_info1)
                showInfoImages(1)
                Handler(Looper.getMainLooper()).postDelayed(DeferredTask(3, this), 500)
            }

            2 -> {
                findViewById<TextView>(R.id.polaroid_info_title).text = getString(R.string.v300_polaroid_info2)
                showInfoImages(2)
                Handler(Looper.getMainLooper()).postDelayed(PolaroidTask(this, 1), 1000)
            }

            3 -> {
                findViewById<TextView>(R.id.polaroid_info_title).text = getString(R.string.v300_polaroid_info3)
                showInfoImages(3)
                // Page 3 takes the currently selected sticker as the sample. It lays the sticker
                // out at the centre of a 1002-unit reference canvas, scaled to the real width. For
                // example, a 751 px canvas gives a ratio of about 0.7495 and a centre of about
                // 375.5 px.
                selectedStickerId = findViewById<StickerView>(R.id.polaroid_canvas).currentSticker?.id ?: ""
                val sticker = findViewById<StickerView>(R.id.polaroid_canvas).findStickerById(selectedStickerId)
                if (sticker != null) {
                    sticker.baseWidth = 330.0f
                    val ratio = findViewById<StickerView>(R.id.polaroid_canvas).width / 1002.0f
                    StickerView.layoutSticker(sticker,501.0f * ratio, 501.0f * ratio, 0.62446f * ratio, 23.988985f, false)
                    findViewById<StickerView>(R.id.polaroid_canvas).invalidate()
                    Handler(Looper.getMainLooper()).postDelayed(StickerPlaceTask(this, sticker, ratio), 500)
                }
            }

            4 -> {
                findViewById<TextView>(R.id.polaroid_info_title).text = getString(R.string.v300_polaroid_info4)
                showInfoImages(4)
                Handler(Looper.getMainLooper()).postDelayed(app.callback3.PolaroidTask(1), 1000)
            }

            0 -> {
                showPanel(0)

                //샘플 스티커 삭제
                if (selectedStickerId.isEmpty()) selectedStickerId = findViewById<StickerView>(R.id.polaroid_canvas).currentSticker?.id ?: ""
                // If page 3 found no sticker, the current selection is used as the sample instead.
                // With nothing selected, nothing is removed.
                if (selectedStickerId.isNotEmpty()) {
                    val sticker = findViewById<StickerView>(R.id.polaroid_canvas).findStickerById(selectedStickerId)
                    if (sticker != null ) findViewById<StickerView>(R.id.polaroid_canvas).removeSticker(sticker, false)
                }

                //그림도 삭제
                if (hasCanvasImage) {
                    findViewById<TouchImageView>(R.id.polaroid_canvas_image).resetState()
                    findViewById<TouchImageView>(R.id.polaroid_canvas_image).setImageResource(0)
                }

                Handler(Looper.getMainLooper()).postDelayed(ActionRunnable(1, this), 500)
            }
        }
    }
    
    /**
     * Uses Korean images when the language is ko and English ones otherwise. Steps 1 to 3 each
     * show one of the first three groups, and the fourth group is hidden after the when. Any other
     * step shows only the fourth group and returns early.
     */
    fun showInfoImages(step: Int) {
        var current = Locale.getDefault().language.substring(0, 2)
        if (!LuvdaHelpers.SUPPORTED_LANGUAGES.contains(current)) current = "en"

        when(step) {
            1 -> {
                findViewById<ImageView>(R.id.polaroid_info_image1).setImageResource(if (current == "ko") R.mipmap.polaroid_info1 else R.mipmap.polaroid_infoen1)
                findViewById<ImageView>(R.id.polaroid_info_image2).setImageResource(if (current == "ko") R.mipmap.polaroid_info2 else R.mipmap.polaroid_infoen2)
                findViewById<ConstraintLayout>(R.id.polaroid_infoparent1).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.polaroid_infoparent2).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.polaroid_infoparent3).visibility = View.GONE
            }

            2 -> {
                findViewById<ImageView>(R.id.polaroid_info_image3).setImageResource(if (current == "ko") R.mipmap.polaroid_info3 else R.mipmap.polaroid_infoen3)
                findViewById<ConstraintLayout>(R.id.polaroid_infoparent1).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.polaroid_infoparent2).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.polaroid_infoparent3).visibility = View.GONE
            }

            3 -> {
                findViewById<ImageView>(R.id.polaroid_info_image4).setImageResource(if (current == "ko") R.mipmap.polaroid_info4 else R.mipmap.polaroid_infoen4)
                findViewById<ConstraintLayout>(R.id.polaroid_infoparent1).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.polaroid_infoparent2).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.polaroid_infoparent3).visibility = View.VISIBLE
            }

            else -> {
                findViewById<ImageView>(R.id.polaroid_info_image5).setImageResource(if (current == "ko") R.mipmap.polaroid_info5 else R.mipmap.polaroid_infoen5)
                findViewById<ImageView>(R.id.polaroid_info_image6).setImageResource(if (current == "ko") R.mipmap.polaroid_info6 else R.mipmap.polaroid_infoen6)
                findViewById<ConstraintLayout>(R.id.polaroid_infoparent1).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.polaroid_infoparent2).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.polaroid_infoparent3).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.polaroid_infoparent4).visibility = View.VISIBLE
                return
            }
        }

        findViewById<ConstraintLayout>(R.id.polaroid_infoparent4).visibility = View.GONE
    }

    /**
     * Back first closes an open panel, and the brush panel goes through its apply question. Only
     * when no panel is open does it ask whether to leave, and Yes finishes the activity.
     */
    fun onBackPressedAction() { //if actionbar button or back key
        if (panelMode > 0) {
            if (panelMode == 4) { //그리기 패널시
                closeBrushPanel()
            }
            else {
                showPanel(0)
            }
        }
        else { //종료
            // The custom typeface is applied after show(), once the dialog's window views exist.
            MaterialAlertDialogBuilder(this)
                .setTitle(R.string.v300_polaroid_msg8)
                .setMessage(R.string.v300_polaroid_msg9)
                .setPositiveButton(R.string.common_yes) { _, _ ->
                    finish()
                }
                .setNegativeButton(R.string.common_no, null)
                .show().also { dialog ->
                    //글꼴 적용
                    (dialog.window?.decorView?.rootView as? ViewGroup)?.let { rootView ->
                        if (App.customTypeface != null) {
                            MainActivity.applyTypeface(rootView, App.customTypeface!!)
                        }
                    }
                }
        }
    }

    /**
     * Moves one history entry between undoList and redoList. step 1 is undo and step 2 is redo.
     * source.type is the step that recordStickerAction stored (1 add, 2 delete, 3 move/zoom/flip).
     * The copy that is returned goes onto the other list, so undoing and then redoing the same
     * entry reverses itself.
     */
    fun copySnapshot(step: Int, source: StickerUndo): StickerUndo { //undoList와 redoList스티커 이동시
        // The copy starts as a full duplicate, including label, font and color, so add and delete
        // entries can be replayed again from the other list.
        val copy = StickerUndo(source.type, source.stickerType, source.stickerId, source.tempId, source.centerX, source.centerY, source.scale, source.angle, source.isFlip)
        copy.label = source.label
        copy.fontName = source.fontName
        copy.color = source.color
        // Type 1 (add): undo removes the sticker and redo rebuilds it. Type 2 (delete) does the
        // reverse. Both return the unchanged copy.
        when(source.type) {
            1 -> {
                if (step == 1) {
                    removeSticker(source)
                    return copy
                }
                restoreSticker(source)
            }

            2 -> {
                if (step == 1) {
                    restoreSticker(source)
                    return copy
                }
                removeSticker(source)
            }

            // Type 3: the copy takes the sticker's current placement before the sticker is moved
            // back to the stored one, so the returned entry can reverse this step. For example,
            // after a drag from (100, 100) to (300, 300), undo moves the sticker to (100, 100) and
            // the copy holding (300, 300) goes to redoList. If the sticker is gone, the copy keeps
            // the source values.
            3 -> {
                val sticker = findViewById<StickerView>(R.id.polaroid_canvas).findStickerById(source.stickerId)
                if (sticker != null) {
                    copy.centerX = sticker.centerPoint.x
                    copy.centerY = sticker.centerPoint.y
                    copy.scale = sticker.getScale(sticker.matrix)
                    copy.angle = sticker.angle
                    copy.isFlip = sticker.isFlipped
                    findViewById<StickerView>(R.id.polaroid_canvas).placeSticker(sticker, source.centerX, source.centerY, source.scale, source.angle, source.isFlip)
                }
            }
        }

        return copy
    }

    fun restoreSticker(source: StickerUndo) { //history를 통해 스티커 복구한다
        // source.stickerType is the sticker type recorded at the time. Types 1 and 2 are rebuilt from the
        // cached image in label, and any other type becomes a text sticker. The original id is reused
        // so that later history entries, which find stickers by id, still match.
        when(source.stickerType) {
            2 -> { //스티커
                val uri = Uri.fromFile(File(externalCacheDir ?: cacheDir, source.label))
                val drawable = Drawable.createFromPath(uri.path)
                if (drawable != null) {
                    val sticker = DrawableSticker(drawable).also { it ->
                        it.id = source.stickerId
                        it.tempId = source.tempId
                        it.type = 2
                        it.filePath = source.label
                    }
                    // Added with the flag false, then placed at the stored centre, scale, angle
                    // and flip.
                    findViewById<StickerView>(R.id.polaroid_canvas).addSticker(sticker, false)
                    findViewById<StickerView>(R.id.polaroid_canvas).placeSticker(sticker, source.centerX, source.centerY, source.scale, source.angle, source.isFlip)
                }
            }

            1 -> {
                val uri = Uri.fromFile(File(externalCacheDir ?: cacheDir, source.label))
                val drawable = Drawable.createFromPath(uri.path)
                if (drawable != null) {
                    val sticker = DrawableSticker(drawable).also { it ->
                        it.id = source.stickerId
                        it.tempId = source.tempId
                        it.type = 1
                        it.filePath = source.label
                    }
                    findViewById<StickerView>(R.id.polaroid_canvas).addSticker(sticker, false)
                    findViewById<StickerView>(R.id.polaroid_canvas).placeSticker(sticker, source.centerX, source.centerY, source.scale, source.angle, source.isFlip)
                }
            }

            else -> {
                val textSticker = TextSticker(this).also { it ->
                    it.text = source.label
                    it.paint.color = source.color
                    it.dialogAlignment = Layout.Alignment.ALIGN_CENTER
                    it.resizeText()

                    it.id = source.stickerId
                    it.tempId = source.tempId
                    it.type = 3
                    it.filePath = source.fontName
                    val fontExists = try {
                        File(externalCacheDir ?: cacheDir, source.fontName).exists()
                    }
                    catch (_: Exception) { false }
                    if (fontExists) {
                        it.paint.typeface = Typeface.createFromFile(File(externalCacheDir ?: cacheDir, source.fontName))
                    }
                }
                findViewById<StickerView>(R.id.polaroid_canvas).addSticker(textSticker, false)
                findViewById<StickerView>(R.id.polaroid_canvas).placeSticker(textSticker, source.centerX, source.centerY, source.scale, source.angle, source.isFlip)
            }
        }

        // The layer list is refreshed only while the layer panel is open.
        if (panelMode == 5) adapterLayer.notifyDataSetChanged()
    }

    /**
     * Finds the sticker by the recorded id and removes it with the flag false. A sticker that is
     * already gone leaves the canvas unchanged.
     */
    fun removeSticker(source: StickerUndo) { //history를 통해 스티커 제거한다
        val sticker = findViewById<StickerView>(R.id.polaroid_canvas).findStickerById(source.stickerId)
        if (sticker != null) {
            findViewById<StickerView>(R.id.polaroid_canvas).removeSticker(sticker, false)
            if (panelMode == 5) adapterLayer.notifyDataSetChanged()
        }
    }

    /**
     * Any new action clears redoList, so redo only covers steps undone since the last change. For
     * step 3 the stored placement is the one the canvas saved before the gesture, so undo returns
     * the sticker there. For add and delete it is the sticker's current placement. Stickers of
     * other classes are not recorded, but the menu is still refreshed.
     */
    fun recordStickerAction(step: Int, sticker: Sticker) { //스티커 작업에 따른 undo 기록
        redoList.clear()
        val canvas = findViewById<StickerView>(R.id.polaroid_canvas)
        val centerX = if (step == 3) canvas.savedCenterX else sticker.centerPoint.x
        val centerY = if (step == 3) canvas.savedCenterY else sticker.centerPoint.y
        val scale = if (step == 3) canvas.savedScale else sticker.getScale(sticker.matrix)
        val angle = if (step == 3) canvas.savedAngle else sticker.angle
        val isFlipped = if (step == 3) canvas.savedFlip else sticker.isFlipped

        if (sticker is DrawableSticker) {
            // For image stickers, label holds the cache file path that restoreSticker loads the
            // drawable from.
            undoList.add(StickerUndo(step, sticker.type, sticker.id, sticker.tempId, centerX, centerY, scale, angle, isFlipped).also { it.label = sticker.filePath })
        }
        else if (sticker is TextSticker) {
            // For text stickers, label holds the text, fontName the font file and color the color. restoreSticker
            // reads them back in the same fields.
            undoList.add(StickerUndo(step, sticker.type, sticker.id, sticker.tempId, centerX, centerY, scale, angle, isFlipped).also {
                it.label = sticker.text ?: ""
                it.color = sticker.paint.color
                it.fontName = sticker.filePath
            })
        }

        invalidateOptionsMenu()
    }

    fun logStickerState(sticker: Sticker) {
        // The width factors cancel, so density equals the matrix scale whenever the width is not
        // zero. Vertical flip is always printed as false.
        val density = sticker.getWidth() * sticker.getScale(sticker.matrix) / sticker.getWidth()
        println("density: $density, point: ${sticker.centerPoint}, scale: ${sticker.getScale(sticker.matrix)}, angle: ${sticker.angle}, hflip: ${sticker.isFlipped}, vflip: false")
        println("matrix: ${sticker.matrix}")
    }

    /**
     * Deselects the canvas sticker, then rebuilds what the open panel shows. Templates and
     * stickers are filtered by subType equal to the chosen category. The text panel gets its
     * swatch and font label, the brush panel shows its canvas and returns to pen mode, and the
     * layer list is refreshed after 100 ms. With no panel open, only the deselection happens.
     */
    fun refreshAdapters() { //템플릿 또는 스티커 선택 해제, 목록 구성
        findViewById<StickerView>(R.id.polaroid_canvas).setCurrentSticker(null)
        when(panelMode) {
            1 -> {
                templateItems.clear()
                templateItems.addAll(templateAllItems.filter { it.subType == templateCategory.toLong() })
                adapterTemplate.notifyDataSetChanged()
            }

            2 -> {
                adapterStickerCategory.selected = stickerCategory
                adapterStickerCategory.notifyDataSetChanged()

                stickerItems.clear()
                stickerItems.addAll(allStickerList.filter { it.subType == stickerCategory.toLong() })
                adapterSticker.notifyDataSetChanged()
            }

            3 -> {
                findViewById<ImageView>(R.id.polaroid_text_color_back).setColorFilter(textColor)
                findViewById<MaterialButton>(R.id.polaroid_text_font).text = fontDisplay
            }

            4 -> {
                findViewById<DrawPencil>(R.id.polaroid_brush_canvas).visibility = View.VISIBLE
                updateUndoRedoButtons()

                //펜 모드로 전환
                DrawPencil.erase = false
                findViewById<TextView>(R.id.polaroid_brush_eraser_text).setTextColor(ContextCompat.getColor(this, android.R.color.darker_gray))
                findViewById<TextView>(R.id.polaroid_brush_pen_text).setTextColor(ContextCompat.getColor(this, R.color.color_on_surface))
            }

            5 -> {
                Handler(Looper.getMainLooper()).postDelayed({ adapterLayer.notifyDataSetChanged() }, 100)
            }
        }
    }

    /**
     * With strokes drawn, the user is asked first; Yes applies the strokes and closes the panel, and No leaves it open.
     * With no strokes, the panel closes and the brush canvas is cleared and hidden.
     */
    fun closeBrushPanel() { //그림 패널이 열려있으면 적용할지 물어본다
        if (findViewById<DrawPencil>(R.id.polaroid_brush_canvas).strokes.isNotEmpty()) {
            // Yes calls performClick on the apply button, so the strokes go through the same
            // progress overlay and BackgroundTask path as a direct tap.
            MaterialAlertDialogBuilder(this)
                .setTitle(R.string.v300_polaroid_menu5)
                .setMessage(R.string.v300_polaroid_msg12)
                .setPositiveButton(R.string.common_yes) { _, _ ->
                    findViewById<MaterialCardView>(R.id.polaroid_brush_apply).performClick()
                }
                .setNegativeButton(R.string.common_no, null)
                .show().also { dialog ->
                    //글꼴 적용
                    (dialog.window?.decorView?.rootView as? ViewGroup)?.let { rootView ->
                        if (App.customTypeface != null) {
                            MainActivity.applyTypeface(rootView, App.customTypeface!!)
                        }
                    }
                }
        }
        else {
            // With nothing drawn there is nothing to ask about, so the panel closes and the brush
            // canvas is emptied and hidden.
            showPanel(0)
            findViewById<DrawPencil>(R.id.polaroid_brush_canvas).clear()
            findViewById<DrawPencil>(R.id.polaroid_brush_canvas).visibility = View.GONE
        }
    }

    /**
     * Enables each brush button only when its stroke stack has entries and tints it on-surface.
     * Otherwise the button is disabled and tinted dark gray.
     */
    fun updateUndoRedoButtons() { //undo와 redo 버튼 상태 변경
        if (findViewById<DrawPencil>(R.id.polaroid_brush_canvas).strokes.isNotEmpty()) { //undo enable
            findViewById<ImageButton>(R.id.polaroid_brush_undo).isEnabled = true
            findViewById<ImageButton>(R.id.polaroid_brush_undo).setColorFilter(ContextCompat.getColor(this, R.color.color_on_surface))
        }
        else { //undo disable
            findViewById<ImageButton>(R.id.polaroid_brush_undo).isEnabled = false
            findViewById<ImageButton>(R.id.polaroid_brush_undo).setColorFilter(ContextCompat.getColor(this, android.R.color.darker_gray))
        }
        if (findViewById<DrawPencil>(R.id.polaroid_brush_canvas).undoneStrokes.isNotEmpty()) { //redo enable
            findViewById<ImageButton>(R.id.polaroid_brush_redo).isEnabled = true
            findViewById<ImageButton>(R.id.polaroid_brush_redo).setColorFilter(ContextCompat.getColor(this, R.color.color_on_surface))
        }
        else { //redo disable
            findViewById<ImageButton>(R.id.polaroid_brush_redo).isEnabled = false
            findViewById<ImageButton>(R.id.polaroid_brush_redo).setColorFilter(ContextCompat.getColor(this, android.R.color.darker_gray))
        }
    }

    /**
     * stickerTemplates holds CustomFont entries shared by every instance of this activity.
     * onCreate queries Firestore for them only while the list is empty.
     */
    companion object {
        @JvmField var stickerTemplates = ArrayList<CustomFont>()
    }
}
