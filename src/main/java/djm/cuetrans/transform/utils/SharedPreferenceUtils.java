/*
 * Keeps app state in one private SharedPreferences file: plain string and boolean values under
 * caller-given keys, and lists or single models turned into JSON with Gson under fixed keys from
 * Constants. Every method opens that file through AlTasnimApp.getContext(). Each list or model
 * writer pairs with a reader that parses the same key back, and clearPreferences and clearIdeas
 * delete groups of keys. The typed setters write with commit(), while saveArrayList and the clear
 * methods use apply().
 */
package djm.cuetrans.transform.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import djm.cuetrans.AlTasnimApp;
import djm.cuetrans.transform.models.CriteriaResponseModel;
import djm.cuetrans.transform.models.GetChampionsResponseModel;
import djm.cuetrans.transform.models.HighlightsResponseModel;
import djm.cuetrans.transform.models.InitiativeDataModel;
import djm.cuetrans.transform.models.LeaderboardResponseModel;
import djm.cuetrans.transform.models.LoginResponseModel;
import djm.cuetrans.transform.models.MessageResponseModel;
import djm.cuetrans.transform.models.NewsletterResponseModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state of its own: every method fetches the preferences again, so calls need no set-up
 * order beyond the application context being available.
 */
public class SharedPreferenceUtils {

    /**
     * Returns null both when the key is absent and when the preferences object could not be
     * obtained.
     */
    public static String getStringPreference(String prefKey) {
        SharedPreferences sharedPreferences = AlTasnimApp.getContext().
                getSharedPreferences(Constants.STR_SHARED_PREF_NAME, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            return sharedPreferences.getString(prefKey, null);
        }
        return null;
    }

    /**
     * Rejects a null or empty key with false before opening an editor. commit() writes
     * synchronously and its boolean is returned, so callers learn whether the write succeeded; a
     * null value removes the key, per the SharedPreferences contract.
     */
    public static boolean setStringPreference(String prefKey, String prefValue) {
        SharedPreferences sharedPreferences = AlTasnimApp.getContext().
                getSharedPreferences(Constants.STR_SHARED_PREF_NAME, Context.MODE_PRIVATE);
        if (sharedPreferences != null && !TextUtils.isEmpty(prefKey)) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(prefKey,prefValue);
            return editor.commit();
        }
        return false;
    }

    /**
     * Absent keys read as false, so a missing flag and a stored false look the same to callers.
     */
    public static boolean getBooleanPreference(String prefKey) {
        SharedPreferences sharedPreferences = AlTasnimApp.getContext().
                getSharedPreferences(Constants.STR_SHARED_PREF_NAME, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean(prefKey, false);
        }
        return false;
    }

    /**
     * Uses the same key check and synchronous commit as setStringPreference.
     */
    public static boolean setBooleanPreference(String prefKey, boolean prefValue) {
        SharedPreferences sharedPreferences = AlTasnimApp.getContext().
                getSharedPreferences(Constants.STR_SHARED_PREF_NAME, Context.MODE_PRIVATE);
        if (sharedPreferences != null && !TextUtils.isEmpty(prefKey)) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(prefKey,prefValue);
            return editor.commit();
        }
        return false;
    }


    /**
     * Gson writes a null list as the text "null" and an empty list as "[]"; the getter maps the
     * first to null and the second to an empty list. Any list already stored under the leader key
     * is overwritten.
     */
    public static boolean setLeaderPreference(Context mContext, List<LeaderboardResponseModel> appData) {
        SharedPreferences sharedPreferences = AlTasnimApp.getContext().
                getSharedPreferences(Constants.STR_SHARED_PREF_NAME, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            Gson gson = new Gson();
            String model = gson.toJson(appData);
            editor.putString(Constants.STR_LEADER_OBJECT, model);
            return editor.commit();
        }
        return false;
    }

    /**
     * Returns null when nothing was stored, or a null list was, and a fresh list otherwise, so
     * callers must check for null before treating the result as empty.
     */
    public static List<LeaderboardResponseModel> getLeaderPreference(Context mContext) {
        SharedPreferences sharedPreferences = AlTasnimApp.getContext().
                getSharedPreferences(Constants.STR_SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // Created before the lookup, so if the preferences object were null an empty list would be
        // returned instead of null.
        List<LeaderboardResponseModel> leaders =new ArrayList<>();
        if (sharedPreferences != null) {
            Gson gson = new Gson();
            String json = sharedPreferences.getString(Constants.STR_LEADER_OBJECT, null);
            // The JSON text "null", which a null list is stored as, reads as nothing stored.
            if(json == null || json.equals("null"))
                return null;
            Type type = new TypeToken<List<LeaderboardResponseModel>>() {}.getType();
            // Malformed JSON throws from Gson.
            leaders.addAll(gson.fromJson(json, type));
        }
        return leaders;
    }

    /**
     * Stores under the criteria key, which clearPreferences does not remove, so this list outlasts
     * that reset.
     */
    public static boolean setCriteriaPreference(Context mContext, List<CriteriaResponseModel> appData) {
        SharedPreferences sharedPreferences = AlTasnimApp.getContext().
                getSharedPreferences(Constants.STR_SHARED_PREF_NAME, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            Gson gson = new Gson();
            String model = gson.toJson(appData);
            editor.putString(Constants.STR_CRITERIA_LIST, model);
            return editor.commit();
        }
        return false;
    }

    /**
     * Works like getLeaderPreference: stored "[]" gives an empty list, while stored "null" or no
     * entry gives null, so callers must check for null.
     */
    public static List<CriteriaResponseModel> getCriteriaPreference(Context mContext) {
        SharedPreferences sharedPreferences = AlTasnimApp.getContext().
                getSharedPreferences(Constants.STR_SHARED_PREF_NAME, Context.MODE_PRIVATE);
        List<CriteriaResponseModel> criteria =new ArrayList<>();
        if (sharedPreferences != null) {
            Gson gson = new Gson();
            String json = sharedPreferences.getString(Constants.STR_CRITERIA_LIST, null);
            if(json == null || json.equals("null"))
                return null;
            Type type = new TypeToken<List<CriteriaResponseModel>>() {}.getType();
            // addAll copies the parsed elements into the ArrayList built above, and JSON that
            // cannot be parsed throws here.
            criteria.addAll(gson.fromJson(json, type));
        }
        return criteria;
    }

    /**
     * Uses the same JSON list scheme as setLeaderPreference, under the news key.
     */
    public static boolean setNewsPreference(Context mContext, List<NewsletterResponseModel> appData) {
        SharedPreferences sharedPreferences = AlTasnimApp.getContext().
                getSharedPreferences(Constants.STR_SHARED_PREF_NAME, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            Gson gson = new Gson();
            String model = gson.toJson(appData);
            editor.putString(Constants.STR_NEWS_OBJECT, model);
            return editor.commit();
        }
        return false;
    }

    /**
     * Null for an absent key or stored "null", otherwise a new list of the parsed newsletters.
     */
    public static List<NewsletterResponseModel> getNewsPreference(Context mContext) {
        SharedPreferences sharedPreferences = AlTasnimApp.getContext().
                getSharedPreferences(Constants.STR_SHARED_PREF_NAME, Context.MODE_PRIVATE);
        List<NewsletterResponseModel> newsletters =new ArrayList<>();
        if (sharedPreferences != null) {
            Gson gson = new Gson();
            String json = sharedPreferences.getString(Constants.STR_NEWS_OBJECT, null);
            if(json == null || json.equals("null"))
                return null;
            Type type = new TypeToken<List<NewsletterResponseModel>>() {}.getType();
            newsletters.addAll(gson.fromJson(json, type));
        }
        return newsletters;
    }

    /**
     * Uses the same JSON list scheme as setLeaderPreference, under the initiative key.
     */
    public static boolean setInitiativePreference(Context mContext, List<InitiativeDataModel> appData) {
        SharedPreferences sharedPreferences = AlTasnimApp.getContext().
                getSharedPreferences(Constants.STR_SHARED_PREF_NAME, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            Gson gson = new Gson();
            String model = gson.toJson(appData);
            editor.putString(Constants.STR_INITIATIVE_OBJECT, model);
            return editor.commit();
        }
        return false;
    }

    /**
     * Null for an absent key or stored "null", otherwise a new list of the parsed initiatives.
     */
    public static List<InitiativeDataModel> getInitiativePreference(Context mContext) {
        SharedPreferences sharedPreferences = AlTasnimApp.getContext().
                getSharedPreferences(Constants.STR_SHARED_PREF_NAME, Context.MODE_PRIVATE);
        List<InitiativeDataModel> initiatives =new ArrayList<>();
        if (sharedPreferences != null) {
            Gson gson = new Gson();
            String json = sharedPreferences.getString(Constants.STR_INITIATIVE_OBJECT, null);
            if(json == null || json.equals("null"))
                return null;
            Type type = new TypeToken<List<InitiativeDataModel>>() {}.getType();
            initiatives.addAll(gson.fromJson(json, type));
        }
        return initiatives;
    }


    /**
     * Uses the same JSON list scheme as setLeaderPreference, under the champion key.
     */
    public static boolean setChampionPreference(Context mContext, List<GetChampionsResponseModel> appData) {
        SharedPreferences sharedPreferences = AlTasnimApp.getContext().
                getSharedPreferences(Constants.STR_SHARED_PREF_NAME, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            Gson gson = new Gson();
            String model = gson.toJson(appData);
            editor.putString(Constants.STR_CHAMPION_OBJECT, model);
            return editor.commit();
        }
        return false;
    }

    /**
     * Null for an absent key or stored "null", otherwise a new list of the parsed champions.
     */
    public static List<GetChampionsResponseModel> getChampionPreference(Context mContext) {
        SharedPreferences sharedPreferences = AlTasnimApp.getContext().
                getSharedPreferences(Constants.STR_SHARED_PREF_NAME, Context.MODE_PRIVATE);
        List<GetChampionsResponseModel> champions =new ArrayList<>();
        if (sharedPreferences != null) {
            Gson gson = new Gson();
            String json = sharedPreferences.getString(Constants.STR_CHAMPION_OBJECT, null);
            if(json == null || json.equals("null"))
                return null;
            Type type = new TypeToken<List<GetChampionsResponseModel>>() {}.getType();
            champions.addAll(gson.fromJson(json, type));
        }
        return champions;
    }

    /**
     * Reader for setHighlightPreference below; it sits before its writer in the class but uses the
     * same key and rules as the other list getters.
     */
    public static List<HighlightsResponseModel> getHighlightPreference(Context mContext) {
        SharedPreferences sharedPreferences = AlTasnimApp.getContext().
                getSharedPreferences(Constants.STR_SHARED_PREF_NAME, Context.MODE_PRIVATE);
        List<HighlightsResponseModel> highlights =new ArrayList<>();
        if (sharedPreferences != null) {
            Gson gson = new Gson();
            String json = sharedPreferences.getString(Constants.STR_HIGHLIGHT_OBJECT, null);
            if(json == null || json.equals("null"))
                return null;
            Type type = new TypeToken<List<HighlightsResponseModel>>() {}.getType();
            highlights.addAll(gson.fromJson(json, type));
        }
        return highlights;
    }

    public static boolean setHighlightPreference(Context mContext, List<HighlightsResponseModel> appData) {
        SharedPreferences sharedPreferences = AlTasnimApp.getContext().
                getSharedPreferences(Constants.STR_SHARED_PREF_NAME, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            Gson gson = new Gson();
            String model = gson.toJson(appData);
            editor.putString(Constants.STR_HIGHLIGHT_OBJECT, model);
            return editor.commit();
        }
        return false;
    }

    /**
     * Stores a single object rather than a list; a null model is written as the text "null".
     */
    public static boolean setMessagePreference(Context mContext, MessageResponseModel appData) {
        SharedPreferences sharedPreferences = AlTasnimApp.getContext().
                getSharedPreferences(Constants.STR_SHARED_PREF_NAME, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            Gson gson = new Gson();
            String model = gson.toJson(appData);
            editor.putString(Constants.STR_MESSAGE_OBJECT, model);
            return editor.commit();
        }
        return false;
    }

    /**
     * Only an absent key returns null directly. Stored "null" is not checked for, but Gson parses
     * it to null, so the result is null in that case too. The default instance created above is
     * returned only when the preferences object is null.
     */
    public static MessageResponseModel getMessagePreference(Context mContext) {
        SharedPreferences sharedPreferences = AlTasnimApp.getContext().
                getSharedPreferences(Constants.STR_SHARED_PREF_NAME, Context.MODE_PRIVATE);
        MessageResponseModel message =new MessageResponseModel();
        if (sharedPreferences != null) {
            Gson gson = new Gson();
            String json = sharedPreferences.getString(Constants.STR_MESSAGE_OBJECT, null);
            if(json == null)
                return null;
            message = gson.fromJson(json, MessageResponseModel.class);
        }
        return message;
    }

    public static boolean setLoginPreference(Context mContext, LoginResponseModel appData) {
        SharedPreferences sharedPreferences = AlTasnimApp.getContext().
                getSharedPreferences(Constants.STR_SHARED_PREF_NAME, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            Gson gson = new Gson();
            String model = gson.toJson(appData);
            editor.putString(Constants.STR_LOGIN_OBJECT, model);
            return editor.commit();
        }
        return false;
    }
    /**
     * Starts from null, so an absent key and an unavailable preferences object both give null, and
     * stored "null" also parses to null.
     */
    public static LoginResponseModel getLoginPreference(Context mContext) {
        SharedPreferences sharedPreferences = AlTasnimApp.getContext().
                getSharedPreferences(Constants.STR_SHARED_PREF_NAME, Context.MODE_PRIVATE);
        LoginResponseModel loginResponseModel =null;
        if (sharedPreferences != null) {
            Gson gson = new Gson();
            String json = sharedPreferences.getString(Constants.STR_LOGIN_OBJECT, null);
            if(json != null)
            loginResponseModel = gson.fromJson(json, LoginResponseModel.class);
        }
        return loginResponseModel;
    }

    /**
     * Writes with apply(), which queues the disk write and reports no status, unlike the
     * commit()-based setters. A read right afterwards still sees the new value because apply
     * updates the in-memory copy at once.
     */
    public static void saveArrayList(ArrayList<String> list, String key){

        SharedPreferences prefs = AlTasnimApp.getContext().
                getSharedPreferences(Constants.STR_SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(key, json);
        editor.apply();
    }

    /**
     * Gson returns null for a null string, so a missing key gives null rather than an empty list,
     * and stored "null" also gives null.
     */
    public static ArrayList<String> getArrayList(String key){
        SharedPreferences prefs = AlTasnimApp.getContext().
                getSharedPreferences(Constants.STR_SHARED_PREF_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = prefs.getString(key,null);
        Type type = new TypeToken<ArrayList<String>>() {}.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Removes only the idea list key; clearPreferences removes that key as well as the others it
     * lists.
     */
    public static void clearIdeas() {
        SharedPreferences sharedPreferences = AlTasnimApp.getContext().
                getSharedPreferences(Constants.STR_SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.remove(Constants.STR_IDEA_LIST);
        prefsEditor.apply();
    }
    /**
     * Removes the login object, the stored lists, the message, the logged-in flag and the idea
     * list in one edit applied asynchronously. The criteria list and any other caller-chosen keys
     * are left in place.
     */
    public static void clearPreferences() {
        SharedPreferences sharedPreferences = AlTasnimApp.getContext().
                getSharedPreferences(Constants.STR_SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.remove(Constants.STR_LOGIN_OBJECT);
        prefsEditor.remove(Constants.STR_LEADER_OBJECT);
        prefsEditor.remove(Constants.STR_NEWS_OBJECT);
        prefsEditor.remove(Constants.STR_INITIATIVE_OBJECT);
        prefsEditor.remove(Constants.STR_CHAMPION_OBJECT);
        prefsEditor.remove(Constants.STR_MESSAGE_OBJECT);
        prefsEditor.remove(Constants.STR_HIGHLIGHT_OBJECT);
        prefsEditor.remove(Constants.STR_LOGGED_IN);
        prefsEditor.remove(Constants.STR_IDEA_LIST);
        prefsEditor.apply();
    }
}
