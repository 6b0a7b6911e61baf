package com.zenveria.opinion;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.zenveria.opinion.model.AppPreferences;
import com.zenveria.opinion.model.PreferencesProvider;
import com.zenveria.opinion.model.datasource.DataRepository;
import com.zenveria.opinion.model.datasource.LocalSourceImpl;
import com.zenveria.opinion.model.datasource.OpinionRepository;
import com.zenveria.opinion.model.networkmodule.ApiServiceProvider;
import com.zenveria.opinion.model.networkmodule.HttpClientProvider;

import java.io.File;
import java.util.HashMap;

import io.fabric.sdk.android.Fabric;
import okhttp3.Cache;

import retrofit2.converter.gson.GsonConverterFactory;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class OpinionApplication extends Application {
    private static final String PREF_FILE_NAME = "opinion_pref";
    private static OpinionApplication instance;
    private DataRepository repository;
    private AppPreferences userPrefs;

    public static Cache createHttpCache(File cacheDir, long cacheSize) {
        Cache cache = null;
        try {
            cache = new Cache(new File(cacheDir.getPath(), "http-cache"),
                    cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cache;
    }

    public static OpinionApplication getInstance() {
        return instance;
    }

    public static int counter = 0;

    public synchronized Tracker getTracker(TrackerId trackerId) {
        if (!trackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker tracker;
            if (trackerId == TrackerId.APP_TRACKER) {
                tracker = analytics.newTracker(R.xml.app_tracker);
            } else if (trackerId == TrackerId.GLOBAL_TRACKER) {
                tracker = analytics.newTracker("UA-XXXXXXXXX-X");
            } else {
                tracker = analytics.newTracker(R.xml.ecommerce_tracker);
            }
            analytics.b(true);
            trackers.put(trackerId, tracker);

        }
        return trackers.get(trackerId);
    }

    public enum TrackerId {
        APP_TRACKER, GLOBAL_TRACKER, ECOMMERCE_TRACKER,
    }

    HashMap<TrackerId, Tracker> trackers = new HashMap<TrackerId, Tracker>();

    void initNetwork() {
        int cacheSize = 10 * 1024 * 1024;
        int timeout = 3 * 60;
        HttpClientProvider clientProvider = HttpClientProvider.getInstance(new okhttp3.logging.HttpLoggingInterceptor(), timeout, false, createHttpCache(getCacheDir(), cacheSize));
        ApiServiceProvider serviceProvider = ApiServiceProvider.getInstance(clientProvider.getClient(), GsonConverterFactory.create(new Gson()), "https://api.backend.example:9766/");
        PreferencesProvider preferencesProvider = PreferencesProvider.getInstance(this, PREF_FILE_NAME);
        userPrefs = AppPreferences.getInstance(preferencesProvider.getPreferences());
        repository = DataRepository.getInstance(LocalSourceImpl.getInstance(userPrefs), OpinionRepository.getInstance(serviceProvider));
    }

    public AppPreferences getUserPrefs() {
        return userPrefs;
    }

    public DataRepository getRepository() {
        return repository;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Lato-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
        instance = this;
        initNetwork();
        Fabric.with(this, new Crashlytics());
    }
}
