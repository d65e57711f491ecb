/*
 * Runs a photo editing screen as a support Fragment: it shows the bitmap held in glob.bitmap
 * inside a square area, lets fifteen category buttons slide in horizontal lists of asset images,
 * keeps clip stickers in RL_Sticker, and saves the area as a JPEG. Most state is static, including
 * the open list in SecondView and Counter, the views, mContext and activity. For that reason the
 * static methods such as AddClipSticker, AddSticker and ManageBackPressed only work after
 * onCreateView has run findControls. Each click on a view wired to this fragment passes through
 * onClick, which calls displayAds first and then acts on the view id. Saving runs SaveImage, then
 * mergeAndSave, then saveImageToSD: capture the drawing cache, write the file, open
 * SaveImageActivity, add a media store row and finish the editor activity.
 */
package com.peldeto.manhairstylephoto.tattoo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.peldeto.manhairstylephoto.Modle.model;
import com.peldeto.manhairstylephoto.R;
import com.peldeto.manhairstylephoto.activities.MainActivity;
import com.peldeto.manhairstylephoto.activities.SaveImageActivity;
import com.peldeto.manhairstylephoto.newSticker.ClipSticker;
import com.peldeto.manhairstylephoto.stickerView.StickerView;
import com.peldeto.manhairstylephoto.tattoo.adepter.BeardeAdapter;
import com.peldeto.manhairstylephoto.tattoo.adepter.CapsAdapter;
import com.peldeto.manhairstylephoto.tattoo.adepter.DoggyStyleAdapter;
import com.peldeto.manhairstylephoto.tattoo.adepter.EarsAdapter;
import com.peldeto.manhairstylephoto.tattoo.adepter.EyeLashAdapter;
import com.peldeto.manhairstylephoto.tattoo.adepter.EyeWearAdapter;
import com.peldeto.manhairstylephoto.tattoo.adepter.EyesAdapter;
import com.peldeto.manhairstylephoto.tattoo.adepter.HairAdapter;
import com.peldeto.manhairstylephoto.tattoo.adepter.HeadAdapter;
import com.peldeto.manhairstylephoto.tattoo.adepter.LipsAdapter;
import com.peldeto.manhairstylephoto.tattoo.adepter.MaskAdapter;
import com.peldeto.manhairstylephoto.tattoo.adepter.MouthAdapter;
import com.peldeto.manhairstylephoto.tattoo.adepter.MustacheAdapter;
import com.peldeto.manhairstylephoto.tattoo.adepter.NoseAdapter;
import com.peldeto.manhairstylephoto.tattoo.adepter.TattoosAdapter;
import com.peldeto.manhairstylephoto.ut.AddOptimization;
import com.peldeto.manhairstylephoto.ut.glob;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

/**
 * Fragment that is also the click listener for its own Next button, the fifteen category buttons
 * and the sticker area. Static members are shared by every instance, so the views and context from
 * the most recent onCreateView are the ones the static methods use.
 */
public class AlvinMainTattoo extends Fragment implements View.OnClickListener {

    /**
     * Shared by all five fly methods, and each call overwrites it. The end callbacks call
     * setAnimationListener(null) on whatever this field holds at that moment, which is the
     * animation loaded most recently.
     */
    private static Animation animation;

    /**
     * Read from the default display in findControls. DisplayWidth is used for both sides of the
     * drawing container, and DisplayHeight is only stored.
     */
    int DisplayWidth, DisplayHeight;

    /**
     * Set by ClipClick to the clip sticker tapped last, and null until a sticker has been tapped.
     */
    public static ClipSticker currentSticker = null;

    /**
     * The category list that is on screen, or null when none is. The category cases set it, flyOut
     * sets it again when its animation ends, and closing a list through Next or back resets it to
     * null.
     */
    public static View SecondView = null;
    /**
     * In this class it is only written, set to null when SingleflyOutThirdView finishes hiding its
     * view.
     */
    public static View ThirdView = null;

    /**
     * The fifteen category buttons looked up in BottomMenuControl, each sending its clicks to
     * onClick.
     */
    LinearLayout LL_Hair, LL_Beard, llCaps, llDoggyStyle, llEar, llEye, ll_Eyelash, llEyewear, llHead, llLip, llMask, llMouth, llMustache, llNose, llTattoos;

    /**
     * Which category list is open: 0 means none, and 1 to 15 follow the order Hair, Beard, Caps,
     * DoggyStyle, Ear, Eye, Eyelash, Eyewear, Head, Lip, Mask, Mouth, Mustache, Nose, Tattoos. For
     * example, 6 means the Eye list is showing, so Next or back slides rcy_ll_Eye out. Next and
     * back both branch on this value, so a new category must get its own number in all three
     * places.
     */
    static int Counter=0;

    /**
     * Click count for ads. displayAds reads it before onClick raises it, so click n sees the value
     * n as long as nothing else changes it. The banner loads on the second click only, and
     * loadOrShowInterstitial runs on clicks 7, 14, 21 and so on.
     */
    public static int AdCounter =1;

    /**
     * One horizontal list per category. They are static so that ManageBackPressed and the fly
     * methods can reach them without an instance.
     */
    public static RecyclerView rcy_LL_Hair, rcy_LL_Beard, rcy_ll_Caps, rcy_ll_DoggyStyle, rcy_ll_Ear, rcy_ll_Eye, rcy_ll_Eyelash, rcy_ll_Eyewear, rcy_ll_Head, rcy_ll_Lip, rcy_ll_Mask, rcy_ll_Mouth, rcy_ll_Mustache, rcy_ll_Nose, rcy_ll_Tattoos;

    /**
     * The square area whose drawing cache mergeAndSave copies into the saved picture.
     */
    RelativeLayout drawing_view_container;

    ImageView MainImageView;

    /**
     * The Next button in the header. onClick shows ic_true on it while a list is open and ic_next
     * when Next or back closes the list.
     */
    public static ImageView imgButtonImage;
    /**
     * Counts up before each clip sticker is added, so the first sticker gets view id 1, the second
     * 2, and so on. It is static and is not reset in this class, so ids keep rising across
     * fragment instances.
     */
    private static int stickerId;

    /**
     * Replaced by a new horizontal manager each time a category is bound.
     */
    LinearLayoutManager linearLayoutManager;
    public static LinearLayout LL_Recycler, LL_MainMenu;

    /**
     * Holds the asset paths of the category bound last and is overwritten on each bind.
     */
    ArrayList<String> arrayListString;
    ArrayList<model> arrayList;

    /**
     * Target of AddSticker, looked up in BottomMenuControl.
     */
    public static StickerView sticker_view;

    /**
     * Set in onCreateView. The static helpers build dialogs, animations and ads from mContext, and
     * DisableAll looks up stickers through activity.
     */
    private static Context mContext;
    static Activity activity;

    /**
     * Dialog opened by the static ShowProgress. It is separate from dia, which the save path opens
     * and closes.
     */
    static ProgressDialog progressDialog;
    /**
     * Holds the banner that displayAds attaches, whether from the Facebook or the Google ad view.
     */
    static RelativeLayout adViewContainer;

    /**
     * Rebuilt on every AddClipSticker call, with that call's drawable as the image shown while
     * loading.
     */
    public static DisplayImageOptions options;

    /**
     * Parent of every clip sticker. A tap on its empty area goes to onClick, and DisableAll walks
     * its children.
     */
    static RelativeLayout RL_Sticker;

    /**
     * Progress dialog for saving: showProgress creates it, and both saveImageToSD and
     * SaveImage.onPostExecute dismiss it.
     */
    ProgressDialog dia;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_tattoo, container, false);

        // If any setup step throws, the trace is printed and the inflated view is still returned,
        // with the fields after the failing step left unset.
        try{

            // Starts the Facebook SDK with the application context and logs an app activation,
            // each time this view is created.
            FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
            AppEventsLogger.activateApp(getActivity());

            // Registers the test device id from glob with the Audience Network settings before any
            // ad is requested.
            AdSettings.addTestDevice(glob.TestDeviceFB);

            // Stored statically before findControls so that static helpers called later, from this
            // class or elsewhere, have a context and an activity.
            mContext = getActivity();
            activity = getActivity();

            findControls(rootView);

        }catch (Exception e){
            e.printStackTrace();
        }

        return rootView;
    }

    /**
     * Walks RL_Sticker's children and, for each child that is a ClipSticker, finds the view with
     * the same id in the activity and calls disableAll on it. Other children are skipped. It runs
     * before a sticker is added, after a sticker is tapped, on a tap on the empty area and before
     * a save, so at each of those points every sticker is in its disabled state.
     */
    private static void DisableAll() {

        for (int i = 0; i < RL_Sticker.getChildCount(); i++) {

            if (RL_Sticker.getChildAt(i) instanceof ClipSticker) {

                ((ClipSticker) activity.findViewById(RL_Sticker.getChildAt(i).getId())).disableAll();
            }
        }
    }

    /**
     * Adds one clip sticker showing d. It configures the shared ImageLoader, builds display
     * options that use d as the loading image, disables the existing stickers, then creates a
     * sticker with the next id and full opacity. Requires onCreateView to have set mContext,
     * activity and RL_Sticker.
     */
    public static void AddClipSticker(Drawable d) {


        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(mContext);
        // Thread.NORM_PRIORITY is 5, so loader threads run at priority 3, below normal.
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 50 * 1024 * 1024 is 52,428,800 bytes of disk cache.
        config.diskCacheSize(50 * 1024 * 1024); // 50 MiB
        // LIFO runs the most recently queued load first, so the newest image requested is decoded
        // before older ones.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.writeDebugLogs();

        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config.build());

        // Images are kept in memory and on disk and rotated by their EXIF data. ARGB_8888 keeps an
        // alpha channel at four bytes per pixel.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageOnLoading(d)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();

        // Runs before the new sticker exists, so only the older stickers are disabled and the new
        // one keeps its initial state.
        DisableAll();

        // Incremented before use, so no sticker gets id 0.
        stickerId++;

        // For Clip Sticker Start
        final ClipSticker ca = new ClipSticker(activity, options, "nam");
        // 255 is the top of the 0 to 255 alpha range, so the sticker starts fully opaque.
        ca.adjustOpacity(255);
        ca.setId(stickerId);

        // addView appends the sticker as the last child, so it is drawn above every earlier
        // sticker.
        RL_Sticker.addView(ca);
        ca.setOnClickListener(new ClipClick(ca));

    }

    /**
     * Click listener bound to one sticker, so each sticker knows which one it is when tapped.
     */
    static class ClipClick implements View.OnClickListener {

        final ClipSticker clip_val;

        ClipClick(ClipSticker clipArt) {
            this.clip_val = clipArt;
        }

        @Override
        public void onClick(View view) {

            // Recorded before the other steps so currentSticker names the sticker the user touched
            // last.
            currentSticker = clip_val;

            // Raising it first makes the tapped sticker the last child of RL_Sticker; DisableAll
            // then disables every sticker, this one included.
            clip_val.bringToFront();
            DisableAll();
        }
    }

    /**
     * Wires the views in a fixed order: the sticker area and ad container, then the square drawing
     * container, then the bottom menu and header, and last the base image. The image is set last
     * so MainImageView has been looked up.
     */
    private void findControls(View rootView){

        drawing_view_container = rootView.findViewById(R.id.drawing_view_container);
        adViewContainer = rootView.findViewById(R.id.adViewContainer);

        RL_Sticker = rootView.findViewById(R.id.RL_Sticker);
        // Empty parts of the sticker area report taps to onClick under R.id.RL_Sticker.
        RL_Sticker.setOnClickListener(this);

        Display display = getActivity().getWindowManager().getDefaultDisplay();

        DisplayWidth = display.getWidth();
        DisplayHeight = display.getHeight();

        // Width is used for both sides, so a screen 1080 pixels wide gives a 1080 by 1080 drawing
        // area whatever the screen height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DisplayWidth, DisplayWidth);

        drawing_view_container.setLayoutParams(layoutParams);

        // Drawing cache is enabled here so mergeAndSave can read getDrawingCache from this
        // container when saving.
        drawing_view_container.setDrawingCacheEnabled(true);
        drawing_view_container.buildDrawingCache();

        MainImageView = rootView.findViewById(R.id.MainImageView);

        BottomMenuControl(rootView);

        HeaderControl(rootView);

        MainImageView.setImageBitmap(glob.bitmap);
    }

    /**
     * Looks up the fifteen category buttons, their fifteen lists, sticker_view and the two menu
     * layouts, then sends every button's clicks to onClick. The lists are not bound here;
     * BindDataOfStickers fills one when its button is pressed.
     */
    public void BottomMenuControl(View rootView) {

        LL_Hair = rootView.findViewById(R.id.LL_Hair);
        LL_Beard = rootView.findViewById(R.id.LL_Beard);
        llCaps = rootView.findViewById(R.id.llCaps);
        llDoggyStyle = rootView.findViewById(R.id.llDoggyStyle);
        llEar = rootView.findViewById(R.id.llEar);
        llEye = rootView.findViewById(R.id.llEye);
        ll_Eyelash = rootView.findViewById(R.id.ll_Eyelash);
        llEyewear = rootView.findViewById(R.id.llEyewear);
        llHead = rootView.findViewById(R.id.llHead);
        llLip = rootView.findViewById(R.id.llLip);
        llMask = rootView.findViewById(R.id.llMask);
        llMouth = rootView.findViewById(R.id.llMouth);
        llMustache = rootView.findViewById(R.id.llMustache);
        llNose = rootView.findViewById(R.id.llNose);
        llTattoos = rootView.findViewById(R.id.llTattoos);

        sticker_view = rootView.findViewById(R.id.sticker_view);

        rcy_LL_Hair = rootView.findViewById(R.id.rcy_LL_Hair);
        rcy_LL_Beard = rootView.findViewById(R.id.rcy_LL_Beard);
        rcy_ll_Caps = rootView.findViewById(R.id.rcy_ll_Caps);
        rcy_ll_DoggyStyle = rootView.findViewById(R.id.rcy_ll_DoggyStyle);
        rcy_ll_Ear = rootView.findViewById(R.id.rcy_ll_Ear);
        rcy_ll_Eye = rootView.findViewById(R.id.rcy_ll_Eye);
        rcy_ll_Eyelash = rootView.findViewById(R.id.rcy_ll_Eyelash);
        rcy_ll_Eyewear = rootView.findViewById(R.id.rcy_ll_Eyewear);
        rcy_ll_Head = rootView.findViewById(R.id.rcy_ll_Head);
        rcy_ll_Lip = rootView.findViewById(R.id.rcy_ll_Lip);
        rcy_ll_Mask = rootView.findViewById(R.id.rcy_ll_Mask);
        rcy_ll_Mouth = rootView.findViewById(R.id.rcy_ll_Mouth);
        rcy_ll_Mustache = rootView.findViewById(R.id.rcy_ll_Mustache);
        rcy_ll_Nose = rootView.findViewById(R.id.rcy_ll_Nose);
        rcy_ll_Tattoos = rootView.findViewById(R.id.rcy_ll_Tattoos);

        // LL_Recycler and LL_MainMenu are stored statically here and are not read elsewhere in
        // this class.
        LL_Recycler = rootView.findViewById(R.id.LL_Recycler);
        LL_MainMenu = rootView.findViewById(R.id.LL_MainMenu);

        LL_Hair.setOnClickListener(this);
        LL_Beard.setOnClickListener(this);
        llCaps.setOnClickListener(this);
        llDoggyStyle.setOnClickListener(this);
        llEar.setOnClickListener(this);
        llEye.setOnClickListener(this);
        ll_Eyelash.setOnClickListener(this);
        llEyewear.setOnClickListener(this);
        llHead.setOnClickListener(this);
        llLip.setOnClickListener(this);
        llMask.setOnClickListener(this);
        llMouth.setOnClickListener(this);
        llMustache.setOnClickListener(this);
        llNose.setOnClickListener(this);
        llTattoos.setOnClickListener(this);

    }

    /**
     * Shows the Next button with the ic_next icon and routes its clicks to onClick, which starts a
     * save or closes the open list.
     */
    public void HeaderControl(View rootView) {

        imgButtonImage = rootView.findViewById(R.id.imgButtonImage);
        imgButtonImage.setVisibility(View.VISIBLE);
        imgButtonImage.setImageResource(R.drawable.ic_next);
        imgButtonImage.setOnClickListener(this);

    }

    /**
     * Reads assets/folderName/FileName.txt as UTF-8 text; for example ("hair", "a") opens
     * "hair/a.txt". It sizes the buffer from available() and fills it with one read. A missing
     * file or read error prints the trace and returns null.
     */
    public static String loadFrameFromAsset(String folderName, String FileName) {
        String json = null;
        try {
            InputStream is = mContext.getAssets().open( folderName+"/"+FileName + ".txt");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Lists one asset folder and prefixes each entry with it, so folder "hair" holding "h1.png"
     * gives "hair/h1.png". Entries keep the order AssetManager returns. An empty folder or an
     * IOException gives an empty list, never null.
     */
    private ArrayList<String> listAssetFiles(String FolderName) {

        ArrayList<String> arrayList = new ArrayList<>();

        try {
            AssetManager am = getActivity().getResources().getAssets();
            String[] fileList = am.list(FolderName);

            // The loop alone would also handle zero entries; with none the list stays empty.
            if (fileList.length > 0) {

                for (String file : fileList) {

                    arrayList.add(FolderName + "/" + file);

                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return arrayList;
    }

    /**
     * Maps a category name to its list view, asset folder and adapter, then binds a fresh
     * horizontal layout manager and adapter. It rebinds every time the button is pressed, even if
     * the list is already showing. Some folders differ from their keys, for example "Beard" reads
     * "d_beard" and "Ear" reads "ears". A name with no case does nothing.
     */
    public void BindDataOfStickers(String Type) {

        switch (Type) {

            case "Hair":

                // Horizontal and not reversed, so the first asset path appears at the left.
                linearLayoutManager = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rcy_LL_Hair.setLayoutManager(linearLayoutManager);

                // The adapter receives full asset paths such as "hair/h1.png" together with the
                // activity.
                arrayListString = listAssetFiles("hair");

                HairAdapter hairAdapter = new HairAdapter(arrayListString, getActivity());
                rcy_LL_Hair.setAdapter(hairAdapter);

                break;

            // Same steps as Hair, using the "d_beard" folder and BeardeAdapter.
            case "Beard":

                linearLayoutManager = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rcy_LL_Beard.setLayoutManager(linearLayoutManager);

                arrayListString = listAssetFiles("d_beard");

                BeardeAdapter beardAdapter = new BeardeAdapter(arrayListString, getActivity());
                rcy_LL_Beard.setAdapter(beardAdapter);

                break;

            case "Caps":

                linearLayoutManager = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rcy_ll_Caps.setLayoutManager(linearLayoutManager);

                arrayListString = listAssetFiles("caps");

                CapsAdapter capsAdapter = new CapsAdapter(arrayListString, getActivity());
                rcy_ll_Caps.setAdapter(capsAdapter);

                break;

            case "DoggyStyle":

                linearLayoutManager = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rcy_ll_DoggyStyle.setLayoutManager(linearLayoutManager);

                arrayListString = listAssetFiles("doggystyle");

                DoggyStyleAdapter doggyStyleAdapter = new DoggyStyleAdapter(arrayListString, getActivity());
                rcy_ll_DoggyStyle.setAdapter(doggyStyleAdapter);

                break;

            case "Ear":

                linearLayoutManager = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rcy_ll_Ear.setLayoutManager(linearLayoutManager);

                arrayListString = listAssetFiles("ears");

                EarsAdapter earsAdapter = new EarsAdapter(arrayListString, getActivity());
                rcy_ll_Ear.setAdapter(earsAdapter);

                break;

            // The key "Eye" reads the plural folder "eyes".
            case "Eye":

                linearLayoutManager = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rcy_ll_Eye.setLayoutManager(linearLayoutManager);

                arrayListString = listAssetFiles("eyes");

                EyesAdapter eyesAdapter = new EyesAdapter(arrayListString, getActivity());
                rcy_ll_Eye.setAdapter(eyesAdapter);

                break;

            case "Eyelash":

                linearLayoutManager = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rcy_ll_Eyelash.setLayoutManager(linearLayoutManager);

                arrayListString = listAssetFiles("eyelash");

                EyeLashAdapter eyeLashAdapter = new EyeLashAdapter(arrayListString, getActivity());
                rcy_ll_Eyelash.setAdapter(eyeLashAdapter);

                break;

            case "Eyewear":

                linearLayoutManager = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rcy_ll_Eyewear.setLayoutManager(linearLayoutManager);

                arrayListString = listAssetFiles("eyewear");

                EyeWearAdapter eyeWearAdapter = new EyeWearAdapter(arrayListString, getActivity());
                rcy_ll_Eyewear.setAdapter(eyeWearAdapter);

                break;

            case "Head":

                linearLayoutManager = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rcy_ll_Head.setLayoutManager(linearLayoutManager);

                arrayListString = listAssetFiles("head");

                HeadAdapter headAdapter = new HeadAdapter(arrayListString, getActivity());
                rcy_ll_Head.setAdapter(headAdapter);

                break;

            case "Lip":

                linearLayoutManager = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rcy_ll_Lip.setLayoutManager(linearLayoutManager);

                arrayListString = listAssetFiles("lip");

                LipsAdapter lipsAdapter = new LipsAdapter(arrayListString, getActivity());
                rcy_ll_Lip.setAdapter(lipsAdapter);

                break;

            case "Mask":

                linearLayoutManager = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rcy_ll_Mask.setLayoutManager(linearLayoutManager);

                arrayListString = listAssetFiles("mask");

                MaskAdapter maskAdapter = new MaskAdapter(arrayListString, getActivity());
                rcy_ll_Mask.setAdapter(maskAdapter);

                break;

            case "Mouth":

                linearLayoutManager = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rcy_ll_Mouth.setLayoutManager(linearLayoutManager);

                arrayListString = listAssetFiles("mouth");

                MouthAdapter mouthAdapter = new MouthAdapter(arrayListString, getActivity());
                rcy_ll_Mouth.setAdapter(mouthAdapter);

                break;

            case "Mustache":

                linearLayoutManager = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rcy_ll_Mustache.setLayoutManager(linearLayoutManager);

                arrayListString = listAssetFiles("mustache");

                MustacheAdapter mustacheAdapter = new MustacheAdapter(arrayListString, getActivity());
                rcy_ll_Mustache.setAdapter(mustacheAdapter);

                break;

            case "Nose":

                linearLayoutManager = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rcy_ll_Nose.setLayoutManager(linearLayoutManager);

                arrayListString = listAssetFiles("nose");

                NoseAdapter noseAdapter = new NoseAdapter(arrayListString, getActivity());
                rcy_ll_Nose.setAdapter(noseAdapter);

                break;

            // The last category; its key matches Counter value 15 in onClick and
            // ManageBackPressed.
            case "Tattoos":

                linearLayoutManager = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rcy_ll_Tattoos.setLayoutManager(linearLayoutManager);

                arrayListString = listAssetFiles("tattoos");

                TattoosAdapter tattoosAdapter = new TattoosAdapter(arrayListString, getActivity());
                rcy_ll_Tattoos.setAdapter(tattoosAdapter);

                break;

            default:
                break;

        }
    }

    /**
     * Assumes BottomMenuControl has already set sticker_view.
     */
    public static void AddSticker(Bitmap bitmap) {
        sticker_view.addSticker(bitmap);
    }

    /**
     * Static variant that needs mContext and keeps its dialog in progressDialog. The dialog cannot
     * be cancelled by back or by an outside touch, so it stays until code dismisses it.
     */
    public static void ShowProgress() {

        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("Loading ...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

    }

    /**
     * One handler for the Next button, the category buttons and the sticker area. The ad hook and
     * AdCounter update run for every one of them.
     */
    @Override
    public void onClick(View v) {
        // Runs before AdCounter is raised, so the first click is checked with the value 1.
        displayAds();
        AdCounter++;
        // The Next button shows the tick while a list is open. Its own case, and a tap on the
        // empty sticker area with no list open, set the arrow back.
        imgButtonImage.setImageResource(R.drawable.ic_true);
        switch (v.getId()) {

            // Next button. With no list open (Counter 0) it starts a save. Otherwise it slides the
            // open list out, sets Counter to 0 and SecondView to null, restoring the state that
            // ManageBackPressed also restores.
            case R.id.imgButtonImage:
                imgButtonImage.setImageResource(R.drawable.ic_next);

                if (Counter == 0) {
                    // A new task is created per press; an AsyncTask instance can run only once.
                    new SaveImage().execute();
                }else if (Counter == 1) {
                    Counter=0;
                    SingleflyOut(rcy_LL_Hair);
                    SecondView=null;
                }else if (Counter == 2) {
                    Counter=0;
                    SingleflyOut(rcy_LL_Beard);
                    SecondView=null;
                }else if (Counter == 3) {
                    Counter=0;
                    SingleflyOut(rcy_ll_Caps);
                    SecondView=null;
                }else if (Counter == 4) {
                    Counter=0;
                    SingleflyOut(rcy_ll_DoggyStyle);
                    SecondView=null;
                }else if (Counter == 5) {
                    Counter=0;
                    SingleflyOut(rcy_ll_Ear);
                    SecondView=null;
                }else if (Counter == 6) {
                    Counter=0;
                    SingleflyOut(rcy_ll_Eye);
                    SecondView=null;

                }else if (Counter == 7) {
                    Counter=0;
                    SingleflyOut(rcy_ll_Eyelash);
                    SecondView=null;

                }else if (Counter == 8) {
                    Counter=0;
                    SingleflyOut(rcy_ll_Eyewear);
                    SecondView=null;

                }else if (Counter == 9) {
                    Counter=0;
                    SingleflyOut(rcy_ll_Head);
                    SecondView=null;

                }else if (Counter == 10) {
                    Counter=0;
                    SingleflyOut(rcy_ll_Lip);
                    SecondView=null;

                }else if (Counter == 11) {
                    Counter=0;
                    SingleflyOut(rcy_ll_Mask);
                    SecondView=null;

                }else if (Counter == 12) {
                    Counter=0;
                    SingleflyOut(rcy_ll_Mouth);
                    SecondView=null;

                }else if (Counter == 13) {
                    Counter=0;
                    SingleflyOut(rcy_ll_Mustache);
                    SecondView=null;

                }else if (Counter == 14) {
                    Counter=0;
                    SingleflyOut(rcy_ll_Nose);
                    SecondView=null;

                }else if (Counter == 15) {
                    Counter=0;
                    SingleflyOut(rcy_ll_Tattoos);
                    SecondView=null;

                }
                break;

            // Pattern shared by all fifteen category cases. With no list open, the list slides in.
            // With another list open, flyOut animates the old one away and then this one in. With
            // the same list open, nothing moves. The list is rebound in every case and Counter is
            // set to the category's number.
            case R.id.LL_Hair:
                if (SecondView == null) {
                    SingleflyIn(rcy_LL_Hair);
                    SecondView = rcy_LL_Hair;

                } else {
                    if (SecondView != rcy_LL_Hair) {

                        // SecondView is set here at once and again when flyOut's animation ends,
                        // so a second tap during the animation already sees this list as open.
                        flyOut(SecondView, rcy_LL_Hair);
                        SecondView = rcy_LL_Hair;
                    }

                }
                BindDataOfStickers("Hair");
                // Counter 1 tells Next and back that the Hair list is the one to close.
                Counter=1;
                break;

            case R.id.LL_Beard:
                if (SecondView == null) {
                    SingleflyIn(rcy_LL_Beard);
                    SecondView = rcy_LL_Beard;

                } else {
                    if (SecondView != rcy_LL_Beard) {

                        flyOut(SecondView, rcy_LL_Beard);
                        SecondView = rcy_LL_Beard;
                    }

                }
                BindDataOfStickers("Beard");
                // Each later category takes the next number, up to 15 for Tattoos.
                Counter=2;
                break;

            case R.id.llCaps:
                if (SecondView == null) {
                    SingleflyIn(rcy_ll_Caps);
                    SecondView = rcy_ll_Caps;

                } else {
                    if (SecondView != rcy_ll_Caps) {

                        flyOut(SecondView, rcy_ll_Caps);
                        SecondView = rcy_ll_Caps;
                    }

                }
                BindDataOfStickers("Caps");
                Counter=3;
                break;

            case R.id.llDoggyStyle:
                if (SecondView == null) {
                    SingleflyIn(rcy_ll_DoggyStyle);
                    SecondView = rcy_ll_DoggyStyle;

                } else {
                    if (SecondView != rcy_ll_DoggyStyle) {

                        flyOut(SecondView, rcy_ll_DoggyStyle);
                        SecondView = rcy_ll_DoggyStyle;
                    }

                }
                BindDataOfStickers("DoggyStyle");
                Counter=4;
                break;

            case R.id.llEar:
                if (SecondView == null) {
                    SingleflyIn(rcy_ll_Ear);
                    SecondView = rcy_ll_Ear;

                } else {
                    if (SecondView != rcy_ll_Ear) {

                        flyOut(SecondView, rcy_ll_Ear);
                        SecondView = rcy_ll_Ear;
                    }

                }
                BindDataOfStickers("Ear");
                Counter=5;
                break;

            // Counter 6 after this case, so Next closes rcy_ll_Eye.
            case R.id.llEye:
                if (SecondView == null) {
                    SingleflyIn(rcy_ll_Eye);
                    SecondView = rcy_ll_Eye;

                } else {
                    if (SecondView != rcy_ll_Eye) {

                        flyOut(SecondView, rcy_ll_Eye);
                        SecondView = rcy_ll_Eye;
                    }

                }
                BindDataOfStickers("Eye");
                Counter=6;
                break;

            case R.id.ll_Eyelash:
                if (SecondView == null) {
                    SingleflyIn(rcy_ll_Eyelash);
                    SecondView = rcy_ll_Eyelash;

                } else {
                    if (SecondView != rcy_ll_Eyelash) {

                        flyOut(SecondView, rcy_ll_Eyelash);
                        SecondView = rcy_ll_Eyelash;
                    }

                }
                BindDataOfStickers("Eyelash");
                Counter=7;
                break;

            case R.id.llEyewear:
                if (SecondView == null) {
                    SingleflyIn(rcy_ll_Eyewear);
                    SecondView = rcy_ll_Eyewear;

                } else {
                    if (SecondView != rcy_ll_Eyewear) {

                        flyOut(SecondView, rcy_ll_Eyewear);
                        SecondView = rcy_ll_Eyewear;
                    }

                }
                BindDataOfStickers("Eyewear");
                Counter=8;
                break;

            case R.id.llHead:
                if (SecondView == null) {
                    SingleflyIn(rcy_ll_Head);
                    SecondView = rcy_ll_Head;

                } else {
                    if (SecondView != rcy_ll_Head) {

                        flyOut(SecondView, rcy_ll_Head);
                        SecondView = rcy_ll_Head;
                    }

                }
                BindDataOfStickers("Head");
                Counter=9;
                break;

            case R.id.llLip:
                if (SecondView == null) {
                    SingleflyIn(rcy_ll_Lip);
                    SecondView = rcy_ll_Lip;

                } else {
                    if (SecondView != rcy_ll_Lip) {

                        flyOut(SecondView, rcy_ll_Lip);
                        SecondView = rcy_ll_Lip;
                    }

                }
                BindDataOfStickers("Lip");
                Counter=10;
                break;

            case R.id.llMask:
                if (SecondView == null) {
                    SingleflyIn(rcy_ll_Mask);
                    SecondView = rcy_ll_Mask;

                } else {
                    if (SecondView != rcy_ll_Mask) {

                        flyOut(SecondView, rcy_ll_Mask);
                        SecondView = rcy_ll_Mask;
                    }

                }
                BindDataOfStickers("Mask");
                Counter=11;
                break;

            case R.id.llMouth:
                if (SecondView == null) {
                    SingleflyIn(rcy_ll_Mouth);
                    SecondView = rcy_ll_Mouth;

                } else {
                    if (SecondView != rcy_ll_Mouth) {

                        flyOut(SecondView, rcy_ll_Mouth);
                        SecondView = rcy_ll_Mouth;
                    }

                }
                BindDataOfStickers("Mouth");
                Counter=12;
                break;

            case R.id.llMustache:
                if (SecondView == null) {
                    SingleflyIn(rcy_ll_Mustache);
                    SecondView = rcy_ll_Mustache;

                } else {
                    if (SecondView != rcy_ll_Mustache) {

                        flyOut(SecondView, rcy_ll_Mustache);
                        SecondView = rcy_ll_Mustache;
                    }

                }
                BindDataOfStickers("Mustache");
                Counter=13;
                break;

            case R.id.llNose:
                if (SecondView == null) {
                    SingleflyIn(rcy_ll_Nose);
                    SecondView = rcy_ll_Nose;

                } else {
                    if (SecondView != rcy_ll_Nose) {

                        flyOut(SecondView, rcy_ll_Nose);
                        SecondView = rcy_ll_Nose;
                    }

                }
                BindDataOfStickers("Nose");
                Counter=14;
                break;

            case R.id.llTattoos:
                if (SecondView == null) {
                    SingleflyIn(rcy_ll_Tattoos);
                    SecondView = rcy_ll_Tattoos;

                } else {
                    if (SecondView != rcy_ll_Tattoos) {

                        flyOut(SecondView, rcy_ll_Tattoos);
                        SecondView = rcy_ll_Tattoos;
                    }

                }
                // Counter 15 is the highest value, and the Next and back chains test it last.
                BindDataOfStickers("Tattoos");
                Counter=15;
                break;
            // Tap on empty sticker area. The earlier switch to ic_true is undone only when no list
            // is open; every sticker is disabled either way.
            case R.id.RL_Sticker:
                if (Counter == 0) {
                    imgButtonImage.setImageResource(R.drawable.ic_next);
                }
                DisableAll();
                break;
        }
    }

    /**
     * Back handling, public so other code can call it. With a list open it closes that list
     * exactly as Next does. With none open it asks before leaving: Yes finishes the editor
     * activity and starts MainActivity with a slide transition, and No closes the dialog.
     */
    public static void ManageBackPressed() {
        // Set first so the header shows the arrow whichever branch follows.
        imgButtonImage.setImageResource(R.drawable.ic_next);

        if (Counter == 0) {
            new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("You want to Reset All Changes ...!")
                    .setCancelText("No")
                    .setConfirmText("Yes")
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // Uses the static activity field of AlvinEditorActivity and finishes
                            // it before MainActivity starts.
                            AlvinEditorActivity.activity.finish();
                            mContext.startActivity(new Intent(mContext, MainActivity.class));
                            // The transition is applied through MainActivity's static activity
                            // field.
                            MainActivity.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                        }
                    })
                    .show();
        }else if (Counter == 1) {
            Counter=0;
            SingleflyOut(rcy_LL_Hair);
            SecondView=null;
        }else if (Counter == 2) {
            Counter=0;
            SingleflyOut(rcy_LL_Beard);
            SecondView=null;
        }else if (Counter == 3) {
            Counter=0;
            SingleflyOut(rcy_ll_Caps);
            SecondView=null;
        }else if (Counter == 4) {
            Counter=0;
            SingleflyOut(rcy_ll_DoggyStyle);
            SecondView=null;
        }else if (Counter == 5) {
            Counter=0;
            SingleflyOut(rcy_ll_Ear);
            SecondView=null;
        }else if (Counter == 6) {
            Counter=0;
            SingleflyOut(rcy_ll_Eye);
            SecondView=null;

        }else if (Counter == 7) {
            Counter=0;
            SingleflyOut(rcy_ll_Eyelash);
            SecondView=null;

        }else if (Counter == 8) {
            Counter=0;
            SingleflyOut(rcy_ll_Eyewear);
            SecondView=null;

        }else if (Counter == 9) {
            Counter=0;
            SingleflyOut(rcy_ll_Head);
            SecondView=null;

        }else if (Counter == 10) {
            Counter=0;
            SingleflyOut(rcy_ll_Lip);
            SecondView=null;

        }else if (Counter == 11) {
            Counter=0;
            SingleflyOut(rcy_ll_Mask);
            SecondView=null;

        }else if (Counter == 12) {
            Counter=0;
            SingleflyOut(rcy_ll_Mouth);
            SecondView=null;

        }else if (Counter == 13) {
            Counter=0;
            SingleflyOut(rcy_ll_Mustache);
            SecondView=null;

        }else if (Counter == 14) {
            Counter=0;
            SingleflyOut(rcy_ll_Nose);
            SecondView=null;

        }else if (Counter == 15) {
            Counter=0;
            SingleflyOut(rcy_ll_Tattoos);
            SecondView=null;

        }

    }

    /**
     * Switches lists: view slides down with holder_bottom_back_fast, and only when that ends is it
     * hidden and viewFlyIn animated in. The second list therefore does not move until the first
     * has gone.
     */
    public static void flyOut(final View view, final View viewFlyIn) {

        animation = AnimationUtils.loadAnimation(mContext,
                R.anim.holder_bottom_back_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // The listener is removed first so this end callback runs once for this animation.
                animation.setAnimationListener(null);
                view.clearAnimation();
                view.setVisibility(View.GONE);
                // flyIn starts the animation, and the next lines make the view visible and record
                // it as SecondView.
                flyIn(viewFlyIn);
                SecondView = viewFlyIn;
                viewFlyIn.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Plays holder_bottom_fast on view without changing its visibility; the caller must make it
     * visible, as flyOut does right after.
     */
    public static void flyIn(final View view) {
        animation = AnimationUtils.loadAnimation(mContext,
                R.anim.holder_bottom_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                animation.setAnimationListener(null);
                view.clearAnimation();

            }
        });
    }

    /**
     * Slides view out and hides it when the animation ends. It does not touch Counter or
     * SecondView; the callers reset those themselves.
     */
    public static void SingleflyOut(final View view) {
        animation = AnimationUtils.loadAnimation(mContext,
                R.anim.holder_bottom_back_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                animation.setAnimationListener(null);
                view.clearAnimation();
                // GONE also frees the list's space in the layout.
                view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Same as SingleflyOut, and also clears ThirdView once the view is hidden.
     */
    public static void SingleflyOutThirdView(final View view) {
        animation = AnimationUtils.loadAnimation(mContext,
                R.anim.holder_bottom_back_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                animation.setAnimationListener(null);
                view.clearAnimation();
                view.setVisibility(View.GONE);
                ThirdView = null;
            }
        });
    }

    /**
     * Makes view visible before starting the animation, so the list is drawn while it slides in.
     */
    private static void SingleflyIn(final View view) {
        animation = AnimationUtils.loadAnimation(mContext,
                R.anim.holder_bottom_fast);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                animation.setAnimationListener(null);
                view.clearAnimation();
            }
        });
    }

    /**
     * Copies the drawing container's cache into a new ARGB bitmap of the container's size, stores
     * it in glob.FinalBitmap and saves it under a random name. createBitmap runs outside the try:
     * a container with zero width or height makes it throw IllegalArgumentException, which reaches
     * the catch in SaveImage.onPostExecute.
     */
    public void mergeAndSave() {


        Bitmap bmOverlay = Bitmap.createBitmap(drawing_view_container.getWidth(), drawing_view_container.getHeight(), Bitmap.Config.ARGB_8888);

        try {

            Canvas canvas = new Canvas(bmOverlay);
            // Drawn at 0,0 with no paint, so the cache is copied unscaled onto a bitmap of the
            // same size.
            canvas.drawBitmap(drawing_view_container.getDrawingCache(), 0, 0, null);

            glob.FinalBitmap = bmOverlay;

            // A name such as "photox_2734561.jpg"; the number lies between 1000000 and 5000000
            // inclusive.
            saveImageToSD(bmOverlay, "photox_" + generateRandomName(1000000, 5000000) + ".jpg", Bitmap.CompressFormat.JPEG);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Logged after the try whether or not the save succeeded.
        Log.i("TAG", "Image Created");

    }

    /**
     * Saves the composed picture. onPreExecute runs before onPostExecute, so the progress dialog
     * is up and the stickers are disabled before the capture. The capture reads the views, so it
     * runs in onPostExecute on the UI thread and not in doInBackground.
     */
    private class SaveImage extends AsyncTask<Object, Integer, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Sets dia, which onPostExecute dismisses, and disables the stickers before the
            // capture.
            showProgress();
            DisableAll();
        }

        @Override
        protected String doInBackground(Object... params) {

            // No background work; the null result goes to onPostExecute, which ignores it.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            try{

                // Exceptions from the capture or the write are printed so that the dismiss below
                // still runs.
                mergeAndSave();

            }catch (Exception e){
                e.printStackTrace();
            }

            // dia may already be dismissed by saveImageToSD.
            dia.dismiss();
        }
    }

    /**
     * Opens the saving dialog on the fragment's activity. It cannot be cancelled by the user, so
     * only the save path's dismiss calls close it.
     */
    public void showProgress(){
        dia = new ProgressDialog(getActivity());
        dia.setMessage("Loading ...");
        dia.setIndeterminate(false);
        dia.setCancelable(false);
        dia.setCanceledOnTouchOutside(false);
        dia.show();
    }

    /**
     * Returns a value in [LowerLimit, UpperLimit], both ends included: nextInt's bound is
     * exclusive, hence the +1. For (1000000, 5000000) the bound is 4000001, giving 0 to 4000000,
     * then shifted by 1000000. If LowerLimit is greater than UpperLimit, the bound is zero or less
     * and nextInt throws IllegalArgumentException. A new Random is created on each call.
     */
    private int generateRandomName(int LowerLimit, int UpperLimit) {
        Random r = new Random();
        return r.nextInt(UpperLimit - LowerLimit + 1) + LowerLimit;

    }

    /**
     * Writes bmp into the "Gallery" folder under "Man HairStyle Editor" in external storage. It
     * then opens SaveImageActivity with that path, adds the file to the media store and closes the
     * editor. It returns the file path, or "" when the file cannot be written (the user is told)
     * or a NullPointerException or ParseException ends it early.
     */
    public String saveImageToSD(Bitmap bmp, String filename, Bitmap.CompressFormat format) {

        try {

            String path = Environment.getExternalStorageDirectory()
                    .toString();
            FileOutputStream fOutputStream = null;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Quality 100 is the top of the 0 to 100 scale. The whole image is compressed into
            // memory before any file is created.
            bmp.compress(format, 100, bytes);
            File file = new File(path + "/" + "Man HairStyle Editor" + "/" + "Gallery" + "/");

            // The result of mkdirs is not checked; if the folder is missing, opening the stream
            // below throws FileNotFoundException, which shows the toast and returns "".
            if (!file.exists()) {
                file.mkdirs();
            }

            File file2 = new File(file, filename);
            try {
                // A failure here is only printed, and the open below decides the outcome. If the
                // file already exists, createNewFile returns false and the stream overwrites it.
                file2.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                fOutputStream = new FileOutputStream(file2);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "Image not saved", Toast.LENGTH_SHORT).show();
                return "";
            }

            try {
                // The buffer is written in one call. On failure the stream is closed again with
                // any second error ignored, the user sees a toast and "" is returned.
                fOutputStream.write(bytes.toByteArray());
                fOutputStream.close();
                Log.e("Success", "Final Image Saved - " + filename);
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    fOutputStream.close();
                } catch (IOException e2) {
                }
                Toast.makeText(getActivity(), "Image not saved", Toast.LENGTH_SHORT).show();
                return "";
            }

            // Closed here, before the result screen opens.
            if(dia.isShowing()){
                dia.dismiss();
            }

            // Same bitmap that mergeAndSave already stored there.
            glob.FinalBitmap = bmp;

            Intent sm = new Intent(getActivity(), SaveImageActivity.class);
            // The extra carries the absolute file path as a plain string, for example the external
            // storage root followed by "/Man HairStyle Editor/Gallery/photox_2734561.jpg".
            sm.putExtra("FinalURI", path+"/"+"Man HairStyle Editor"+"/"+"Gallery"+"/"+filename);
            startActivity(sm);

            ContentValues image = new ContentValues();
            String dateStr = "04/05/2010";

            SimpleDateFormat curFormater = new SimpleDateFormat("dd/MM/yyyy");
            Date dateObj = curFormater.parse(dateStr);
            SimpleDateFormat postFormater = new SimpleDateFormat("MMMM dd, yyyy");
            String newDateStr = postFormater.format(dateObj);

            image.put(MediaStore.Images.Media.TITLE, filename);
            image.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
            image.put(MediaStore.Images.Media.DESCRIPTION, filename);
            long now = System.currentTimeMillis();
            // DATE_ADDED and DATE_MODIFIED are in seconds and DATE_TAKEN in milliseconds, so now =
            // 12,345,678 ms is stored as 12345 and as 12345678.
            image.put(MediaStore.Images.Media.DATE_ADDED, now / 1000);
            image.put(MediaStore.Images.Media.DATE_TAKEN, now);
            image.put(MediaStore.Images.Media.DATE_MODIFIED, now / 1000);
            image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            image.put(MediaStore.Images.Media.ORIENTATION, 0);
            File parent = file2.getParentFile();
            String path1 = parent.toString().toLowerCase();
            String name = parent.getName().toLowerCase();
            // BUCKET_ID is the hash of the lower-cased folder path, and the bucket name is the
            // lower-cased folder name, "gallery".
            image.put(MediaStore.Images.ImageColumns.BUCKET_ID, path1.hashCode());
            image.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, name);
            // Read after the stream is closed, so it is the size of the written file.
            image.put(MediaStore.Images.Media.SIZE, file2.length());
            image.put(MediaStore.Images.Media.DATA, file2.getAbsolutePath());
            // Registers the file so gallery apps can list it; the returned row URI is not used.
            getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);

            // The editor activity is finished after SaveImageActivity has been started.
            AlvinEditorActivity.activity.finish();
            return file2.getPath();

        } catch (NullPointerException e) {

            Log.e("error", "SAve to disk");

        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return "";
    }

    /**
     * Ad hook called on every click that onClick handles. At AdCounter 2 it requests a Facebook
     * banner and falls back to a Google banner if that fails; at multiples of 7 it hands off to
     * AddOptimization.
     */
    public static void displayAds() {

        // AdCounter starts at 1 and onClick raises it after this call, so this block runs on the
        // second handled click.
        if(AdCounter == 2){

            try{

                // Facebook banner of height 50 for placement glob.FB_BANNER_ON_HOME, created with
                // the static context.
                final AdView adView = new AdView(mContext, glob.FB_BANNER_ON_HOME, AdSize.BANNER_HEIGHT_50);

                adView.setAdListener(new AdListener() {

                    @Override
                    public void onError(Ad ad, AdError adError) {

                        // Fallback is taken only when the failing ad is this banner's placement.
                        if (ad.getPlacementId().equals(glob.FB_BANNER_ON_HOME)) {

                            try{

                                // This local shadows the Facebook adView; from here on, adView is
                                // the Google ad view.
                                final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(mContext);
                                adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                                adView.setAdUnitId(glob.AM_BANNER_ON_HOME);

                                // The request registers glob.TestDeviceID as a test device.
                                AdRequest adRequest = new AdRequest.Builder().addTestDevice(glob.TestDeviceID).build();
                                adView.loadAd(adRequest);

                                adView.setAdListener(new com.google.android.gms.ads.AdListener() {

                                    @Override
                                    public void onAdLoaded() {
                                        super.onAdLoaded();

                                        try{

                                            // Clears the container first so only the Google banner
                                            // remains in it.
                                            adViewContainer.removeAllViews();
                                            adViewContainer.addView(adView);

                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                });

                            }catch (Exception e){

                            }

                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // The Facebook banner is added without clearing the container.
                        adViewContainer.addView(adView);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                });

                // The listener is attached before loading starts, so every callback for this
                // request reaches it.
                adView.loadAd();

            }catch (Exception e){

            }

        }

        // Checked separately from the banner block; 2 is not a multiple of 7, so the two never run
        // on the same click.
        if(AdCounter % 7 == 0){
            AddOptimization.loadOrShowInterstitial();
        }
    }
}
