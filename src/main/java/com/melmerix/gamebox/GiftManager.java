package com.melmerix.gamebox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The gifts (other games) that GiftDialog offers. The list ships in assets as gifts.json, an array
 * of {"key", "title"}, where key is the game's package name; each image is gifts/[key].png there.
 */
public class GiftManager {

    private static String TAG = "GiftManager";
    private static GiftManager instance;

    // One list for the whole process: init refills it, so holders of it see the new gifts.
    public final List<GiftItem> gifts = new ArrayList<>();

    public static class GiftItem {
        public String key;
        public String title;

        public GiftItem(String key, String title) {
            this.key = key;
            this.title = title;
        }
    }

    public static synchronized GiftManager getInstance() {
        if (instance == null)
            instance = new GiftManager();
        return instance;
    }

    public void init(Context context) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("gifts.json"), StandardCharsets.UTF_8))) {
            StringBuilder text = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null)
                text.append(line).append('\n');
            JSONArray array = new JSONArray(text.toString());
            List<GiftItem> loaded = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject gift = array.getJSONObject(i);
                loaded.add(new GiftItem(gift.getString("key"), gift.getString("title")));
            }
            gifts.clear();
            gifts.addAll(loaded);
        } catch (Exception e) {
            Log.e(TAG, "gift list not loaded: " + e);
            e.printStackTrace();
        }
    }

    public List<GiftItem> getGifts() {
        return gifts;
    }

    public String getImageUrl(Context context, String key) {
        return "file:///android_asset/gifts/" + key + ".png";
    }

    // Opens the gift's store page; from tells the store where the tap came from.
    public void openGift(Activity activity, String key, String from) {
        try {
            Uri uri = Uri.parse("market://details").buildUpon()
                    .appendQueryParameter("id", key)
                    .appendQueryParameter("referrer", from)
                    .build();
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            Log.e(TAG, "no store for " + key);
            e.printStackTrace();
        }
    }
}
